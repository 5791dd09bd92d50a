// Stand-in for Material Components Slider: keeps a value in its range, draws a track with a thumb, follows a
// finger along the track and tells its listeners when the value changes (Java, so both the property and the
// setter forms the code uses resolve).
package com.google.android.material.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class Slider extends View {
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    private final List<OnChangeListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float valueFrom = 0f;
    private float valueTo = 1f;
    private float value = 0f;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
    }

    public float getValue() {
        return value;
    }

    /**
     * There is no range check here; Material's Slider throws IllegalStateException for a value
     * outside valueFrom..valueTo.
     */
    public void setValue(float value) {
        change(value, false);
    }

    private void change(float value, boolean fromUser) {
        if (this.value == value) return;
        this.value = value;
        invalidate();
        for (OnChangeListener listener : new ArrayList<>(listeners)) listener.onValueChange(this, value, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action moves the value, even while the view is disabled, and no step size
        // applies, unlike Material's Slider.
        float along = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        change(valueFrom + (valueTo - valueFrom) * along, true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = valueTo > valueFrom ? getWidth() * (value - valueFrom) / (valueTo - valueFrom) : 0f;
        paint.setColor(0xFFBDBDBD);
        canvas.drawRect(0f, y - 2f, getWidth(), y + 2f, paint);
        paint.setColor(0xFF3D7EFF);
        canvas.drawCircle(x, y, getHeight() / 4f, paint);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }
}
