/*
 * Pairs a card choice with the uses shown for it. A null list becomes an empty one, but a given
 * list is kept, not copied, so the caller and this object share it.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The uses of a DB statement shown for the chosen card (or all cards).
 */
public class UsageDetailList {
    private final Long holdCardInfoSequence;
    private final List<CreditDetailInfo.Item> items;

    public UsageDetailList(Long holdCardInfoSequence, List<CreditDetailInfo.Item> items) {
        this.holdCardInfoSequence = holdCardInfoSequence;
        this.items = items == null ? new ArrayList<CreditDetailInfo.Item>() : items;
    }

    /** null for all cards. */
    public Long getHoldCardInfoSequence() {
        return holdCardInfoSequence;
    }

    public List<CreditDetailInfo.Item> getItems() {
        return items;
    }
}
