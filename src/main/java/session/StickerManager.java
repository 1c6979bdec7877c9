package session;

import com.prisario.face.entity.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.SegmentStickersChangedEvent;

/**
 * The custom stickers: backgrounds made from the user's own pictures, newest first.
 */
public class StickerManager {
    private final List<StickerItem> stickers = new ArrayList<>();

    /** The custom stickers, led by a null action tile when withAction is set. */
    public synchronized List getStickers(boolean withAction) {
        List list = new ArrayList();
        if (withAction) {
            list.add(null);
        }
        list.addAll(stickers);
        return list;
    }

    /** The custom sticker of that picture, added as a new background sticker when missing. */
    public StickerItem findSticker(String path) {
        if (path == null) {
            return null;
        }
        synchronized (this) {
            for (StickerItem item : stickers) {
                if (path.equals(item.getLocalPath())) {
                    return item;
                }
            }
        }
        StickerItem item = new StickerItem();
        item.setName(new File(path).getName());
        item.setFileName(new File(path).getName());
        item.setLocalPath(path);
        item.setImageUrl(path);
        item.setType(5);
        item.setLocal(true);
        synchronized (this) {
            stickers.add(0, item);
        }
        EventBus.getInstance().post(new SegmentStickersChangedEvent());
        return item;
    }

    public synchronized void release() {
        stickers.clear();
    }
}
