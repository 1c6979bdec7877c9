/*
 * Adapts the app's gallery layer to the photo editor's data-source interface. GalleryHelper
 * converts gallery ImageEntity and GroupEntity objects to editor Photo and Album objects. Reads go
 * through GalleryManager or GalleryHelper loaders. insertPhoto registers a newly saved file with
 * the media store, adds it to GalleryManager and then posts a MediaChangedEvent so listeners can
 * refresh.
 */
package photoeditor.resource;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisario.gallery.entity.GroupEntity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.GalleryFilters;
import com.prisario.gallery.util.MediaEntityFactory;
import com.prisario.photoeditor.entity.Album;
import com.prisario.photoeditor.entity.Photo;
import com.prisario.photoeditor.manager.GalleryDataSource;
import com.lb.library.SdkUtil;
import com.lb.library.AppHolder;
import com.lb.library.DebugConfig;
import com.lb.library.ListUtil;

import helper.GalleryHelper;

import gallery.GalleryManager;

import event.EventBus;

import event.MediaChangedEvent;

import media.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

import photo.cameraselfie.sweet.camera.R;

public class GalleryPhotoProvider implements GalleryDataSource {
    @Override
    public List getGalleryImages() {
        return ListUtil.map(GalleryManager.getInstance().getAllImages(), o -> GalleryHelper.toPhoto((ImageEntity) o));
    }

    @Override
    public List getGalleryGroups() {
        Context context = AppHolder.getInstance().getContext();
        List groups = GalleryHelper.loadGroups(context);
        // This group is built here rather than loaded. loadGroupInfo fills it using the default
        // filter, and it is inserted at index 0 below so the all-photos album comes before every
        // loaded group.
        GroupEntity allPhotos = new GroupEntity(14, context.getString(R.string.all_photos));
        GalleryManager.getInstance().loadGroupInfo(allPhotos, GalleryFilters.DEFAULT);
        List albums = ListUtil.map(groups, o -> GalleryHelper.toAlbum((GroupEntity) o));
        albums.add(0, GalleryHelper.toAlbum(allPhotos));
        return albums;
    }

    @Override
    public void insertPhoto(Photo photo) {
        ImageEntity entity = MediaEntityFactory.create(photo.getData(), 1, 0, 0, 0L);
        Context context = AppHolder.getInstance().getContext();
        if(SdkUtil.isScopedStorage()) {
            // On scoped storage, the entity's id comes from a media store lookup by path. The scan
            // request passes no mime types and no callback and is not awaited.
            entity.setId(MediaStoreHelper.queryMediaId(context, photo.getData()));
            MediaScannerConnection.scanFile(context, new String[]{photo.getData()}, null, null);
        }
        else {
            // Register the saved file with the media store by its path
            ContentValues values = new ContentValues(3);
            values.put("datetaken", photo.getDateTaken());
            values.put("mime_type", mime.MimeTypeUtil.fromPath(photo.getData()));
            values.put("_data", photo.getData());
            Uri uri = null;
            try {
                // Failures are swallowed and printed only in debug builds. uri then stays null,
                // and the entity keeps the id MediaEntityFactory gave it.
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            catch(Exception e) {
                if(DebugConfig.debug) {
                    e.printStackTrace();
                }
            }
            if(uri != null) {
                entity.setId(ContentUris.parseId(uri));
            }
        }
        List list = new ArrayList(1);
        list.add(entity);
        // The image is added to GalleryManager before the event is posted, so listeners that
        // reread the gallery already find it.
        GalleryManager.getInstance().insertImages(list, false, false);
        EventBus.getInstance().post(MediaChangedEvent.create(0));
    }

    @Override
    public List getAlbumImages(Album album) {
        return ListUtil.map(GalleryHelper.loadImages(GalleryHelper.toGroup(album), GalleryFilters.DEFAULT), o -> GalleryHelper.toPhoto((ImageEntity) o));
    }
}
