/*
 * Compares each gift's stored installed flag with the package manager and updates the flag in
 * place where they differ. It returns only the changed gifts, in list order; an empty input gives
 * an empty result.
 */
package giftfilter;

import com.lb.library.AppHolder;
import com.prisario.appwall.GiftEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import giftdata.GiftList;

/**
 * Rechecks the install state of the gifts; returns those whose state changed.
 */
public class GiftFilter {
    public Collection<GiftEntity> filter(List<GiftEntity> gifts) {
        List<GiftEntity> changed = new ArrayList<>();
        for (GiftEntity gift : gifts) {
            boolean installed = GiftList.isInstalled(AppHolder.getInstance().getContext(), gift.getPackageName());
            if (installed != gift.isInstalled()) {
                gift.setInstalled(installed);
                changed.add(gift);
            }
        }
        return changed;
    }
}
