/*
 * Routes posted objects by reflection to the annotated handler methods of registered objects. post
 * hands delivery to the main looper, and deliver copies the subscriber set under the instance lock
 * before calling each matching method outside that lock. findMethods builds each class's handler
 * list once and keeps it in a static cache that all callers share.
 */
package event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's one event bus. Registered objects get each posted event in their {@link Subscribe}
 * methods whose parameter type accepts it, always on the main thread. Registering an object twice
 * is harmless.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    /**
     * Handler lists per class, filled on the first delivery to that class and never cleared;
     * guarded by its own monitor, not the bus lock.
     */
    private static final Map<Class<?>, List<Method>> METHOD_CACHE = new HashMap<>();
    /**
     * Insertion order means subscribers receive an event in the order they first registered.
     */
    private final Set<Object> mSubscribers = new LinkedHashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        mSubscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return mSubscribers.contains(subscriber);
    }

    public void post(final Object event) {
        // On the main thread, delivery finishes before post returns; from other threads it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        List<Object> subscribers;
        synchronized (this) {
            // Because of this copy, handlers can register or unregister without breaking the loop
            // below.
            subscribers = new ArrayList<>(mSubscribers);
        }
        for (Object subscriber : subscribers) {
            // One that unregistered while an earlier subscriber handled this event is skipped.
            if (!isRegistered(subscriber)) {
                continue;
            }
            for (Method method : findMethods(subscriber.getClass())) {
                // Matching uses isInstance, so a handler for a supertype also gets subclass
                // events; a handler taking Object gets every event.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The handler's own exception is rethrown unchanged, and checked causes are wrapped;
            // either way the remaining subscribers miss this event.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static List<Method> findMethods(Class<?> cls) {
        synchronized (METHOD_CACHE) {
            List<Method> methods = METHOD_CACHE.get(cls);
            if (methods == null) {
                methods = new ArrayList<>();
                // Superclass handlers are included; the walk stops at framework classes.
                for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                    String name = c.getName();
                    if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                        break;
                    }
                    for (Method method : c.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                                && !method.isBridge() && !containsOverride(methods, method)) {
                            method.setAccessible(true);
                            methods.add(method);
                        }
                    }
                }
                METHOD_CACHE.put(cls, methods);
            }
            return methods;
        }
    }

    private static boolean containsOverride(List<Method> methods, Method method) {
        for (Method m : methods) {
            if (m.getName().equals(method.getName()) && m.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }
}
