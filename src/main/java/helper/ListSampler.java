package helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Random picks from a list.
 */
public class ListSampler {
    /** Up to count distinct items, in random order, from the first size items of the list. */
    public static <T> List<T> sample(List<T> list, int count, int size) {
        List<T> pool = new ArrayList<>(list.subList(0, Math.min(size, list.size())));
        Collections.shuffle(pool);
        return new ArrayList<>(pool.subList(0, Math.min(count, pool.size())));
    }
}
