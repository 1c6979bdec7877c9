package event;

import com.prisario.face.entity.StickerItem;

/** Posted on the event bus when the selected sticker changed (the none item when cleared). */
public class StickerChangedEvent {
    private final StickerItem sticker;

    public StickerChangedEvent(StickerItem sticker) {
        this.sticker = sticker;
    }

    public StickerItem getSticker() {
        return sticker;
    }
}
