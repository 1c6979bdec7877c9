/*
 * Maps a vertical seek bar to an exposure compensation fraction from 0 to 1 and passes it to
 * ExposureManager. The view posts itself as a Runnable that hides it two seconds after show() or
 * after the user lets go, and touching the bar cancels that timer. The midpoint step gets a theme
 * highlight that is cleared shortly after release.
 */
package com.prisario.camera.activity.camera.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.prisario.camera.model.ui.CameraFocusView;
import com.prisario.camera.model.ui.VerticalSeekBar;

import camera.ExposureManager;

import photo.cameraselfie.sweet.camera.R;

public class ExposureCompensationSeekView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, Runnable {

	private final VerticalSeekBar mSeekBar;

	private CameraFocusView mCameraFocusView;

	public ExposureCompensationSeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.layout_exposure_compenstation_seek, this);
		this.mSeekBar = findViewById(R.id.exposure_compensation_seekbar);
		this.mSeekBar.setOnSeekBarChangeListener(this);
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only presses on a visible bar count, so setProgress from setExposureCompensation, which
		// calls the manager itself, does not report twice.
		if (seekBar.isPressed() && this.mSeekBar.isShown()) {
			// With max 100, progress 30 gives 0.3.
			float value = ((float) progress) / ((float) seekBar.getMax());
			ExposureManager.getInstance().setExposureCompensation(value);
			// Integer division picks the midpoint: max 100 or 101 both highlight at progress 50.
			if (progress == seekBar.getMax() / 2) {
				mSeekBar.updateTheme(true);
			} else {
				mSeekBar.updateTheme(false);
			}
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		removeCallbacks(this);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mSeekBar.isThemeColor()) {
			// The midpoint highlight stays for 500 ms after release before it is cleared.
			mSeekBar.postDelayed(() -> mSeekBar.updateTheme(false), 500);
		}
		removeCallbacks(this);
		postDelayed(this, 2000);
	}

	public void run() {
		setVisibility(View.INVISIBLE);
	}

	public void setCameraFocusView(CameraFocusView cameraFocusView) {
		this.mCameraFocusView = cameraFocusView;
	}

	public void setExposureCompensation(float compensation) {
		// The fraction is scaled by max and truncated: 0.555 on max 100 gives progress 55.
		this.mSeekBar.setProgress((int) (((float) this.mSeekBar.getMax()) * compensation));
		ExposureManager.getInstance().setExposureCompensation(compensation);
	}

	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any value other than VISIBLE (0) collapses the linked focus view to an empty rectangle.
		if (visibility != 0 && this.mCameraFocusView != null) {
			this.mCameraFocusView.layout(0, 0, 0, 0);
		}

	}

	public void show() {
		setVisibility(View.VISIBLE);
		removeCallbacks(this);
		postDelayed(this, 2000);
	}
}
