/*
 * Lists the tool buttons for the editor's four screens (main, photo, collage and frame). Each
 * button is a ToolbarItem built from an id, a drawable and a string resource. Each call builds a
 * fresh list, so a caller may change it freely, and the list order is the order the items are
 * added.
 */
package photoeditor.resource;

import java.util.ArrayList;
import java.util.List;

import config.ToolbarItem;
import toolbar.BaseToolbarConfig;

import photo.cameraselfie.sweet.camera.R;

public class ToolbarConfig extends BaseToolbarConfig {
    @Override
    public List getMainToolbarItems() {
        // Ids are read per toolbar, not globally: 7 is draw here but text on the photo and frame
        // toolbars, and 1 is crop here but the add-photo button on the collage toolbar.
        List items = new ArrayList();
        items.add(new ToolbarItem(1, R.drawable.vector_p_function_crop, R.string.p_crop));
        items.add(new ToolbarItem(103, R.drawable.vector_p_function_filter, R.string.p_filters));
        items.add(new ToolbarItem(104, R.drawable.vector_p_function_adjust, R.string.p_adjust));
        items.add(new ToolbarItem(2, R.drawable.vector_p_function_text, R.string.p_text));
        items.add(new ToolbarItem(5, R.drawable.vector_p_function_sticker, R.string.p_stickers));
        items.add(new ToolbarItem(7, R.drawable.vector_p_function_doodle, R.string.p_draw));
        items.add(new ToolbarItem(8, R.drawable.vector_p_function_mosaic, R.string.p_mosaic));
        items.add(new ToolbarItem(12, R.drawable.vector_p_function_poster, R.string.p_poster));
        return items;
    }

    @Override
    public List getPhotoToolbarItems() {
        List items = new ArrayList();
        // 0 is ratio here and on the frame toolbar but template on the collage toolbar. Draw uses
        // 6 here rather than the 7 used on the main toolbar.
        items.add(new ToolbarItem(0, R.drawable.vector_p_function_ratio, R.string.p_ratio));
        // 103 and 104, filters and adjust, are the only ids present on all four toolbars, and they
        // keep the same meaning on each.
        items.add(new ToolbarItem(103, R.drawable.vector_p_function_filter, R.string.p_filters));
        items.add(new ToolbarItem(104, R.drawable.vector_p_function_adjust, R.string.p_adjust));
        items.add(new ToolbarItem(7, R.drawable.vector_p_function_text, R.string.p_text));
        items.add(new ToolbarItem(5, R.drawable.vector_p_function_sticker, R.string.p_stickers));
        items.add(new ToolbarItem(6, R.drawable.vector_p_function_doodle, R.string.p_draw));
        items.add(new ToolbarItem(10, R.drawable.vector_p_function_pop, R.string.p_on_photo));
        items.add(new ToolbarItem(9, R.drawable.vector_p_function_add, R.string.camera_photo));
        return items;
    }

    @Override
    public List getCollageToolbarItems() {
        // The shortest list, with four items; it is the only toolbar without stickers.
        List items = new ArrayList();
        items.add(new ToolbarItem(103, R.drawable.vector_p_function_filter, R.string.p_filters));
        items.add(new ToolbarItem(104, R.drawable.vector_p_function_adjust, R.string.p_adjust));
        items.add(new ToolbarItem(0, R.drawable.vector_p_function_template, R.string.p_template));
        items.add(new ToolbarItem(1, R.drawable.vector_p_function_add, R.string.camera_photo));
        return items;
    }

    @Override
    public List getFrameToolbarItems() {
        List items = new ArrayList();
        items.add(new ToolbarItem(0, R.drawable.vector_p_function_ratio, R.string.p_ratio));
        items.add(new ToolbarItem(103, R.drawable.vector_p_function_filter, R.string.p_filters));
        items.add(new ToolbarItem(104, R.drawable.vector_p_function_adjust, R.string.p_adjust));
        // Id 4, background, appears only on the frame toolbar.
        items.add(new ToolbarItem(4, R.drawable.vector_p_function_background, R.string.p_background));
        items.add(new ToolbarItem(7, R.drawable.vector_p_function_text, R.string.p_text));
        items.add(new ToolbarItem(5, R.drawable.vector_p_function_sticker, R.string.p_stickers));
        items.add(new ToolbarItem(9, R.drawable.vector_p_function_add, R.string.camera_photo));
        return items;
    }
}
