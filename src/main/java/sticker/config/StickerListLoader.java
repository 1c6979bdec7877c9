package sticker.config;

import app.beauty.StickerLists;

import com.lb.library.DebugConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Load sticker models for one screen.
 */
public class StickerListLoader extends StickerConfigSource {

    private final int screen;

    public StickerListLoader(int screen) {
        this.screen = screen;
    }

    /**
     * Parse stickers and put the leading and trailing categories around them.
     *
     * @param input config stream
     * @return ordered sticker sections
     */
    @Override
    protected StickerParseResult parse(InputStream input) throws IOException, XmlPullParserException {
        // Items whose screen does not match are already dropped by the parser.
        List parsed = StickerXmlParser.parseStickers(input, screen);
        List result = new ArrayList();
        // The leading category is built from the parsed groups, so it needs them parsed first. It
        // goes ahead of them; the custom category always goes last.
        result.add(StickerLists.createMyCategory(parsed));
        result.addAll(parsed);
        result.add(StickerLists.createCustomCategory());
        // Local stickers are appended only when DebugConfig.enabled is set.
        if (DebugConfig.enabled) {
            result.add(StickerLists.loadLocalStickers());
        }
        return new StickerParseResult(screen, result);
    }
}
