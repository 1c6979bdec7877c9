package download;

/**
 * Progress of one download, keyed by its url (stickers: the sticker's bundle url). End codes:
 * 0 done, 2 failed.
 */
public interface DownloadListener {
    void onDownloadStart(String key);

    void onDownloadProgress(String key, long current, long total);

    void onDownloadEnd(String key, int code);
}
