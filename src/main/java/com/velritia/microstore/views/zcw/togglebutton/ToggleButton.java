/*
 * Keeps the on/off flag separate from the drawn position. toggle and the two setters change the
 * flag, then show either sends the spring towards 1 or 0 or jumps it there. The spring reports to
 * a ToggleSlideListener. onSlideUpdate clamps a slide value to 0..1 and redraws, and onDraw paints
 * the track colour, the shrinking white inside and the knob from that value. Only toggle calls the
 * OnToggleListener.
 */
package com.velritia.microstore.views.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velritia.microstore.views.animation.spring.Spring;

/**
 * Sliding on/off switch. A tap flips it and tells the listener; the knob and the colour follow a
 * spring from 0 (off) to 1 (on).
 */
public class ToggleButton extends View {

	private static final int ON_COLOR = 0xff4ebb7f;
	private static final int OFF_BORDER_COLOR = 0xffdadbda;
	private static final int OFF_COLOR = 0xffffffff;
	private static final int SPOT_COLOR = 0xffffffff;

	/** Whether a tap slides the knob (true) or moves it at once. */
	boolean animate = true;
	private boolean toggleOn;
	/**
	 * Drawn position from 0 (off) to 1 (on), kept in range by onSlideUpdate even when the spring
	 * overshoots.
	 */
	private double slide;
	private OnToggleListener listener;
	private final Spring spring = new Spring();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (50 * density));
		setMinimumHeight((int) (30 * density));
		spring.setListener(new ToggleSlideListener(this));
		setOnClickListener(new ToggleClickListener(this));
	}

	public void setOnToggleChanged(OnToggleListener listener) {
		this.listener = listener;
	}

	/** Flips the state and tells the listener. */
	public void toggle(boolean animate) {
		toggleOn = !toggleOn;
		show(animate);
		if (listener != null) {
			listener.onToggle(toggleOn);
		}
	}

	/** Switches on without telling the listener. */
	public void setToggleOn() {
		// Whether this slides or jumps depends on the animate field, not on an argument.
		toggleOn = true;
		show(animate);
	}

	/** Switches off without telling the listener. */
	public void setToggleOff() {
		toggleOn = false;
		show(animate);
	}

	private void show(boolean animate) {
		if (animate) {
			spring.setEndValue(toggleOn ? 1 : 0);
		} else {
			spring.setCurrentValue(toggleOn ? 1 : 0);
		}
	}

	void onSlideUpdate(double value) {
		// Clamping stops an overshooting spring from drawing the knob past the ends of the track
		// or blending past the end colours.
		slide = Math.min(Math.max(value, 0), 1);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2;
		// The border is a fifteenth of the height; on a switch 30 px tall that is 2 px, with a
		// radius of 15.
		float border = h / 15;
		rect.set(0, 0, w, h);
		paint.setColor(blend(OFF_BORDER_COLOR, ON_COLOR, slide));
		canvas.drawRoundRect(rect, radius, radius, paint);
		// the white inside of the off state shrinks away as the switch turns on
		float scale = (float) (1 - slide);
		float halfW = (w / 2 - border) * scale;
		float halfH = (radius - border) * scale;
		rect.set(w / 2 - halfW, radius - halfH, w / 2 + halfW, radius + halfH);
		paint.setColor(OFF_COLOR);
		canvas.drawRoundRect(rect, halfH, halfH, paint);
		paint.setColor(SPOT_COLOR);
		// The knob centre moves from radius to w − radius; at 100 × 40 px with slide 0.5 it sits
		// at 20 + 60·0.5 = 50.
		canvas.drawCircle(radius + (float) ((w - h) * slide), radius, radius - border, paint);
	}

	/**
	 * Mixes two ARGB colours one byte-wide channel at a time. For a channel going from 0xda to
	 * 0x4e at f = 0.5, the result is 218 + (78 − 218)·0.5 = 148.
	 */
	private static int blend(int from, int to, double f) {
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = (from >>> shift) & 0xff;
			int b = (to >>> shift) & 0xff;
			result |= ((int) (a + (b - a) * f) & 0xff) << shift;
		}
		return result;
	}
}
