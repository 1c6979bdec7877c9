package toolbar;

import java.util.List;

/** Stand-in for the photo editor library: the editors' tool lists. */
public abstract class BaseToolbarConfig {
    public abstract List getMainToolbarItems();

    public abstract List getPhotoToolbarItems();

    public abstract List getCollageToolbarItems();

    public abstract List getFrameToolbarItems();
}
