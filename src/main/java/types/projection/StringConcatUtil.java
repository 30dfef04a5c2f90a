/*
 * Joins the prefix, the segment's string form (String.valueOf, so null gives "null") and the
 * suffix into a new StringBuilder.
 */
package types.projection;

import segments.Segment;

public final class StringConcatUtil {
    public static StringBuilder concat(String prefix, Segment segment, String suffix) {
        return new StringBuilder().append(prefix).append(segment).append(suffix);
    }
}
