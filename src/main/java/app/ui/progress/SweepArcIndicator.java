/*
 * Draws a dashed arc whose length follows a progress value. The constructor chooses stroke and
 * dash sizes from a density string resource and sets up the stroking Paint; setSize computes the
 * arc bounds, setProgress converts progress into a sweep angle, and draw renders from the top of
 * the circle clockwise. setSize must come before draw, and setProgress before draw for a non-empty
 * arc.
 */
package app.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.secure.and.fastvpn.R;

public class SweepArcIndicator implements ProgressIndicator {
    public Paint paint;
    public RectF bounds;

    public int width;
    public int height;
    /**
     * This default is replaced by the constructor's colour argument.
     */
    public int color = 0xFFFF0000;

    /**
     * Divisor in setProgress; a zero value makes the sweep angle infinite or NaN.
     */
    public float maxProgress;
    public float sweepAngle = 0.0f;

    public int strokeWidth;

    public float dashOn;
    public float dashOff;

    public float bottomInset;
    public float phase;
    public float inset;

    /**
     * The angle argument is not stored; the sweep comes only from setProgress.
     */
    public SweepArcIndicator(Context context, int c, float angle, float maxProgress) {
        color = c;
        this.maxProgress = maxProgress;
        String type;
        if (context != null) {
            type = context.getResources().getString(R.string.drawable_type);
        } else {
            // no context: matches no density, so the default sizes are used
            type = "";
        }
        // Unknown density strings use the default branch, which repeats the xxhdpi values.
        switch (type) {
            case "xxhdpi": {
                strokeWidth = 48;
                dashOn = 8;
                dashOff = 12.54f;
                bottomInset = 30;
                phase = 8;
            }
            break;
            case "xhdpi": {
                strokeWidth = 36;
                dashOn = 4;
                dashOff = 9.6f;
                bottomInset = 30;
                phase = 8;
            }
            break;
            case "hdpi": {
                strokeWidth = 24;
                dashOn = 4;
                dashOff = 9.32f;
                bottomInset = 30;
                phase = 8;
            }
            break;
            case "mdpi": {
                strokeWidth = 24;
                dashOn = 4;
                dashOff = 9.14f;
                bottomInset = 30;
                phase = 8;
            }
            break;
            case "xxxhdpi": {
                strokeWidth = 64;
                dashOn = 9;
                dashOff = 13.56f;
                bottomInset = 30;
                phase = 8;
            }
            break;
            default: {
                strokeWidth = 48;
                dashOn = 8;
                dashOff = 12.54f;
                bottomInset = 30;
                phase = 8;
            }
        }
        // Overrides the 30 set in every branch, so the bounds get no extra bottom margin.
        bottomInset = 0;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, phase));
    }

    /**
     * Scales progress linearly onto 359.8 degrees: progress 50 with maxProgress 100 gives 179.9, a
     * half ring.
     */
    public void setProgress(float progress) {
        sweepAngle = (progress * 359.8f / maxProgress);
    }

    /**
     * Starting at -90 + 360 = 270 degrees puts the arc's start at the top, and it grows clockwise
     * by sweepAngle.
     */
    public void draw(Canvas canvas){
        float startAngle = -90f;
        canvas.drawArc(bounds, startAngle + 360 , sweepAngle , false, paint);
    }

    /**
     * Parameters are height then width. inset is 1.7 stroke widths: at xhdpi, 36 times 1.7 is
     * 61.2, so a 400 by 400 view gets bounds from 61.2 to 338.8.
     */
    public void setSize(int h, int w) {
        width = w;
        height = h;
        bounds = new RectF();
        inset = strokeWidth * 1.7f;
        bounds.set(inset , inset , width - inset, height -  inset - bottomInset);
    }

    public void setColor(int c) {
        this.color = c;
        paint.setColor(c);
    }
}
