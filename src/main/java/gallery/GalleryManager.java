/*
 * Lists device photos and videos by querying MediaStore's external files table, skipping rows
 * whose file is gone or whose folder is marked hidden. It then merges in entities registered
 * through insertImage that MediaStore did not return, and sorts everything by date taken. Every
 * public lookup, grouping and album method goes through the private query, where bucket id 0 means
 * all buckets. The inserted list is shared across threads and guarded by the instance lock. Hidden
 * folders are absolute paths kept as a string set in private preferences.
 */
package gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.lb.library.AppHolder;
import com.prisario.gallery.entity.GroupEntity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.GalleryFilters;
import com.prisario.photoeditor.entity.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.settings.AppSettings;
import folder.FolderEntry;

/**
 * The app's media index over MediaStore (photos and videos), newest first. Entities the app adds
 * itself (insertImage/insertImages) are kept in memory and merged into the results until
 * MediaStore lists them, while their files exist. Albums marked hidden are left out.
 */
public class GalleryManager {
    /** GroupEntity id of the "all photos" group. */
    public static final int GROUP_ALL = 14;
    private static final GalleryManager INSTANCE = new GalleryManager();
    /**
     * The external volume's files table holds both images and videos, so one query can pick either
     * kind by media_type.
     */
    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    /**
     * Guarded by this instance's lock: insertImage adds to it and query reads it, each inside
     * synchronized.
     */
    private final List<ImageEntity> inserted = new ArrayList<>();
    /**
     * Sorts by dateTaken descending, so 2000 comes before 1000; query uses date modified when date
     * taken is missing, so every entry has a key.
     */
    private static final Comparator<ImageEntity> NEWEST_FIRST =
            (a, b) -> Long.compare(b.getDateTaken(), a.getDateTaken());

    public static GalleryManager getInstance() {
        return INSTANCE;
    }

    /** Photos and videos. */
    public List<ImageEntity> queryAllMedia() {
        return query(true, true, 0);
    }

    /** Photos only. */
    public List<ImageEntity> getAllImages() {
        return query(true, false, 0);
    }

    /**
     * With newestFirst false, the newest-first list from query is reversed to give oldest first.
     */
    public List<ImageEntity> queryVideos(boolean newestFirst, long bucketId) {
        List<ImageEntity> list = query(false, true, bucketId);
        if (!newestFirst) {
            Collections.reverse(list);
        }
        return list;
    }

    public List<ImageEntity> queryBucketMedia(int bucketId) {
        return query(true, true, bucketId);
    }

    public String queryLatestPath() {
        List<ImageEntity> list = queryAllMedia();
        // Index 0 is the newest item because query sorts newest first; null when nothing is
        // listed.
        return list.isEmpty() ? null : list.get(0).getPath();
    }

    /** Media in the app's save folder (the one folder both cameras save to). */
    public List<ImageEntity> getImages(int cameraIndex) {
        // Files match only when their direct parent has exactly this absolute path, so files in
        // subfolders of the save folder are left out.
        String folder = new File(AppSettings.getInstance().getStoragePath()).getAbsolutePath();
        List<ImageEntity> result = new ArrayList<>();
        for (ImageEntity e : queryAllMedia()) {
            File parent = new File(e.getPath()).getParentFile();
            if (parent != null && parent.getAbsolutePath().equals(folder)) {
                result.add(e);
            }
        }
        return result;
    }

    public String getLatestImagePath(int cameraIndex) {
        List<ImageEntity> list = getImages(cameraIndex);
        return list.isEmpty() ? null : list.get(0).getPath();
    }

    /** Media of the group's bucket (all photos for bucket 0), in the given order. */
    public List<ImageEntity> getImages(GroupEntity group, Comparator<ImageEntity> comparator) {
        List<ImageEntity> list = query(true, true, group.getBucketId());
        if (comparator != null) {
            Collections.sort(list, comparator);
        }
        return list;
    }

