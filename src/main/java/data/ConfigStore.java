package data;

/**
 * Store of loaded ad configuration, held by AppRegistry.
 */
public class ConfigStore {
}
