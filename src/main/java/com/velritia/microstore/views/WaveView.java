/*
 * Draws two translucent white sine-wave fills, the front one over the back one, each offset by the
 * shift ratio that setWaveShiftRatio stores before asking for a redraw. In circle mode the canvas
 * is first clipped to the largest centred circle, and save/restore keeps that clip out of later
 * drawing.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two translucent sine waves filling the lower half of the view; WaveViewAnimator moves them
 * sideways through the wave shift ratio (0 to 1 is one wave length).
 */
public class WaveView extends View {

	private static final float WATER_LEVEL = 0.5f;
	/**
	 * Both are fractions of the view height: the wave centre sits at half the height and swings 5
	 * percent above and below it.
	 */
	private static final float AMPLITUDE = 0.05f;

	private float waveShiftRatio;
	private WaveShapeType shapeType = WaveShapeType.CIRCLE;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShapeType(WaveShapeType shapeType) {
		this.shapeType = shapeType;
		invalidate();
	}

	public void setWaveShiftRatio(float waveShiftRatio) {
		this.waveShiftRatio = waveShiftRatio;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			return;
		}
		canvas.save();
		if (shapeType == WaveShapeType.CIRCLE) {
			path.reset();
			path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
			canvas.clipPath(path);
		}
		// An extra quarter-wavelength shift puts the back wave out of phase with the front one.
		drawWave(canvas, w, h, waveShiftRatio + 0.25f, 0x28ffffff);
		drawWave(canvas, w, h, waveShiftRatio, 0x3cffffff);
		canvas.restore();
	}

	private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
		path.reset();
		path.moveTo(0, h);
		for (int x = 0; x <= w; x += 2) {
			// Across the width x covers exactly one period, so a shift of 1 draws the same curve
			// as a shift of 0.
			double angle = 2 * Math.PI * (x / (double) w + shift);
			path.lineTo(x, (float) (h * (WATER_LEVEL + AMPLITUDE * Math.sin(angle))));
		}
		path.lineTo(w, h);
		path.close();
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}
}
