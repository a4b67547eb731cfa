/*
 * Stand-in for the phone text watcher library's TextChangeCallback, written from the app's calls;
 * the library is not served by Maven Central. Gets the typed number without separators and whether
 * it is a complete 11-character phone number.
 */
package com.jay.phone_text_watcher;

public interface TextChangeCallback {
    void afterTextChanged(String originPhone, boolean isComplete);
}
