/*
 * The fields are public and can be read directly or through getters. The filtered getter narrows
 * the uses to one card by holdCardInfoSequence, the key the cards list also carries, with null
 * meaning all cards. The nested CardInfo shadows the top-level CardInfo of the same package, so
 * inside this class CardInfo means the two-field nested type.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An MQ statement (confirmed, unsettled, bonus or skip) as the server sends it: the card, the
 * summary, the uses and the cards the member can narrow the uses to.
 */
public class MQCommonDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    public CardInfo cardInfo;
    public Summary summary;
    /**
     * Starts empty. getDetails() returns this list itself, null included if the field was set to
     * null, while getDetails(Long) never returns null.
     */
    public List<Detail> details = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public Summary getSummary() {
        return summary;
    }

    public List<Detail> getDetails() {
        return details;
    }

    /** Never null. */
    public List<Card> getCards() {
        // A null cards field gives a fresh empty list on each call, so additions to it are lost.
        return cards == null ? new ArrayList<Card>() : cards;
    }

    /** The uses of one card; all uses for null. */
    public List<Detail> getDetails(Long holdCardInfoSequence) {
        // Always a new list, in the stored order. Example: with uses on sequences 1, 2 and null,
        // getDetails(1L) returns only the first and getDetails(null) returns all three. Because of
        // Long.equals, a use with a null sequence is never matched by a number.
        List<Detail> result = new ArrayList<>();
        if (details == null) {
            return result;
        }
        for (Detail detail : details) {
            if (holdCardInfoSequence == null || holdCardInfoSequence.equals(detail.holdCardInfoSequence)) {
                result.add(detail);
            }
        }
        return result;
    }

    /** Card of the statement. */
    public static class CardInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String cardName;
        public String cardNumber;

        public String getCardName() {
            return cardName;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }

    /** Totals of the statement. */
    public static class Summary implements Serializable {
        private static final long serialVersionUID = 1L;
        public String bonusInfo;
        /**
         * The amount and the date are kept as the server's text, unparsed.
         */
        public String totalAmount;
        public String paymentDate;

        public String getBonusInfo() {
            return bonusInfo;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getPaymentDate() {
            return paymentDate;
        }
    }

    /** A card the uses can be narrowed to. */
    public static class Card implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The key that a Detail's holdCardInfoSequence is matched against.
         */
        public Long holdCardInfoSequence;
        public String cardNumber;
        public String cardName;
    }

    /** One use. */
    public static class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        public Long holdCardInfoSequence;
        public String transactionDate;
        public String merchantName;
        /**
         * amount and paidAmount are separate text values; neither is parsed or checked here.
         */
        public String amount;
        public String paidAmount;
        public String paymentTypeName;
        public String paymentCount;
        public String settlementDate;
        public String paymentMonth;
        public String bonusMonth;
        /**
         * Unlike CardUseDetail, which keeps labels as plain Strings, each label here is an object
         * whose text is read through getText.
         */
        public List<Label> labels = new ArrayList<>();
        public String labelNote;
        /**
         * Comes alongside labels and labelNote; nothing here derives one of them from the others.
         */
        public String displayLabel;

        public Long getHoldCardInfoSequence() {
            return holdCardInfoSequence;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getAmount() {
            return amount;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public String getPaymentCount() {
            return paymentCount;
        }

        public String getSettlementDate() {
            return settlementDate;
        }

        public String getPaymentMonth() {
            return paymentMonth;
        }

        public String getBonusMonth() {
            return bonusMonth;
        }

        public List<Label> getLabels() {
            return labels;
        }

        public String getLabelNote() {
            return labelNote;
        }

        public String getDisplayLabel() {
            return displayLabel;
        }

        /** A label of the use (e.g. "リボ変更可"). */
        public static class Label implements Serializable {
            private static final long serialVersionUID = 1L;
            public String text;

            public String getText() {
                return text;
            }
        }
    }
}
