/*
 * Drives a WaveView's shift ratio linearly from 0 to 1 over 1000 ms, repeating without end, so the
 * waves cycle once a second. cancel stops the animator and forgets it.
 */
package com.velritia.microstore.views;

import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves a WaveView's waves one wave length a second, endlessly, until cancelled.
 */
public class WaveViewAnimator {

	private final WaveView waveView;
	private ValueAnimator animator;

	public WaveViewAnimator(WaveView waveView) {
		this.waveView = waveView;
	}

	public void start() {
		// Cancelling first means a repeated start never leaves two animators updating the same
		// view.
		cancel();
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				waveView.setWaveShiftRatio(((Float) animation.getAnimatedValue()).floatValue());
			}
		});
		animator.start();
	}

	public void cancel() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}
}
