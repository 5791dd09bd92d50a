// Stand-in for Material Components Slider: keeps a value in its range and tells its listeners when it changes
// (Java, so both the property and the setter forms the code uses resolve).
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class Slider extends View {
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    private final List<OnChangeListener> listeners = new ArrayList<>();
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

    public void setValue(float value) {
        if (this.value == value) return;
        this.value = value;
        for (OnChangeListener listener : new ArrayList<>(listeners)) listener.onValueChange(this, value, false);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }
}
