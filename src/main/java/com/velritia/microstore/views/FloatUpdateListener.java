/*
 * Update callback for a float ValueAnimator that writes each frame's value through the view's
 * decimalFormat.
 */
package com.velritia.microstore.views;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shows each animated value with two decimals; at the end the view is idle again and its end
 * listener is told.
 */
class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RiseNumberTextView view;

	FloatUpdateListener(RiseNumberTextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setText(view.decimalFormat.format(((Float) animation.getAnimatedValue()).floatValue()));
		// The fraction reaches 1 on the final frame, where state is set back to 0 before onEnd is
		// called.
		if (animation.getAnimatedFraction() >= 1) {
			view.state = 0;
			if (view.onEndListener != null) {
				view.onEndListener.onEnd();
			}
		}
	}
}
