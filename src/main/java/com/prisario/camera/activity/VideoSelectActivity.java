/*
 * Lets the user pick a media item, either from a grid of all items or by first choosing an album
 * and then picking from a grid of that album's items shown over the tabs. The launch type decides
 * both the queries and the outcome. TYPE_ALL lists all media and returns the picked path to the
 * caller, while TYPE_VIDEO lists videos and hands the pick to FUVideoEditActivity. Lists and
 * albums are queried off the UI thread into a LoadResult that onDataLoaded applies. Media and
 * gallery change events rerun that load and requery the album kept in album if its grid is
 * showing.
 */
package com.prisario.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import image.ImageLoader;
import util.VideoFormatChecker;

import com.google.android.material.tabs.TabLayout;
import com.prisario.camera.activity.base.BaseActivity;
import com.prisario.camera.adapter.VideoAdapter;
import com.prisario.camera.adapter.ViewPagerAdapter;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.photoeditor.entity.Album;
import com.lb.library.DisplayUtil;
import com.lb.library.ToastUtil;
import com.lb.library.WindowUtil;

import event.Subscribe;

import decoration.GridSpacingItemDecoration;

import gallery.GalleryManager;

import event.GalleryChangedEvent;
import event.MediaChangedEvent;

import java.util.ArrayList;
import java.util.List;

import executor.BackgroundExecutor;

import photo.cameraselfie.sweet.camera.R;

public class VideoSelectActivity extends BaseActivity {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Request code open() always uses, so callers match their results against it.
     */
    public static final int REQUEST_SELECT = 49;
    /**
     * Read from the "type" extra in bindView.
     */
    int type;

    Toolbar mToolBar;
    private RecyclerView mAllVideoRecyclerView;

