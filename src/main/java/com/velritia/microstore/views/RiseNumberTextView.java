/*
 * Animates a number shown in a TextView from a start value up to a target with a NineOldAndroids
 * ValueAnimator over a set duration. Callers set the target with setNumber, and optionally the
 * duration and an end listener, then call start. start picks the integer or the float animation by
 * mode and hands each frame to an update listener built with this view. state guards start, so a
 * call made while state is 1 does nothing.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {

	static final int[] thresholds = { 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE };
	private float startValue;
	private float targetValue;
	private long duration = 3000;
	int state = 0;
	private int mode = 2;
	DecimalFormat decimalFormat;
	OnEndListener onEndListener = null;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 整数增长动画
	private void animateInt() {
		// Both bounds are cut to int, so a float range of 1.0 to 99.9 animates from 1 to 99.
		ValueAnimator va = ValueAnimator.ofInt(new int[] { (int) this.startValue, (int) this.targetValue });
		va.setDuration(duration);
		va.addUpdateListener(new IntUpdateListener(this));
		va.start();
	}

	// 浮点增长动画
	private void animateFloat() {
		ValueAnimator va = ValueAnimator.ofFloat(new float[] { this.startValue, this.targetValue });
		va.setDuration(duration);
		va.addUpdateListener(new FloatUpdateListener(this));
		va.start();
	}

	/**
	 * 设置结束数字
	 * 
	 * @param number
	 */
	public void setNumber(float number) {
		// Every call resets the start to 1 and mode to 2, so the next start counts up from 1 with
		// the float animation.
		targetValue = number;
		mode = 2;
		startValue = 1;
	}

	public boolean isRunning() {
		return state == 1;
	}

	// 启动动画,各种参数设置好后就可以调用。
	public void start() {
		if (!isRunning()) {
			// state is set before the animator starts, so isRunning already reports true during
			// the first frame.
			state = 1;
			if (mode == 1)
				animateInt();
			else
				animateFloat();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The pattern gives at least one whole digit and exactly two decimals, e.g. 3.5 becomes
		// 3.50 and 0.5 becomes 0.50.
		decimalFormat = new DecimalFormat("##0.00");
	}

	/**
	 * 设置动画持续时间
	 * 
	 * @param duration
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * 设置动画相关的监听事件，设置动画结束监听
	 * 
	 * @param OnEndListener
	 */
	public void setOnEndListener(OnEndListener OnEndListener) {
		this.onEndListener = OnEndListener;
	}

}
