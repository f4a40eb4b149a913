/*
 * Update listener for a RiseNumberTextView's ValueAnimator that writes each animated value into
 * the view as text.
 */
package com.velritia.microstore.views;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shows each animated whole number; at the end the view is idle again and its end listener is told.
 */
class IntUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RiseNumberTextView view;

	IntUpdateListener(RiseNumberTextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setText(animation.getAnimatedValue().toString());
		// On the final frame it also resets the view's state to 0 and calls its end listener, if
		// one is set.
		if (animation.getAnimatedFraction() >= 1) {
			view.state = 0;
			if (view.onEndListener != null) {
				view.onEndListener.onEnd();
			}
		}
	}
}
