package giftupdate;

import giftdata.GiftList;

/**
 * Receives GiftUpdater results; from = 0 local cache, 1 network.
 */
public interface GiftDataListener {
    void onGiftLoadEnd(int from, GiftList result);

    void onGiftLoadBegin(int from);
}
