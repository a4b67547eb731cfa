/*
 * The checked flag alone decides where the slider sits and what it reads. A click anywhere on the
 * frame flips the flag through setChecked, which moves the slider and then tells the listener.
 */
package com.jalvovex.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalvovex.databinding.WeidgetSliderSwitchBinding;

/**
 * Two-way switch (weidget_slider_switch): the slider tv_slider_switch sits over the left label when
 * off and over the right one when on, and shows that label's text. A tap flips it and tells the
 * listener; it starts off.
 */
public class SliderSwitch extends FrameLayout {

    private final WeidgetSliderSwitchBinding binding;
    private boolean checked = false;
    private OnCheckedChangeListener listener;

    public SliderSwitch(Context context) {
        this(context, null);
    }

    public SliderSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = WeidgetSliderSwitchBinding.inflate(LayoutInflater.from(context), this, true);
        // Before any tap the slider already reads like the left label, matching the unchecked
        // start.
        binding.tvSliderSwitch.setText(binding.tvSliderLeft.getText());
        setOnClickListener(v -> setChecked(!checked));
    }

    private void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveSlider();
        if (listener != null) {
            // The listener hears the new state as the 200 ms slide starts, not when it ends.
            listener.onCheckedChanged(checked);
        }
    }

    private void moveSlider() {
        View slider = binding.tvSliderSwitch;
        View parent = (View) slider.getParent();
        // This is the distance that brings the slider's right edge to the parent's inner right
        // edge; getRight is the laid-out place and ignores translation. E.g. a parent 300 wide
        // with padding 10 and the slider's right at 150 gives 140.
        float end = parent.getWidth() - parent.getPaddingRight() - slider.getRight();
        slider.animate().translationX(checked ? end : 0).setDuration(200).start();
        binding.tvSliderSwitch.setText(checked ? binding.tvSliderRight.getText() : binding.tvSliderLeft.getText());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
