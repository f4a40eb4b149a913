/*
 * Integrates a spring in 1 ms steps on the main thread. setEndValue sets a target and posts the
 * first step. Each step advances by the elapsed time, calls the listener, and reposts itself 16 ms
 * later until both value and speed are near the target. setCurrentValue cancels any pending step
 * and jumps straight to the value.
 */
package com.velritia.microstore.views.animation.spring;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A damped spring moving a value towards its end value, stepped on the main thread about every
 * 16 ms; its listener is told of each step.
 */
public class Spring {

	/**
	 * Stiffness and damping per unit mass, per second. Since 22 / (2·√266.4) ≈ 0.67 is below 1,
	 * the value overshoots a little before settling.
	 */
	private static final double TENSION = 266.4;
	private static final double FRICTION = 22;
	private static final double REST = 0.005;

	private double value;
	private double endValue;
	private double velocity;
	private long lastTime;
	private SpringListenerAdapter listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			advance();
		}
	};

	public double getValue() {
		return value;
	}

	public void setListener(SpringListenerAdapter listener) {
		this.listener = listener;
	}

	/** Jumps to the value, without motion. */
	public void setCurrentValue(double value) {
		handler.removeCallbacks(step);
		this.value = value;
		endValue = value;
		velocity = 0;
		notifyUpdate();
	}

	/** Moves from the current value to the given one. */
	public void setEndValue(double endValue) {
		this.endValue = endValue;
		handler.removeCallbacks(step);
		// Resetting the clock makes the first step measure from now rather than from the end of an
		// earlier motion.
		lastTime = SystemClock.uptimeMillis();
		handler.post(step);
	}

	void advance() {
		long now = SystemClock.uptimeMillis();
		// 1 ms sub-steps keep the integration stable; a long pause counts as at most 64 ms
		long ms = Math.min(now - lastTime, 64);
		lastTime = now;
		for (long i = 0; i < ms; i++) {
			double force = TENSION * (endValue - value) - FRICTION * velocity;
			velocity += force / 1000;
			value += velocity / 1000;
		}
		// Both conditions are needed: near the target but still fast would overshoot again, and
		// slow but far away has not arrived.
		boolean atRest = Math.abs(velocity) < REST && Math.abs(endValue - value) < REST;
		if (atRest) {
			value = endValue;
			velocity = 0;
		}
		notifyUpdate();
		if (!atRest) {
			handler.postDelayed(step, 16);
		}
	}

	private void notifyUpdate() {
		if (listener != null) {
			listener.onSpringUpdate(this);
		}
	}
}
