/*
 * Lets ConfigTask reject a fetched remote version before it is compared with the local one.
 */
package app.config;

public interface Predicate {
    boolean accept(Object object);
}
