/*
 * Draws a horizontal track with a line filled up to the current value, small dots at interval
 * values and larger labelled circles at point values. setProgressData stores the data and requests
 * a redraw, and onDraw maps each value onto the padded width through xOf. Markers at or below the
 * current value use the app's default color, and the others use the gray track color. Nothing is
 * drawn until data is set.
 */
package com.ellenia.direto.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ellenia.direto.utils.AppSettings;

import java.util.List;
import java.util.Map;

public class DoubleProgressBar extends View {

    /**
     * Point keys are positions on the track, and their values are labels; a null label draws a
     * circle with no text.
     */
    public static final class ProgressData {
        public final double min;
        public final double max;
        public final double current;
        public final Map<Double, String> points;
        public final List<Double> intervals;

        public ProgressData(double min, double max, double current, Map<Double, String> points, List<Double> intervals) {
            this.min = min;
            this.max = max;
            this.current = current;
            this.points = points;
            this.intervals = intervals;
        }
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until setProgressData is called, and onDraw returns early while it is null.
     */
    private ProgressData progressData;

    public DoubleProgressBar(Context context) {
        this(context, null);
    }

    public DoubleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density to get pixels.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeWidth(4 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressData(ProgressData progressData) {
        this.progressData = progressData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressData == null) return;
        // The color is read on every draw, so a changed default color shows on the next redraw.
        int color = AppSettings.get().getDefaultColor();
        progressPaint.setColor(color);
        textPaint.setColor(color);
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        // Insetting by twice the radius keeps the largest circles inside the view; at density 2
        // the radius is 12px and the inset is 24px.
        float y = getPaddingTop() + 2 * radius;
        float left = getPaddingLeft() + 2 * radius;
        float right = getWidth() - getPaddingRight() - 2 * radius;

        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, xOf(progressData.current, left, right), y, progressPaint);
        for (Double interval : progressData.intervals) {
            float x = xOf(interval, left, right);
            // Interval dots use half the radius, so they stay smaller than point circles.
            canvas.drawCircle(x, y, radius / 2, interval <= progressData.current ? progressPaint : trackPaint);
        }
        for (Map.Entry<Double, String> point : progressData.points.entrySet()) {
            float x = xOf(point.getKey(), left, right);
            canvas.drawCircle(x, y, radius, point.getKey() <= progressData.current ? progressPaint : trackPaint);
            if (point.getValue() != null) {
                // The text sits below the circle, at y plus twice the radius plus the text size.
                canvas.drawText(point.getValue(), x, y + 2 * radius + textPaint.getTextSize(), textPaint);
            }
        }
    }

    private float xOf(double value, float left, float right) {
        double range = progressData.max - progressData.min;
        // A zero or negative range puts every value at the left end instead of dividing by zero.
        // With min 0, max 200 and value 50, the fraction is 0.25.
        double fraction = range > 0 ? (value - progressData.min) / range : 0;
        // Clamping keeps out-of-range values at the track ends. With left 24 and right 1024, a
        // fraction of 0.25 gives an x of 274.
        fraction = Math.max(0, Math.min(1, fraction));
        return (float) (left + fraction * (right - left));
    }
}
