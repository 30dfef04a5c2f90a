/*
 * Splits text that is too wide for its space into newline-separated chunks of an estimated fixed
 * character count.
 */
package jp.co.jaldevik.my.common;

/**
 * Text layout help of the code payment screens.
 */
public class AlignTextUtils {

    /**
     * Breaks the text into lines of as many characters as fit in availableWidth, each character
     * counted at the average width of textWidth; text that fits is returned as it is.
     */
    public static CharSequence alignText(String text, float textWidth, float availableWidth) {
        if (text.isEmpty() || textWidth <= availableWidth) {
            return text;
        }
        // E.g. 20 characters measuring 200 into a space of 90 give 10 per character and 9 per
        // line, so chunks of 9, 9 and 2; the floor of 1 keeps the loop advancing when a single
        // character is wider than the space.
        int perLine = Math.max(1, (int) (availableWidth / (textWidth / text.length())));
        StringBuilder lines = new StringBuilder();
        for (int start = 0; start < text.length(); start += perLine) {
            if (start > 0) {
                lines.append('\n');
            }
            lines.append(text, start, Math.min(text.length(), start + perLine));
        }
        return lines;
    }
}