    /**
     * A linear scan over a full query, so each call rereads MediaStore; a null path or no match
     * gives null.
     */
    public ImageEntity findImageByPath(String path) {
        if (path == null) {
            return null;
        }
        for (ImageEntity e : queryAllMedia()) {
            if (path.equals(e.getPath())) {
                return e;
            }
        }
        return null;
    }

    public synchronized void insertImage(ImageEntity entity) {
        // A path that is already held makes this a no-op, so the first entity registered for a
        // path wins.
        for (ImageEntity e : inserted) {
            if (e.getPath() != null && e.getPath().equals(entity.getPath())) {
                return;
            }
        }
        inserted.add(entity);
    }

    public void insertImages(List<ImageEntity> entities, boolean notify, boolean scan) {
        for (ImageEntity e : entities) {
            insertImage(e);
        }
    }

    /** Fills the group's count and cover; the "all photos" group (id 14) covers every bucket. */
    public void loadGroupInfo(GroupEntity group, GalleryFilters filters) {
        // Bucket 0 makes query take every bucket; other groups use their own bucket id.
        long bucket = group.getId() == GROUP_ALL ? 0 : group.getBucketId();
        List<ImageEntity> list = query(filters.includesImages(), filters.includesVideos(), bucket);
        group.setCount(list.size());
        // The cover is the newest matching item.
        group.setCoverPath(list.isEmpty() ? null : list.get(0).getPath());
    }

    /** Groups (buckets) of the media of the filter. */
    public List<GroupEntity> queryGroups(GalleryFilters filters) {
        // LinkedHashMap keeps first-seen order. Because query returns newest first, groups come
        // out ordered by their newest item, and each cover is that bucket's newest file.
        Map<Integer, GroupEntity> groups = new LinkedHashMap<>();
        for (ImageEntity e : query(filters.includesImages(), filters.includesVideos(), 0)) {
            GroupEntity g = groups.get(e.getBucketId());
            if (g == null) {
                File parent = new File(e.getPath()).getParentFile();
                // The group name is the folder's name, or empty when the path has no parent.
                g = new GroupEntity(e.getBucketId(), parent == null ? "" : parent.getName());
                g.setBucketId(e.getBucketId());
                g.setCoverPath(e.getPath());
                groups.put(e.getBucketId(), g);
            }
            g.setCount(g.getCount() + 1);
        }
        return new ArrayList<>(groups.values());
    }

    /** Albums for the picker: type 3 = videos only, else photos and videos. */
    public List<Album> queryAlbums(int type) {
        // Type 3 maps to the videos-only filter; any other value lists both kinds.
        GalleryFilters filters = type == 3 ? GalleryFilters.VIDEOS : GalleryFilters.ALL;
        List<Album> albums = new ArrayList<>();
        for (GroupEntity g : queryGroups(filters)) {
            Album album = new Album();
            album.setBucketId(g.getBucketId());
            album.setBucketDisplayName(g.getName());
            // The album's bucket path field receives the group's cover file path.
            album.setBucketPath(g.getCoverPath());
            album.setCount(g.getCount());
            albums.add(album);
        }
        return albums;
    }

    /** Asks the media scanner to index the folder's files. */
    public void updateFolder(FolderEntry folder, boolean recursive) {
        // listFiles gives null when the path is not a readable folder, and then nothing is
        // scanned; only the folder's direct files go to the scanner.
        File[] files = new File(folder.getPath()).listFiles();
        if (files == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            if (f.isFile()) {
                paths.add(f.getAbsolutePath());
            }
        }
        MediaScannerConnection.scanFile(context(), paths.toArray(new String[0]), null, null);
    }

