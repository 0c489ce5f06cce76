// Stand-in for SimpleRatingBar (not served here): a row of stars; a touch sets the rating unless it is an indicator.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;

    /**
     * No XML attributes are read, so the star count, the colors and the round star shapes are
     * fixed.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFFC107);
        empty.setColor(0xFFBDBDBD);
    }

    public float getRating() { return rating; }

    public void setRating(float rating) { change(rating, false); }

    public void setIndicator(boolean indicator) { this.indicator = indicator; }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) { this.listener = listener; }

    private void change(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(STARS, value));
        invalidate();
        if (listener != null) listener.onRatingChanged(this, rating, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release at x = 130 on a 500-pixel bar gives ceil(1.3) = 2, so only whole stars are
            // set and there is no step size.
            change((float) Math.ceil(event.getX() / getWidth() * STARS), true);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth() / (float) STARS;
        for (int i = 0; i < STARS; i++) {
            canvas.drawCircle(size * i + size / 2, getHeight() / 2f, size / 3, i < rating ? filled : empty);
        }
    }
}
