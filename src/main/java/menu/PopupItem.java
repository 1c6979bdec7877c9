package menu;

/**
 * One entry of a popup menu; its id is the string resource of its label.
 */
public class PopupItem {
    private final int id;
    private final boolean subMenu;

    private PopupItem(int id, boolean subMenu) {
        this.id = id;
        this.subMenu = subMenu;
    }

    public static PopupItem create(int id) {
        return new PopupItem(id, false);
    }

    public static PopupItem withSubMenu(int id) {
        return new PopupItem(id, true);
    }

    public int getId() {
        return id;
    }
}
