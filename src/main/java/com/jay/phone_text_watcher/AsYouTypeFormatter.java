/*
 * Formats phone input as it is typed. inputDigit appends each character to a running buffer, then
 * reformats the whole buffer, inserting the separator before the fourth and ninth output
 * characters. For example, "12345678" becomes "123 4567 8"; clear empties the buffer for new
 * input.
 */
package com.jay.phone_text_watcher;

public class AsYouTypeFormatter {

    //Available separators
    public static char SEPARATOR_LINE = '-';
    public static char SEPARATOR_SPACE = ' ';

    //String builder for digits
    public final StringBuilder digits = new StringBuilder();

    //Current separator, space by default
    public char separator = SEPARATOR_SPACE;

    //Return current separator
    public char getSeparator() {
        return separator;
    }

    //Set custom separator
    public void setSeparator(char separator) {
        this.separator = separator;
    }

    //Clear data
    public void clear() {
        digits.setLength(0);
    }

    //Format the text input
    public final String formatWithSeparators(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!text.isEmpty()) {
            for (int i = 0; i < text.length(); i++) {
                // Input positions 3 and 8 are where separators sit in already formatted text, so
                // the character there is kept; a separator anywhere else is dropped.
                if (i == 3 || i == 8 || text.charAt(i) != separator) {
                    stringBuilder.append(text.charAt(i));

                    boolean singleDigit = stringBuilder.length() == 4 || stringBuilder.length() == 9;
                    // If the kept character is itself the separator, as in "123 ", no second one
                    // is inserted.
                    boolean inputended = stringBuilder.charAt(stringBuilder.length() - 1) != separator;

                    if (singleDigit && inputended) {
                        stringBuilder.insert(stringBuilder.length() - 1, separator);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    //Append a character and return the formatted text
    public String inputDigit(char text) {
        digits.append(text);
        String string = digits.toString();

        String formattedText = formatWithSeparators(string);

        // The result is empty only when every character was a dropped separator, such as a lone '
        // ' typed first, and then the raw buffer is returned.
        if (formattedText.length() > 0) {
            return formattedText;
        } else {
            return string;
        }
    }
}
