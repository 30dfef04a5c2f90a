/*
 * The server fields are public and read directly. The methods narrow them to one card by
 * holdCardInfoSequence, where null always means all cards. findCard, getItems and
 * toCardSelectDetails all tolerate null lists and never modify the stored ones.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A confirmed DB statement as the server sends it: payment date and total, the cards of the
 * statement and their uses. Saved whole in the screen's state (Serializable).
 */
public class CreditDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String paymentDate;
    public String closingDate;
    /**
     * A Long, so it may be null when the server leaves it out.
     */
    public Long totalAmount;
    public boolean pdfAvailable;
    public boolean csvAvailable;
    public List<Card> cards = new ArrayList<>();
    public List<Item> items = new ArrayList<>();

    /** Never null. */
    public List<Card> getCards() {
        // When cards is null, a fresh empty list is returned each time, so adding to it changes
        // nothing.
        return cards == null ? new ArrayList<Card>() : cards;
    }

    /** The card of the sequence, or null (also for null: all cards). */
    public Card findCard(Long holdCardInfoSequence) {
        if (holdCardInfoSequence == null) {
            return null;
        }
        // Compares with Long.equals, so a card whose sequence is null is never found. If two cards
        // share a sequence, the first match wins.
        for (Card card : getCards()) {
            if (holdCardInfoSequence.equals(card.holdCardInfoSequence)) {
                return card;
            }
        }
        return null;
    }

    /** The uses of one card; all uses for null. */
    public List<Item> getItems(Long holdCardInfoSequence) {
        // Always a new list, so callers may change it freely. An item whose sequence is null
        // appears only in the all-cards result.
        List<Item> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (Item item : items) {
            if (holdCardInfoSequence == null || holdCardInfoSequence.equals(item.holdCardInfoSequence)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Rows of the card picker. */
    public ArrayList<CardSelectDetail> toCardSelectDetails() {
        ArrayList<CardSelectDetail> result = new ArrayList<>();
        for (Card card : getCards()) {
            // Rows follow the order of the cards list, and a missing payAmount is passed as 0L.
            result.add(new CardSelectDetail(card.holdCardInfoSequence, card.cardNumber, card.cardOwner,
                    card.cardName, card.payAmount == null ? 0L : card.payAmount));
        }
        return result;
    }

    /** A card of the statement. */
    public static class Card implements Serializable {
        private static final long serialVersionUID = 1L;
        public Long holdCardInfoSequence;
        public String cardNumber;
        public String cardOwner;
        public String cardName;
        public String cardCompany;
        public String financialInstitution;
        public String branchStore;
        public Long payAmount;

        /**
         * cardOwner is passed as CardInfo's cardOwnerName, the last argument.
         */
        public CardInfo toCardInfo() {
            return new CardInfo(cardName, cardNumber, cardCompany, financialInstitution, branchStore, cardOwner);
        }
    }

    /** One use of the statement. */
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Links the use to a Card of the same statement; getItems filters on it.
         */
        public Long holdCardInfoSequence;
        public String date;
        public String storeName;
        /** Amount used. */
        public Long amount;
        /** Amount paid with this statement. */
        public Long paidAmount;
        public String payType;
        public String payCount;
        public String settlementDate;
        public String paymentMonth;
        public String bonusMonth;
        public List<String> labels = new ArrayList<>();
        public String labelNote;
    }
}
