package app.res;

/**
 * 属性资源 ID 常量
 */
public abstract class AttrRes {

    /**
     * Callers hold a copy of this constant, so changing it needs their rebuild.
     */
    public static final int attrId = 2130772005;

}
