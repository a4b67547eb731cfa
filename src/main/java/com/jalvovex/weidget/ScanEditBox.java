/*
 * Events from the input, the left icon and the picker are passed to two optional listeners, one
 * full and one without picker events. Each event goes to whichever listeners are set, the full one
 * first. The clear icon is recomputed on every text and focus change, and a touch on the end strip
 * of the input empties it. The picker is rebuilt on each click from the box's own copy of the
 * options and opens on the entry matching the displayed text.
 */
package com.jalvovex.weidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalvovex.R;
import com.jalvovex.databinding.WeidgetEditBoxBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Input box of the scan screen (weidget_edit_box): a left scan icon, the text input with a clear
 * icon while it holds text and focus, and on the right a picker of options (the courier company).
 * Every text change, typed or set through setInputValue, is reported as InputChange; setSelectValue
 * only shows a value, SelectChange is reported for a value picked by the user.
 */
public class ScanEditBox extends LinearLayout {

    private final WeidgetEditBoxBinding binding;
    private final Drawable clearIcon;
    /**
     * Both listeners may be set at once; each handler checks them separately, so a null one is
     * skipped.
     */
    private onChangeListener changeListener;
    private onChangeNoSelectListener noSelectListener;
    private final List<String> optionsData = new ArrayList<>();
    private String selectTitle = "";

    public ScanEditBox(Context context) {
        this(context, null);
    }

    public ScanEditBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = WeidgetEditBoxBinding.inflate(LayoutInflater.from(context), this, true);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        binding.llLeft.setOnClickListener(v -> {
            if (changeListener != null) changeListener.ImageClick();
            if (noSelectListener != null) noSelectListener.ImageClick();
        });
        // SelectClick is reported before showPicker runs, so it fires even when no options are set
        // and nothing opens.
        binding.llSelect.setOnClickListener(v -> {
            if (changeListener != null) changeListener.SelectClick();
            showPicker();
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit, including setText from setInputValue and from the clear
                // touch, so InputChange also reports changes made in code.
                updateClearIcon();
                if (changeListener != null) changeListener.InputChange(s.toString());
                if (noSelectListener != null) noSelectListener.InputChange(s.toString());
            }
        });
        binding.etInput.setOnFocusChangeListener((v, hasFocus) -> {
            updateClearIcon();
            if (changeListener != null) changeListener.InputFocusChange(hasFocus);
            if (noSelectListener != null) noSelectListener.InputFocusChange(hasFocus);
        });
        // A touch on the clear icon at the end of the input empties it.
        binding.etInput.setOnTouchListener((v, event) -> {
            // Index 2 of the relative drawables is the end one; it is null whenever
            // updateClearIcon has hidden the icon, and then the touch is left to the input.
            Drawable end = binding.etInput.getCompoundDrawablesRelative()[2];
            // Only an ACTION_UP inside the icon's strip is consumed; e.g. width 600, paddingEnd 20
            // and an icon 48 wide clear for x >= 532. Other touches return false so cursor
            // placement and typing keep working.
            if (end == null || event.getAction() != MotionEvent.ACTION_UP
                    || event.getX() < binding.etInput.getWidth() - binding.etInput.getPaddingEnd() - end.getBounds().width()) {
                return false;
            }
            // setText triggers afterTextChanged first, so listeners get InputChange("") before
            // ClearClick, and the icon hides because the text is now empty.
            binding.etInput.setText("");
            if (changeListener != null) changeListener.ClearClick();
            if (noSelectListener != null) noSelectListener.ClearClick();
            return true;
        });
    }

    private void updateClearIcon() {
        // The icon shows only while the input is focused and non-empty, so an unfocused box never
        // offers clearing.
        boolean show = binding.etInput.hasFocus() && binding.etInput.length() > 0;
        binding.etInput.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, show ? clearIcon : null, null);
    }

    /**
     * Lists the options in a picker opening on the value shown; nothing opens before options are set.
     */
    private void showPicker() {
        if (optionsData.isEmpty()) {
            return;
        }
        // options1 indexes optionsData. The pick is shown through setSelectValue, which reports
        // nothing, so SelectChange is raised here, and only to the full listener.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            String text = optionsData.get(options1);
            setSelectValue(text);
            if (changeListener != null) changeListener.SelectChange(text);
        })
                .setTitleText(selectTitle)
                .setSubmitColor(getContext().getColor(R.color.theme_color))
                .build();
        picker.setPicker(optionsData);
        // indexOf gives -1 when the shown text is not among the options, and the max turns that
        // into the first entry; e.g. options [A, B] showing B opens on 1, showing nothing opens on
        // 0.
        picker.setSelectOptions(Math.max(optionsData.indexOf(binding.tvSelectText.getText().toString()), 0));
        picker.show();
    }

    public void setOnChangeListener(onChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * For a box without the picker, which is hidden.
     */
    public void setOnChangeListenerNoSelect(onChangeNoSelectListener listener) {
        this.noSelectListener = listener;
        // Hiding the picker row comes with setting this listener, so a box given it has no way to
        // open the picker.
        binding.llSelect.setVisibility(View.GONE);
    }

    public void setInputValue(String value) {
        binding.etInput.setText(value);
        // Moves the cursor to the end of the new text; the setText before it has already reported
        // InputChange.
        binding.etInput.setSelection(binding.etInput.length());
    }

    public void setInputHint(String hint) {
        binding.etInput.setHint(hint);
    }

    public void setInputHintColor(@ColorInt int color) {
        binding.etInput.setHintTextColor(color);
    }

    public void setInputType(int type) {
        binding.etInput.setInputType(type);
    }

    public void setSelectTitle(String title) {
        // Read when the picker is next built, so it affects only the next open.
        this.selectTitle = title;
    }

    public void setSelectValue(String value) {
        binding.tvSelectText.setText(value);
    }

    public void setOptionsData(List<String> list) {
        // Copies the entries, so later changes to the caller's list are not seen; null leaves the
        // options empty and the picker unopenable.
        optionsData.clear();
        if (list != null) {
            optionsData.addAll(list);
        }
    }

    /**
     * 扫描图标着主题色，表示可点击进入查询
     */
    public void highlightLeftIconAsClickableSearch() {
        // Makes the icon visible again, undoing hideLeftIcon.
        binding.llLeft.setVisibility(View.VISIBLE);
        binding.ivLeftIcon.setColorFilter(getContext().getColor(R.color.theme_color));
    }

    public void hideLeftIcon() {
        binding.llLeft.setVisibility(View.GONE);
    }

    public interface onChangeListener {
        void ImageClick();

        void InputChange(String text);

        void ClearClick();

        void InputFocusChange(boolean hasFocus);

        void SelectClick();

        void SelectChange(String text);
    }

    public interface onChangeNoSelectListener {
        void ClearClick();

        void InputChange(String text);

        void ImageClick();

        void InputFocusChange(boolean hasFocus);
    }
}
