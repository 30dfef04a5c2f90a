/*
 * Orders Size objects by height ascending, breaking ties by width. For example, 1280x720 comes
 * before 1920x1080 because 720 - 1080 is negative.
 */
package app.chip;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        int a1 = ((Size) o1).getHeight();
        int a2 = ((Size) o2).getHeight();
        if (a1 != a2) return a1 - a2;

        return ((Size) o1).getWidth() - ((Size) o2).getWidth();
    }
}
