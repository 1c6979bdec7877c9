package app.res;

/**
 * 资源 ID 常量
 */
public abstract class IdRes {

    /**
     * This value is inlined into the classes that read it, so they must be recompiled after it
     * changes.
     */
    public static final int itemId = 2131165857;

}
