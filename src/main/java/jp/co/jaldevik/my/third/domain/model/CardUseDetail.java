/*
 * Immutable except for the label list: every value is set once in the constructor and read by
 * getters, with amounts and dates kept as text exactly as passed. Only the labels are normalised,
 * so getPaymentLabels can be iterated without a null check.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One card use as the use-detail screen shows it: date, shop, amount, how it is paid and the
 * labels of the row. Travels to CardUseDetailActivity as a Serializable extra.
 */
public class CardUseDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String transactionDate;
    private final String merchantName;
    private final String amount;
    private final String paymentTypeName;
    private final String paymentTypeCode;
    private final String paymentCount;
    private final String settlementDate;
    private final String paymentMonth;
    private final String bonusMonth;
    /**
     * Declared as ArrayList rather than List so that the field's type is itself Serializable.
     */
    private final ArrayList<String> paymentLabels;
    private final String paymentLabelNote;

    /**
     * Arguments are stored in this order and none is checked; all but the label list are Strings,
     * so a swapped pair still compiles.
     */
    public CardUseDetail(String transactionDate, String merchantName, String amount,
                         String paymentTypeName, String paymentTypeCode, String paymentCount,
                         String settlementDate, String paymentMonth, String bonusMonth,
                         List<String> paymentLabels, String paymentLabelNote) {
        this.transactionDate = transactionDate;
        this.merchantName = merchantName;
        this.amount = amount;
        this.paymentTypeName = paymentTypeName;
        this.paymentTypeCode = paymentTypeCode;
        this.paymentCount = paymentCount;
        this.settlementDate = settlementDate;
        this.paymentMonth = paymentMonth;
        this.bonusMonth = bonusMonth;
        // Copies the caller's list, so later changes to that list do not reach this object, and
        // null becomes an empty list. Example: passing null gives getPaymentLabels() an empty
        // list; passing ["a"] gives a separate list holding "a".
        this.paymentLabels = paymentLabels == null ? new ArrayList<String>() : new ArrayList<>(paymentLabels);
        this.paymentLabelNote = paymentLabelNote;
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

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    /** The label of the payment kind shown beside the name (empty when none). */
    public String getPaymentTypeCode() {
        return paymentTypeCode;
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

    /** Never null. */
    public List<String> getPaymentLabels() {
        // Returns the internal list itself, so adding to it changes this object.
        return paymentLabels;
    }

    public String getPaymentLabelNote() {
        return paymentLabelNote;
    }
}
