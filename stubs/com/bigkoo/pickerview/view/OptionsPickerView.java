/*
 * Stand-in for the PickerView library's OptionsPickerView, written from the app's calls; the
 * library is not served by Maven Central. A bottom dialog with a cancel/title/confirm bar and one
 * to three linked NumberPicker wheels: the second column lists options2.get(first index), the third
 * options3.get(first).get(second). Confirm reports the chosen indexes. An item shows its
 * getPickerViewText() when it has one, else its toString(). The centre text colour and size apply
 * from API 29; NumberPicker has no separate outer colour, divider colour or line spacing.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final int[] selected = new int[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        // Giving new lists drops any dialog already built, so the next show() builds new wheels
        // whose column count follows which lists are non-null.
        dialog = null;
        Arrays.fill(wheels, null);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        if (dialog != null) {
            fillWheels(0);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
            fillWheels(0);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(options.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", options.cancelColor);
        TextView title = barText(options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        int columns = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(options.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.contentTextSize, options.context.getResources().getDisplayMetrics()));
            }
            final int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[column] = newVal;
                for (int next = column + 1; next < 3; next++) {
                    selected[next] = 0;
                }
                fillWheels(column + 1);
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);

        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (options.listener != null) {
                options.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        });
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 4 / 3, pad, pad * 4 / 3, pad);
        return view;
    }

    /** Puts each column's items in its wheel from column first on, keeping the indexes inside the lists. */
    private void fillWheels(int first) {
        List<?> column = options1;
        for (int i = 0; i < 3 && wheels[i] != null; i++) {
            if (i == 1) {
                column = selected[0] < options2.size() ? options2.get(selected[0]) : null;
            } else if (i == 2) {
                List<List<T>> byFirst = selected[0] < options3.size() ? options3.get(selected[0]) : null;
                column = byFirst != null && selected[1] < byFirst.size() ? byFirst.get(selected[1]) : null;
            }
            if (i < first) {
                continue;
            }
            int size = column == null ? 0 : column.size();
            String[] labels = new String[Math.max(size, 1)];
            labels[0] = "";
            for (int k = 0; k < size; k++) {
                labels[k] = label(column.get(k));
            }
            selected[i] = Math.max(0, Math.min(selected[i], labels.length - 1));
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(selected[i]);
        }
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item with a public getPickerViewText method gets that text here, found by
            // reflection, whereas the library uses it only for items that implement its
            // IPickerViewData interface and shows toString() for all others.
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
