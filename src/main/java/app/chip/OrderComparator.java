/*
 * Orders Integer Ranges by upper bound descending, then lower bound ascending, or orders
 * ChipConfig objects by scale descending, depending on kind.
 */
package app.chip;

import android.util.Range;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Range a = (Range) first;
                Range b = (Range) second;
                // Example: [15,30] against [24,24] gives 24 - 30 = -6, so [15,30] comes first;
                // [15,30] against [30,30] ties, then 15 - 30 = -15.
                int difference = ((Integer) b.getUpper()).intValue() - ((Integer) a.getUpper()).intValue();
                if (difference == 0) {
                    difference = ((Integer) a.getLower()).intValue() - ((Integer) b.getLower()).intValue();
                }
                return difference;

            default:
                ChipConfig requirement = (ChipConfig) first;
                // Any kind other than 0 ends here.
                return ((ChipConfig) second).scale.compareTo(requirement.scale);
        }
    }
}
