package giftfilter;

import com.prisario.appwall.GiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the not-installed gifts that follow the given one (the next posters to preload); with
 * exist false the given gift itself is included.
 */
public class GiftPreloadFilter implements GiftQuery {
    private static final int COUNT = 2;
    private final GiftEntity gift;
    private final boolean exist;

    public GiftPreloadFilter(GiftEntity gift, boolean exist) {
        this.gift = gift;
        this.exist = exist;
    }

    @Override
    public Object query(List<GiftEntity> gifts) {
        List<GiftEntity> result = new ArrayList<>();
        int start = gifts.indexOf(gift);
        start = start < 0 ? 0 : (exist ? start + 1 : start);
        for (int i = start; i < gifts.size() && result.size() < COUNT; i++) {
            GiftEntity g = gifts.get(i);
            if (!g.isInstalled() && g.getPosterUrl() != null) {
                result.add(g);
            }
        }
        return result;
    }
}
