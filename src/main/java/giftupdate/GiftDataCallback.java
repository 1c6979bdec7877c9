package giftupdate;

/**
 * Told by GiftDataSource when the gift list changes or a network load begins or ends.
 */
public interface GiftDataCallback {
    void notifyDataChanged();

    void notifyLoadFinished();

    void notifyLoadBegined();
}
