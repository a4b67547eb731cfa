/*
 * Stand-in for the phone text watcher library's PhoneTextWatcher, written from the app's calls; the
 * library is not served by Maven Central. Rewrites the field as the user types through the tree's
 * AsYouTypeFormatter (3-4-4 groups with the given separator), keeps the cursor after the same
 * characters, lets a backspace over a separator remove the character before it, and passes the
 * text without separators to the callback.
 */
package com.jay.phone_text_watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class PhoneTextWatcher implements TextWatcher {

    private final AsYouTypeFormatter formatter = new AsYouTypeFormatter();
    private TextChangeCallback callback;
    private boolean selfChange;
    private boolean separatorDeleted;

    public PhoneTextWatcher(char separator) {
        formatter.setSeparator(separator);
    }

    public void setTextChangedCallback(TextChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        separatorDeleted = !selfChange && count == 1 && after == 0 && s.charAt(start) == formatter.getSeparator();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        int cursor = Selection.getSelectionEnd(s);
        if (cursor < 0) {
            cursor = s.length();
        }
        if (separatorDeleted && cursor > 0) {
            // The separator comes back with the reformat, so the character before it goes instead.
            separatorDeleted = false;
            selfChange = true;
            s.delete(cursor - 1, cursor);
            selfChange = false;
            cursor--;
        }
        char separator = formatter.getSeparator();
        int kept = 0;
        StringBuilder origin = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != separator) {
                origin.append(s.charAt(i));
                if (i < cursor) {
                    kept++;
                }
            }
        }
        formatter.clear();
        String formatted = "";
        for (int i = 0; i < origin.length(); i++) {
            formatted = formatter.inputDigit(origin.charAt(i));
        }
        if (!formatted.contentEquals(s)) {
            selfChange = true;
            s.replace(0, s.length(), formatted);
            selfChange = false;
            int position = 0;
            for (int seen = 0; position < s.length() && seen < kept; position++) {
                if (s.charAt(position) != separator) {
                    seen++;
                }
            }
            Selection.setSelection(s, Math.min(position, s.length()));
        }
        if (callback != null) {
            callback.afterTextChanged(origin.toString(), origin.length() == 11);
        }
    }
}
