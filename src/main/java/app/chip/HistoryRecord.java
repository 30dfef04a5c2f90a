/*
 * A typed subclass of DataGroupBundle for the license's change history; it adds no state of its
 * own.
 */
package app.chip;

import java.util.ArrayList;

import token.DataGroupBundle;

/**
 * The changes of the entries read from the driver's license (DF1/EF04), built by the reader in
 * the order of {@link DataGroupBundle}'s fields.
 */
public class HistoryRecord extends DataGroupBundle {
    /**
     * Every argument is forwarded by position to DataGroupBundle's constructor, so the parameter
     * order must match it exactly.
     */
    public HistoryRecord(boolean historyFlag, ArrayList historyFirst, ArrayList historySecond, ArrayList historyThird, ArrayList historyFourth, ArrayList historyFifth, ArrayList historySixth, ArrayList historySeventh, ArrayList historyEighth, DataGroupSet dataGroups, ArrayList<Boolean> markedFlags, ArrayList markedParts) {
        super(historyFlag, historyFirst, historySecond, historyThird, historyFourth, historyFifth, historySixth, historySeventh, historyEighth, dataGroups, markedFlags, markedParts);
    }
}
