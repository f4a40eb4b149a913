/*
 * Draws a bitmap clipped to a rounded rectangle with a fixed corner radius, filled by a clamped
 * bitmap shader. The constructor fixes which part of the bitmap is sampled, and each bounds change
 * maps that part onto the bounds through the shader's matrix. Until bounds are set, the target
 * rectangle is empty and draw paints nothing.
 */
package com.torvevia;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {

    protected final float radius;
    protected final int   margin;

    protected final BitmapShader shader;
    protected final Paint        paint;

    protected final RectF rectDst = new RectF();
    /**
     * Part of the bitmap that is sampled: the bitmap inset by margin on every side. A margin of 10
     * on a 100x100 bitmap gives 10,10 to 90,90.
     */
    protected final RectF rectSrc;

    public RoundedBitmapDrawable(Bitmap bitmap, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;

        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.rectSrc = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(shader);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rectDst, radius, radius, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Measured from 0,0 using only the bounds' width and height. Bounds of 200x200 with margin
        // 10 give 10,10 to 190,190.
        rectDst.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

        Matrix matrix = new Matrix();
        // FILL scales each axis on its own. With the figures above, both axes scale by 180/80 =
        // 2.25.
        matrix.setRectToRect(rectSrc, rectDst, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
