package com.prisario.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisario.gallery.base.BaseGalleryActivity;
import com.prisario.gallery.entity.ImageEntity;

import java.util.Collections;
import java.util.Locale;

import app.player.PlaybackController;
import app.player.PlayerLayoutHelper;
import app.player.VolumeController;
import event.Subscribe;
import photo.cameraselfie.sweet.camera.R;
import playerevent.PlayCompleteEvent;
import playerevent.PlayerEvent;
import playerevent.PlayingEvent;
import playerevent.SpeedEvent;

/**
 * Plays one video through the app's player (PlaybackController): play/pause, a seek bar with the
 * position and length, speed steps and the music volume (mute and a volume bar).
 */
public class VideoPlayActivity extends BaseGalleryActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {
    private static final String EXTRA_ENTITY = "entity";
    private static final float[] SPEEDS = {0.5F, 1.0F, 1.5F, 2.0F};
    private TextureView textureView;
    private View overlay;
    private TextView playView;
    private TextView positionView;
    private TextView durationView;
    private TextView speedView;
    private TextView muteView;
    private SeekBar seekBar;
    private SeekBar volumeBar;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (PlaybackController.getInstance().isPlaying()) {
                seekBar.postDelayed(this, 500);
            }
        }
    };

    public static void openVideo(Activity activity, ImageEntity entity) {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra(EXTRA_ENTITY, entity));
    }

    /** The player stays in its day look. */
    public boolean getNightMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean needRegisterAppBus() {
        return true;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        ImageEntity entity = getIntent().getParcelableExtra(EXTRA_ENTITY);
        if (entity == null) {
            finish();
            return;
        }
        textureView = findViewById(R.id.video_texture);
        textureView.setSurfaceTextureListener(this);
        overlay = findViewById(R.id.video_overlay);
        playView = findViewById(R.id.video_play);
        positionView = findViewById(R.id.video_position);
        durationView = findViewById(R.id.video_duration);
        speedView = findViewById(R.id.video_speed);
        muteView = findViewById(R.id.video_mute);
        seekBar = findViewById(R.id.video_seek);
        volumeBar = findViewById(R.id.video_volume);
        playView.setOnClickListener(this);
        speedView.setOnClickListener(this);
        muteView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        volumeBar.setMax(VolumeController.getInstance().getMaxVolume());
        updateVolume();
        volumeBar.setOnSeekBarChangeListener(this);
        PlaybackController.getInstance().playList(Collections.singletonList(entity), entity, 1);
        onSpeedChanged(null);
    }

    @Override
    public void onClick(View v) {
        PlaybackController player = PlaybackController.getInstance();
        if (v == playView) {
            player.togglePlay();
        } else if (v == speedView) {
            float speed = player.getSpeed();
            int next = 0;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (SPEEDS[i] > speed + 0.01F) {
                    next = i;
                    break;
                }
            }
            player.setSpeed(SPEEDS[next]);
        } else if (v == muteView) {
            VolumeController.getInstance().setMuted(VolumeController.getInstance().getVolume() > 0);
            updateVolume();
        }
    }

    private void updateVolume() {
        int volume = VolumeController.getInstance().getVolume();
        volumeBar.setProgress(volume);
        muteView.setText(volume > 0 ? R.string.video_mute : R.string.video_unmute);
    }

    private void updateProgress() {
        PlaybackController player = PlaybackController.getInstance();
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(player.getPosition());
        positionView.setText(time(player.getPosition()));
        durationView.setText(time(player.getDuration()));
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Subscribe
    public void onPlayerChanged(PlayerEvent event) {
        PlayerLayoutHelper.layoutVideoView(this, textureView, overlay, 0, 1.0F);
        updateProgress();
    }

    @Subscribe
    public void onPlayingChanged(PlayingEvent event) {
        playView.setText(event.isPlaying() ? R.string.video_pause : R.string.video_play);
        seekBar.removeCallbacks(progressTask);
        progressTask.run();
    }

    @Subscribe
    public void onPlayComplete(PlayCompleteEvent event) {
        updateProgress();
    }

    @Subscribe
    public void onSpeedChanged(SpeedEvent event) {
        speedView.setText(String.format(Locale.US, "%.1fx", PlaybackController.getInstance().getSpeed()));
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (bar == seekBar) {
            PlaybackController.getInstance().seekTo(progress);
            positionView.setText(time(progress));
        } else {
            VolumeController.getInstance().setVolume(progress);
            updateVolume();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        PlaybackController.getInstance().setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PlaybackController.getInstance().setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (seekBar != null) {
            seekBar.removeCallbacks(progressTask);
            PlaybackController.getInstance().pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (seekBar != null) {
            PlaybackController.getInstance().stopPlayback();
        }
        super.onDestroy();
    }
}
