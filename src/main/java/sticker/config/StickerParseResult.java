/*
 * Holds the screen filter together with the ordered sticker sections produced by one parse.
 */
package sticker.config;

import java.util.List;

public class StickerParseResult {

    private final int screen;
    private final List stickers;

    public StickerParseResult(int screen, List stickers) {
        this.screen = screen;
        this.stickers = stickers;
    }

    public List getStickers() {
        return stickers;
    }
}