    /**
     * Feeds the album grid, separate from mAllVideoAdapter, which feeds the first tab.
     */
    VideoAdapter mAlbumVideoAdapter;
    private GridLayoutManager mAllVideoLayoutManager;
    private GridLayoutManager mAlbumVideoLayoutManager;
    RecyclerView mAlbumVideoRecyclerView;
    private ViewPager mSelectViewPager;
    private ViewPagerAdapter mPagerAdapter;
    private AlbumAdapter mAllAlbumAdapter;
    private View videoEmptyView;
    private View albumEmptyView;
    private RecyclerView mAllAlbumRecyclerView;
    private VideoAdapter mAllVideoAdapter;
    /**
     * Album last passed to show; onDataChanged reuses it to refresh the album grid.
     */
    private Album album;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_select;
    }

    @Override
    protected boolean isBlackStatusText() {
        return true;
    }

    @Override
    protected boolean isBusNeeded() {
        return true;
    }

    public static void open(Activity context, int type) {
        Intent intent = new Intent(context, VideoSelectActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_VIDEO.
        type = getIntent().getIntExtra("type", TYPE_VIDEO);
        changeNavigationBarColor(Color.WHITE, true);
        mToolBar = findViewById(R.id.toolbar);
        mToolBar.setNavigationOnClickListener(v -> onBackPressed());

        mToolBar.setTitle(type == TYPE_VIDEO ? R.string.select_videos_title : R.string.select_photo);
        // Both grids start with this span count; show later narrows the album grid for small
        // albums.
        int spanCount = getResources().getInteger(R.integer.grid_span_count);
        int spacing = DisplayUtil.dp2px(this, 2);
        // Both pages come from the same layout, and each keeps its own empty view and list.
        final View videoPage = getLayoutInflater().inflate(R.layout.recycler_view, null);
        videoEmptyView = videoPage.findViewById(R.id.empty_view);
        mAllVideoRecyclerView = videoPage.findViewById(R.id.recycler_view);
        mAllVideoLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        mAllVideoRecyclerView.setLayoutManager(mAllVideoLayoutManager);
        mAllVideoRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, true, true));
        mAllVideoAdapter = new VideoAdapter(VideoSelectActivity.this);
        mAllVideoRecyclerView.setAdapter(mAllVideoAdapter);
        final View albumPage = getLayoutInflater().inflate(R.layout.recycler_view, null);
        albumEmptyView = albumPage.findViewById(R.id.empty_view);
        mAllAlbumRecyclerView = albumPage.findViewById(R.id.recycler_view);
        mAllAlbumRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAllAlbumAdapter = new AlbumAdapter();
        mAllAlbumRecyclerView.setAdapter(mAllAlbumAdapter);
        // Loading is requested before the pager is attached; results go to the adapters created
        // above.
        loadData();
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        mSelectViewPager = findViewById(R.id.select_pager);
        tabLayout.setupWithViewPager(mSelectViewPager);
        List<View> views = new ArrayList<>();
        // Page order sets tab order: all items first, albums second.
        views.add(videoPage);
        views.add(albumPage);
        mPagerAdapter = new ViewPagerAdapter(this, views);
        mSelectViewPager.setAdapter(mPagerAdapter);
        // The album grid lives in the activity layout, not in the pager, and whether it is visible
        // marks whether an album is open.
        mAlbumVideoRecyclerView = findViewById(R.id.album_photo_list);
        mAlbumVideoLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        mAlbumVideoRecyclerView.setLayoutManager(mAlbumVideoLayoutManager);
        mAlbumVideoRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, true, true));
        mAlbumVideoAdapter = new VideoAdapter(VideoSelectActivity.this);
        mAlbumVideoRecyclerView.setAdapter(mAlbumVideoAdapter);
    }

    @Override
    protected boolean interceptBeforeSetContentView(final Bundle savedInstanceState) {
        WindowUtil.prepare(this);
        return super.interceptBeforeSetContentView(savedInstanceState);
    }

    @Override
    protected Object loadDataInBackgroundThread(Object data) {
        LoadResult result = new LoadResult();
        if (type == TYPE_ALL) {
            result.videos = GalleryManager.getInstance().queryAllMedia();
            result.albums = GalleryManager.getInstance().queryAlbums(0);
        } else {
            result.videos = GalleryManager.getInstance().queryVideos(true, 0);
            result.albums = GalleryManager.getInstance().queryAlbums(3);
        }
        return result;
    }

    /**
     * TYPE_ALL accepts any image, but only videos whose format VideoFormatChecker supports, and
     * shows a toast otherwise. For an accepted item it finishes with the file path in the
     * "select_path" extra. TYPE_VIDEO opens the editor with request code 32 and keeps this screen
     * open. Any other type does nothing.
     */
    public void notifyAddPath(ImageEntity imageEntity) {
        if (type == TYPE_ALL) {
            if (!imageEntity.isImage() && !VideoFormatChecker.isSupported(imageEntity.getPath())) {
                ToastUtil.show(this, R.string.video_edit_format_tips);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("select_path", imageEntity.getFilePath());
            setResult(RESULT_OK, intent);
            finish();
        } else if (type == TYPE_VIDEO) {
            FUVideoEditActivity.start(this, imageEntity, 32);
        }
    }

    private final class LoadResult {
        List videos;
        List albums;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album grid and restores the type's title; it leaves the screen
        // only when no album is shown.
        if (mAlbumVideoRecyclerView.isShown()) {
            mAlbumVideoRecyclerView.setVisibility(View.GONE);
            mToolBar.setTitle(type == TYPE_VIDEO ? R.string.select_videos_title : R.string.select_photo);
        } else {
            super.onBackPressed();
        }
    }

    private class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mAlbumThumb;
        private final TextView mAlumName;
        private final TextView mAlbumCount;

        public AlbumHolder(View itemView) {
            super(itemView);
            mAlbumThumb = itemView.findViewById(R.id.album_thumb);
            mAlumName = itemView.findViewById(R.id.album_name);
            mAlbumCount = itemView.findViewById(R.id.album_count);
            itemView.setOnClickListener(this);
        }

        public void bind(Album album) {
            ImageLoader.loadThumbnail(getApplicationContext(), album.getBucketPath(), mAlbumThumb);
            mAlumName.setText(album.getBucketDisplayName());
            mAlbumCount.setText("" + album.getCount());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index into the album list.
            show((Album) mAllAlbumAdapter.albums.get(getAdapterPosition()), true);
        }
    }

    @Subscribe
    public void onDataChanged(final MediaChangedEvent event) {
        onDataChanged();
    }

    /**
     * The album tab's empty view follows the item list, not the album list, so both pages show
     * empty together when no items were found.
     */
    @Override
    protected void onDataLoaded(Object loader, Object data) {
        LoadResult result = (LoadResult) data;
        if (result.videos == null || result.videos.isEmpty()) {
            videoEmptyView.setVisibility(View.VISIBLE);
            albumEmptyView.setVisibility(View.VISIBLE);
        } else {
            videoEmptyView.setVisibility(View.GONE);
            albumEmptyView.setVisibility(View.GONE);
        }
        mAllVideoAdapter.setData(result.videos);
        mAllAlbumAdapter.setAlbums(result.albums);

    }

    @Subscribe
    public void onDataChanged(final GalleryChangedEvent event) {
        onDataChanged();
    }

    /**
     * Reloads both tabs and, if an album is open, requeries it with shown set to false so the grid
     * refreshes without being reopened.
     */
    public void onDataChanged() {
        loadData();
        if (mAlbumVideoRecyclerView.isShown()) {
            show(album, false);
        }
    }

    /**
     * A null album is ignored. Otherwise the album is stored, its items are queried on a
     * background executor and applied on the UI thread. With shown set to false, the grid's
     * content and the toolbar title still change, but the grid's visibility is left as it is.
     */
    public void show(final Album album, boolean shown) {
        if (album == null) {
            return;
        }
        this.album = album;
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // TYPE_ALL queries all media of the bucket, passing the id narrowed to int; any
                // other type queries only that bucket's videos.
                List list = type == TYPE_ALL ? GalleryManager.getInstance().queryBucketMedia((int) album.getBucketId()) : GalleryManager.getInstance().queryVideos(true, album.getBucketId());
                runOnUiThread(new ShowAlbumTask(list));
            }

            class ShowAlbumTask implements Runnable {
                List list;

                public ShowAlbumTask(List list) {
                    this.list = list;
                }

                @Override
                public void run() {
                    int spanCount = getResources().getInteger(R.integer.grid_span_count);
                    // Uses at most the configured span count, fewer for small albums: with a span
                    // count of 4, an album counting 2 items gets 2 columns and one counting 10
                    // gets 4.
                    if (album.getCount() > spanCount) {
                        mAlbumVideoLayoutManager.setSpanCount(spanCount);
                    } else {
                        mAlbumVideoLayoutManager.setSpanCount(album.getCount());
                    }
                    if (!mAlbumVideoRecyclerView.isShown() && shown) {
                        mAlbumVideoRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mAlbumVideoAdapter.setData(list);
                    mAlbumVideoRecyclerView.requestFocus();
                    mToolBar.setTitle(album.getBucketDisplayName());
                }
            }
        });
    }


    /**
     * Holds the album list from the last load; a null list counts as zero rows.
     */
    private class AlbumAdapter extends RecyclerView.Adapter {

        private List albums;

        public void setAlbums(List albums) {
            this.albums = albums;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return albums == null ? 0 : albums.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAlbum((AlbumHolder) holder, position);
        }

        public void bindAlbum(AlbumHolder holder, int position) {
            holder.bind((Album) albums.get(position));
        }

        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumHolder(LayoutInflater.from(VideoSelectActivity.this).inflate(R.layout.album_item, parent, false));
        }
    }
}
