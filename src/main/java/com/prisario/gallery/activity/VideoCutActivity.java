package com.prisario.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lb.library.MainHandler;
import com.prisario.gallery.base.BaseGalleryActivity;
import com.prisario.gallery.entity.ImageEntity;
import com.prisario.gallery.util.MediaEntityFactory;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import event.EventBus;
import event.GalleryChangedEvent;
import executor.BackgroundExecutor;
import gallery.GalleryManager;
import storage.StorageHelper;

/**
 * Cuts a video: two bars pick the start and the end, Save writes that part as a new MP4 into the
 * save folder and the gallery (no re-encoding, so the cut falls on the key frame before the start).
 */
public class VideoCutActivity extends BaseGalleryActivity {
    private static final String EXTRA_PATH = "path";
    private String path;
    private long durationMs;
    private SeekBar start;
    private SeekBar end;
    private TextView range;

    public static void open(Activity activity, String path) {
        activity.startActivity(new Intent(activity, VideoCutActivity.class).putExtra(EXTRA_PATH, path));
    }

    public static void open(Activity activity, ImageEntity entity) {
        open(activity, entity.getPath());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        path = getIntent().getStringExtra(EXTRA_PATH);
        if (path == null || !new File(path).exists()) {
            finish();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        VideoView video = new VideoView(this);
        video.setVideoPath(path);
        root.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        range = new TextView(this);
        root.addView(range);
        start = new SeekBar(this);
        end = new SeekBar(this);
        start.setMax((int) durationMs);
        end.setMax((int) durationMs);
        end.setProgress((int) durationMs);
        SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (start.getProgress() > end.getProgress()) {
                    bar.setProgress(bar == start ? end.getProgress() : start.getProgress());
                }
                video.seekTo(bar.getProgress());
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        start.setOnSeekBarChangeListener(l);
        end.setOnSeekBarChangeListener(l);
        root.addView(start);
        root.addView(end);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
        showRange();
    }

    private void showRange() {
        range.setText(String.format(java.util.Locale.ROOT, "%.1f s - %.1f s",
                start.getProgress() / 1000f, end.getProgress() / 1000f));
    }

    private void save() {
        final long from = start.getProgress() * 1000L;
        final long to = end.getProgress() * 1000L;
        final File out = new File(StorageHelper.getSavePath(), "cut_" + System.currentTimeMillis() + ".mp4");
        out.getParentFile().mkdirs();
        BackgroundExecutor.getExecutor().execute(() -> {
            boolean ok = cut(path, out.getPath(), from, to);
            if (ok) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{out.getPath()}, null, null);
                GalleryManager.getInstance().insertImage(MediaEntityFactory.create(out.getPath(), ImageEntity.TYPE_VIDEO, 0, 0, 0L));
                EventBus.getInstance().post(new GalleryChangedEvent());
            } else {
                out.delete();
            }
            MainHandler.getInstance().post(() -> {
                Toast.makeText(this, ok ? out.getPath() : "Cut failed", Toast.LENGTH_SHORT).show();
                if (ok) {
                    finish();
                }
            });
        });
    }

    /** Copies the samples between fromUs and toUs of every track into a new MP4. */
    static boolean cut(String src, String dst, long fromUs, long toUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            int bufferSize = 1 << 20;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            if (tracks.isEmpty()) {
                return false;
            }
            muxer.start();
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long base = -1;
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (info.size < 0 || time > toUs) {
                    break;
                }
                if (base < 0) {
                    base = time;
                }
                info.offset = 0;
                info.presentationTimeUs = time - base;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks.get(extractor.getSampleTrackIndex()), buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return base >= 0;
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                    // not started
                }
            }
        }
    }
}
