package session;

import android.app.Activity;

import com.prisario.camera.model.download.DownloadEvent;
import com.prisario.face.entity.StickerItem;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.StickerChangedEvent;
import event.Subscribe;

/**
 * The sticker of one session: the selected sticker (NONE_ITEM for none) and the one waiting for
 * its download, which is selected once the download succeeds.
 */
public class StickerModel {
    public static final StickerItem NONE_ITEM = new StickerItem();

    private final Session session;
    private StickerItem selected = NONE_ITEM;
    private StickerItem operating;
    private List makeups = new ArrayList();

    StickerModel(Session session) {
        this.session = session;
        EventBus.getInstance().register(this);
    }

    /** The selected sticker, never null. */
    public StickerItem getSelected() {
        return selected;
    }

    /** Selects a sticker (null = none) and posts the change. */
    public void select(StickerItem item, boolean fromUser) {
        selected = item == null ? NONE_ITEM : item;
        if (selected.equals(operating)) {
            operating = null;
        }
        session.push();
        EventBus.getInstance().post(new StickerChangedEvent(selected));
    }

    public void clearSelection() {
        select(NONE_ITEM, true);
    }

    /** Marks the sticker being downloaded; it is selected when its download succeeds. */
    public void setOperatingSticker(StickerItem item) {
        operating = item;
    }

    @Subscribe
    public void onDownloadEnded(DownloadEvent event) {
        if (event.isSuccess() && operating != null && event.getItem() != null && event.getItem().equals(operating.getName())) {
            select(operating, true);
        }
    }

    public Params getParams() {
        return new Params(selected.isNone() ? null : selected.getLocalPath());
    }

    /** The preview ratio changed: a sticker made for another ratio is removed. */
    public void updateRatio(Activity activity, int ratio) {
        if (selected.getScreen() != -1 && selected.getScreen() != ratio) {
            clearSelection();
        }
    }

    /** The stickers that carry a makeup. */
    public void setMakeups(List makeups) {
        this.makeups = makeups == null ? new ArrayList() : makeups;
    }

    /** Selects the makeup sticker with that name, if there is one. */
    public void setStyleName(String name) {
        for (Object o : makeups) {
            if (o instanceof StickerItem && name != null && name.equals(((StickerItem) o).getName())) {
                select((StickerItem) o, false);
                return;
            }
        }
    }

    /** The prop bundle that goes to the renderer. */
    public static class Params {
        private final String bundlePath;

        Params(String bundlePath) {
            this.bundlePath = bundlePath;
        }

        public boolean isEnabled() {
            return bundlePath != null;
        }

        public String getBundlePath() {
            return bundlePath;
        }
    }
}
