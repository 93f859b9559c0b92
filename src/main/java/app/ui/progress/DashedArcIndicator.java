/*
 * Draws an almost full dashed circular ring on a Canvas. The constructor picks stroke width and
 * dash sizes from a density string resource and builds one stroking Paint with a DashPathEffect;
 * setSize must be called before draw so the arc has bounds, and setColor changes the Paint colour
 * in place.
 */
package app.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.secure.and.fastvpn.R;

public class DashedArcIndicator implements ArcIndicator {
    public Paint paint;

    public RectF bounds;

    public int width;
    public int height;
    public int color;

    public int strokeWidth;

    public float dashOn;
    public float dashOff;

    public float bottomInset;
    public float phase;

    /**
     * Context may be null, in which case the default sizes apply; c is the ARGB stroke colour.
     */
    public DashedArcIndicator(Context context, int c) {
        color = c;
        String type;
        if (context != null) {
            type = context.getResources().getString(R.string.drawable_type);
        } else {
            // no context: matches no density, so the default sizes are used
            type = "";
        }
        // Matches the resource string against density names; an unknown value falls to default,
        // which copies the xxhdpi numbers.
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
        // Every branch above sets 30, but this reset makes the bottom inset 0 for all densities,
        // so the ring's bounds end up evenly inset on all four sides.
        bottomInset = 0;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The dash pattern is dashOn pixels drawn then dashOff pixels skipped, offset by phase,
        // for example 8 on and 12.54 off at xxhdpi.
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, phase));
    }

    /**
     * bounds is null until setSize has run. A start angle of -90 + 360 = 270 degrees points to the
     * top of the circle, and a sweep of 359.8 degrees runs clockwise to just short of it.
     */
    public void draw(Canvas canvas){
        float sweepAngle = 359.8f;
        float startAngle = -90f; // 0度从x轴开始，顺时针
        canvas.drawArc(bounds, startAngle + 360 , sweepAngle , false, paint);
    }

    /**
     * Height comes before width in the parameters. The arc is inset 1.7 stroke widths from every
     * edge: with stroke 48 and a 600 by 600 view, the inset is 81.6, giving bounds from 81.6 to
     * 518.4 on both axes.
     */
    public void setSize(int h, int w) {
        width = w;
        height = h;
        bounds = new RectF();
        float adjust = 1.7f;
        bounds.set(strokeWidth * adjust , strokeWidth * adjust , width - strokeWidth * adjust, height -  strokeWidth * adjust - bottomInset);
    }

    public void setColor(int c) {
        this.color = c;
        paint.setColor(c);
    }
}