    public void setAlbumHidden(String albumPath, boolean hidden) {
        // Copied into a new set because the set returned by getStringSet must not be modified, and
        // writing a fresh set is what stores the change. Adding a path twice or removing an absent
        // one leaves the set unchanged.
        Set<String> set = new HashSet<>(hiddenPrefs().getStringSet("hidden", new HashSet<>()));
        if (hidden) {
            set.add(albumPath);
        } else {
            set.remove(albumPath);
        }
        hiddenPrefs().edit().putStringSet("hidden", set).apply();
    }

    private SharedPreferences hiddenPrefs() {
        return context().getSharedPreferences("gallery_hidden_albums", Context.MODE_PRIVATE);
    }

    private static Context context() {
        return AppHolder.getInstance().getContext();
    }

    private List<ImageEntity> query(boolean images, boolean videos, long bucketId) {
        List<ImageEntity> result = new ArrayList<>();
        Set<String> paths = new HashSet<>();
        Set<String> hidden = hiddenPrefs().getStringSet("hidden", new HashSet<>());
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (");
        // An excluded type is replaced by -1, which no media type equals, so images only gives
        // "media_type IN (1,-1)".
        selection.append(images ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : -1).append(',');
        selection.append(videos ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : -1).append(')');
        List<String> args = new ArrayList<>();
        // Bucket 0 adds no condition, so every bucket matches.
        if (bucketId != 0) {
            selection.append(" AND bucket_id=?");
            args.add(String.valueOf(bucketId));
        }
        String[] columns = {"_id", "_data", "media_type", "_display_name", "mime_type", "date_modified",
                "datetaken", "_size", "width", "height", "bucket_id"};
        ContentResolver resolver = context().getContentResolver();
        try (Cursor c = resolver.query(FILES, columns, selection.toString(), args.toArray(new String[0]),
                "date_modified DESC")) {
            // A null cursor ends the loop at once, leaving only inserted entities in the result.
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                // A row is skipped when its file no longer exists on disk or its direct parent
                // folder is in the hidden set.
                if (path == null || !new File(path).exists() || isHidden(hidden, path)) {
                    continue;
                }
                ImageEntity e = new ImageEntity();
                e.setId(c.getLong(0));
                e.setPath(path);
                e.setType(c.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? ImageEntity.TYPE_VIDEO : ImageEntity.TYPE_IMAGE);
                e.setName(c.getString(3));
                e.setMimeType(c.getString(4));
                // date_modified is in seconds and is scaled to milliseconds, while datetaken is
                // already in milliseconds. A row with date_modified 1700000000 and no datetaken
                // gets dateTaken 1700000000000.
                e.setDateModified(c.getLong(5) * 1000L);
                long taken = c.getLong(6);
                e.setDateTaken(taken > 0 ? taken : c.getLong(5) * 1000L);
                e.setSize(c.getLong(7));
                e.setWidth(c.getInt(8));
                e.setHeight(c.getInt(9));
                e.setBucketId(c.getInt(10));
                result.add(e);
                // Recorded so the merge below skips inserted entities that MediaStore already
                // returned.
                paths.add(path);
            }
        } catch (RuntimeException ignored) {
            // no media permission yet: nothing listed
        }
        // An inserted entity is added only when MediaStore did not list its path, its file exists,
        // its kind was requested, and its bucket matches or bucket 0 was asked for.
        synchronized (this) {
            for (ImageEntity e : inserted) {
                boolean video = e.isVideo();
                if (!paths.contains(e.getPath()) && new File(e.getPath()).exists() && (video ? videos : images)
                        && (bucketId == 0 || e.getBucketId() == bucketId)) {
                    result.add(e);
                }
            }
        }
        // Sorted again because the cursor order follows date modified and the inserted entities
        // were appended at the end.
        Collections.sort(result, NEWEST_FIRST);
        return result;
    }

    private static boolean isHidden(Set<String> hidden, String path) {
        File parent = new File(path).getParentFile();
        // Only an exact match on the direct parent folder hides a file; subfolders of a hidden
        // folder stay visible.
        return parent != null && hidden.contains(parent.getAbsolutePath());
    }
}
