/*
 * List helpers that treat a null list as empty. With null, size is 0, every index is invalid,
 * indexOf returns -1, and map and remove return new empty lists.
 */
package com.lb.library;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class ListUtil {
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return size(list) == 0;
    }

    public static boolean isInvalidIndex(List<?> list, int index) {
        return index < 0 || index >= size(list);
    }

    /** A copy of list without the first count elements equal to item. */
    public static <T> List<T> remove(List<T> list, Object item, int count) {
        // Works on a copy, so the caller's list is never changed.
        List<T> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        // i moves on only when nothing is removed, because a removal shifts the next element into
        // i. [a,a,b,a] with item a and count 2 gives [b,a]; count 0 or less removes nothing.
        for (int i = 0; i < copy.size() && count > 0; ) {
            if (ObjectUtil.isEqual(copy.get(i), item)) {
                copy.remove(i);
                count--;
            } else {
                i++;
            }
        }
        return copy;
    }

    /**
     * The predicate also receives null elements.
     */
    public static int indexOf(List<?> list, Predicate<Object> predicate) {
        for (int i = 0; i < size(list); i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Always returns a new list with the same length and order as the input.
     */
    public static <R> List<R> map(List<?> list, Function<Object, R> function) {
        List<R> result = new ArrayList<>();
        for (int i = 0; i < size(list); i++) {
            result.add(function.apply(list.get(i)));
        }
        return result;
    }
}
