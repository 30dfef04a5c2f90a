package app.chip;


import java.util.Comparator;
import java.util.Objects;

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
                // Orders fields by their enum declaration order.
                return ((OcrFieldSelector.OcrField) first).ordinal() - ((OcrFieldSelector.OcrField) second).ordinal();
            default:
                CreditLine firstLine = (CreditLine) first;
                CreditLine secondLine = (CreditLine) second;
                Comparator<CreditLine> sortComparator = CreditLineOrder.sortComparator;
                // "07" sorts after "08"; all other ids sort in descending order
                return Objects.equals(firstLine.creditLineId, "07") && Objects.equals(secondLine.creditLineId, "08")
                        || (!Objects.equals(firstLine.creditLineId, "08") || !Objects.equals(secondLine.creditLineId, "07"))
                        && firstLine.creditLineId.compareTo(secondLine.creditLineId) > 0 ? 1 : -1;
        }
    }
}
