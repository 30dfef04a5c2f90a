/*
 * Exposes SortComparator.SPECIAL_ORDER as a typed comparator.
 */
package app.chip;

import java.util.Comparator;

import app.model.IndividualCreditLine;

/**
 * The credit lines' display order ({@link SortComparator#SPECIAL_ORDER}).
 */
public class CreditLineOrder {
    /**
     * The field is public and not final, so reassigning it changes the order for every reader.
     */
    @SuppressWarnings("unchecked")
    public static Comparator<IndividualCreditLine> sortComparator = SortComparator.SPECIAL_ORDER;

}
