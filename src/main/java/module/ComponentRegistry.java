/*
 * A process-wide singleton that keeps one AppProvider and one AppListener. Each setter returns the
 * registry so calls can be chained, and a later call replaces the earlier value.
 */
package module;

import component.AppListener;
import component.AppProvider;

/**
 * Keeps the app's component provider and listener.
 */
public class ComponentRegistry {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();
    private AppProvider provider;
    private AppListener listener;

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public ComponentRegistry setProvider(AppProvider provider) {
        this.provider = provider;
        return this;
    }

    public ComponentRegistry setListener(AppListener listener) {
        this.listener = listener;
        return this;
    }
}
