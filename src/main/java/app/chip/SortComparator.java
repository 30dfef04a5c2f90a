/*
 * Comparator with two shared instances: ORDINAL_ORDER compares OcrFieldSelector.OcrField values by
 * enum ordinal, and SPECIAL_ORDER compares IndividualCreditLine values by credit line id. Passing
 * the wrong element type throws ClassCastException.
 */
package app.chip;


import java.util.Comparator;
import java.util.Objects;
import app.model.IndividualCreditLine;

public final class SortComparator implements Comparator {
    public static final SortComparator SPECIAL_ORDER = new SortComparator(1);
    public static final SortComparator ORDINAL_ORDER = new SortComparator(0);
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // Ordinals are small non-negative ints, so the subtraction cannot overflow; e.g.
                // ordinals 2 and 5 give -3.
                return ((OcrFieldSelector.OcrField) first).ordinal() - ((OcrFieldSelector.OcrField) second).ordinal();
            default:
                // Never returns 0: "07" vs "08" gives 1, "08" vs "07" gives -1, "09" vs "03" gives
                // 1, and two equal ids give -1; a null id throws in compareTo.
                IndividualCreditLine firstLine = (IndividualCreditLine) first;
                IndividualCreditLine secondLine = (IndividualCreditLine) second;
                Comparator<IndividualCreditLine> sortComparator = CreditLineOrder.sortComparator;
                // "07" sorts after "08"; all other ids sort in descending order
                return Objects.equals(firstLine.getCreditLineId(), "07") && Objects.equals(secondLine.getCreditLineId(), "08")
                        || (!Objects.equals(firstLine.getCreditLineId(), "08") || !Objects.equals(secondLine.getCreditLineId(), "07"))
                        && firstLine.getCreditLineId().compareTo(secondLine.getCreditLineId()) > 0 ? 1 : -1;
        }
    }
}
