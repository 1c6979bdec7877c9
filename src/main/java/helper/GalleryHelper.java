/*
 * Converts between gallery entities and photo-editor entities by copying fields. It loads groups
 * and their media through the shared GalleryManager instance, and filters images and videos after
 * the query.
 */
package helper;

import android.content.Context;

import com.prisario.gallery.entity.GroupEntity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.GalleryFilters;
import com.prisario.photoeditor.entity.Album;
import com.prisario.photoeditor.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import gallery.GalleryManager;

/**
 * Maps the gallery's entities to the photo editor's Photo and Album and back.
 */
public class GalleryHelper {
    public static Photo toPhoto(ImageEntity entity) {
        Photo photo = new Photo();
        photo.setId(entity.getId());
        photo.setData(entity.getPath());
        photo.setDateTaken(entity.getDateTaken());
        photo.setBucketId(entity.getBucketId());
        return photo;
    }

    public static List<GroupEntity> loadGroups(Context context) {
        return GalleryManager.getInstance().queryGroups(GalleryFilters.DEFAULT);
    }

    public static Album toAlbum(GroupEntity group) {
        Album album = new Album();
        album.setId(group.getId());
        album.setBucketId(group.getBucketId());
        album.setBucketDisplayName(group.getName());
        album.setBucketPath(group.getCoverPath());
        album.setCount(group.getCount());
        return album;
    }

    public static GroupEntity toGroup(Album album) {
        // Only the id, name and bucket id carry over, so count and cover stay unset; the bucket id
        // is narrowed to int.
        GroupEntity group = new GroupEntity(album.getId(), album.getBucketDisplayName());
        group.setBucketId((int) album.getBucketId());
        return group;
    }

    /** Photos of the group; the "all photos" group (id 14) takes every bucket. */
    public static List<ImageEntity> loadImages(GroupEntity group, GalleryFilters filters) {
        GroupEntity query = group;
        // A fresh group with bucket 0 makes the manager query every bucket.
        if (group.getId() == GalleryManager.GROUP_ALL) {
            query = new GroupEntity();
            query.setBucketId(0);
        }
        List<ImageEntity> result = new ArrayList<>();
        // A null comparator keeps the manager's newest-first order. Both kinds are queried, and
        // the filter then picks each entity by its video flag.
        for (ImageEntity e : GalleryManager.getInstance().getImages(query, null)) {
            if (e.isVideo() ? filters.includesVideos() : filters.includesImages()) {
                result.add(e);
            }
        }
        return result;
    }
}
