/*
 * Assembles the sticker groups (EffectGroup) shown to the user and searches them. It builds a
 * Custom group from the shared StickerManager and a My group of downloaded bundles collected from
 * other groups. It also builds a Test group from bundle files found in local storage folders.
 * Other methods find a group index by type and copy a named sticker into the first group. The My
 * group and the first group hold a null at position 0 once they contain stickers, and
 * insertStickerIntoFirst keeps that layout.
 */
package app.beauty;

import com.prisario.camera.model.download.StickerDownloadHelper;
import com.prisario.face.entity.StickerItem;
import com.lb.library.FileUtil;
import com.lb.library.ListUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.effect.EffectGroup;

public abstract class StickerLists {

    /**
     * Matches group type ignoring case. When nothing matches, including an empty list, it returns
     * 1 rather than -1, so callers land on the second group.
     */
    public static int indexOfSticker(List categories, String type) {
        for (int i = 0; i < categories.size(); i++) {
            if (((EffectGroup) categories.get(i)).getType().equalsIgnoreCase(type)) {
                return i;
            }
        }
        return 1;
    }

    public static EffectGroup createCustomCategory() {
        EffectGroup category = new EffectGroup();
        category.setKey("Custom");
        // Takes the stickers straight from the helper's single StickerManager, calling getStickers
        // with true.
        category.setItems(FaceUnityHelper.getInstance().getStickerManager().getStickers(true));
        return category;
    }

    public static EffectGroup createMyCategory(List browseCategories) {
        List list = new ArrayList();
        Iterator iterator = browseCategories.iterator();
        while (iterator.hasNext()) {
            Iterator it = ((EffectGroup) iterator.next()).getItems().iterator();
            while (it.hasNext()) {
                StickerItem item = (StickerItem) it.next();
                // File.lastModified returns 0 for a missing file, so only bundles present on disk
                // are kept. The time is stored on the item before the hidden check, so hidden
                // items get it too.
                long record = StickerDownloadHelper.getBundleFile(item).lastModified();
                if (record != 0) {
                    item.setDownloadTime(record);
                    // Hidden items are skipped, and an item already collected from an earlier
                    // group, by equals, is not added twice.
                    if (!(item.isHidden() || list.contains(item))) {
                        list.add(item);
                    }
                }
            }
        }
        if (list.size() > 0) {
            // newest first, equal times ordered by file name
            Collections.sort(list, new Comparator<StickerItem>() {
                @Override
                public int compare(StickerItem stickerItem, StickerItem stickerItem2) {
                    long time = stickerItem.getDownloadTime() - stickerItem2.getDownloadTime();
                    // Example: times 200 and 100 give a difference of 100, so the result is -1 and
                    // the newer one comes first; equal times fall back to file-name order.
                    return time > 0 ? -1 : time < 0 ? 1 : stickerItem.getFileName().compareTo(stickerItem2.getFileName());
                }
            });
            // The null placeholder is added only when at least one sticker was found, so an empty
            // My group has no slot 0.
            list.add(0, null);
        }
        EffectGroup category = new EffectGroup();
        category.setKey("My");
        category.setItems(list);
        return category;
    }

    public static EffectGroup loadLocalStickers() {
        List list = new ArrayList();
        File root = new File(FileUtil.getStorageDir(), "FuStickers/");
        // The two arrays are parallel, so index i pairs a folder with its type; for example,
        // gesture pairs with type 6.
        String[] names = new String[]{"sticker", "ar", "expression", "background", "gesture", "face_warp"};
        int[] types = new int[]{1, 2, 4, 5, 6, 10};
        for (int i = 0; i < 6; i++) {
            File dir = new File(root, names[i]);
            int type = types[i];
            // listFiles returns null when the folder is missing or unreadable, and that folder is
            // then skipped.
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File parent, String name) {
                    return name.endsWith(".bundle");
                }
            });
            if (files != null) {
                // Files are sorted by name so the Test group order does not depend on the order
                // the file system lists them in.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                for (File file2 : files) {
                    StickerItem element = new StickerItem();
                    element.setFileName(file2.getName());
                    element.setLocalPath(file2.getAbsolutePath());
                    element.setSourceType(4);
                    element.setType(type);
                    element.setNameRes(0);
                    element.setBundleUrl("");
                    element.setLocal(true);
                    // The icon is a .png in the same folder whose name FileUtil.getFileName
                    // derives from the bundle path. Without one, a fixed remote placeholder image
                    // is used.
                    File icon = new File(dir, FileUtil.getFileName(file2.getAbsolutePath(), false) + ".png");
                    if (icon.exists()) {
                        element.setImageUrl(icon.getAbsolutePath());
                    } else {
                        element.setImageUrl("https://tenfei03.cfp.cn/creative/vcg/veer/1600water/veer-154074867.jpg");
                    }
                    list.add(element);
                }
            }
        }
        EffectGroup category = new EffectGroup();
        category.setKey("Test");
        category.setItems(list);
        return category;
    }

    /**
     * Needs a non-null name and at least two groups. It searches groups 1 onward in order and
     * stops at the first item whose name equals include. That same object is inserted into group
     * 0's list in place and stays in its source group. Returns false when no item matches.
     */
    public static boolean insertStickerIntoFirst(List categories, String include) {
        if (include == null || ListUtil.size(categories) < 2) {
            return false;
        }
        EffectGroup browsed = (EffectGroup) categories.get(0);
        for (int i = 1; i < categories.size(); i++) {
            Iterator it = ((EffectGroup) categories.get(i)).getItems().iterator();
            while (it.hasNext()) {
                StickerItem element = (StickerItem) it.next();
                if (include.equals(element.getName())) {
                    List list = browsed.getItems();
                    // position 0 of the first group holds a placeholder
                    if (list.isEmpty()) {
                        list.add(null);
                    }
                    // Index 1 leaves the placeholder at 0. Earlier insertions shift down, so the
                    // most recently inserted sticker sits right after the placeholder.
                    list.add(1, element);
                    return true;
                }
            }
        }
        return false;
    }
}
