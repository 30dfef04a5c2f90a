/*
 * Static text helpers for messages: a minutes value shown as hours or minutes, a digits-only check
 * and a trim of trailing characters.
 */
package jp.co.jaldevik.my.util.message;

/**
 * Numbers of the code payment messages.
 */
public class ErrorMessages {

    /**
     * A time in minutes as the message shows it: whole hours from 60 minutes on ("90" gives "1"),
     * minutes below; a missing or non-numeric time gives "0".
     */
    public static String formatTime(String minutes) {
        int value;
        try {
            value = Integer.parseInt(minutes);
        } catch (NumberFormatException e) {
            return "0";
        }
        // Integer division drops the remainder: "150" gives "2", while "59" stays "59".
        return String.valueOf(value >= 60 ? value / 60 : value);
    }

    /** Whether the text is digits only ("" is). */
    public static boolean isNumeric(String text) {
        return text.matches("[0-9]*");
    }

    /** The text without its last count characters; "" when it is not longer. */
    public static String removeLast(String text, int count) {
        // For example ("abcdef", 2) gives "abcd".
        return text.length() <= count ? "" : text.substring(0, text.length() - count);
    }
}
