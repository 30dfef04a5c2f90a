/*
 * Plain holder for one statement head, filled by one of two constructors: the three-string one
 * sets only the bonus text, total and payment date, and the list one sets only the period and its
 * uses, so the other group stays null. The list of uses is kept non-null, and callers read it
 * through getItems and hasItems.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Head of a statement: for an MQ statement the bonus text, total and payment date; for the latest
 * uses the period they cover and the uses themselves.
 */
public class UsageSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bonusInfo;
    private String totalAmount;
    private String paymentDate;
    private String startDate;
    private String endDate;
    /**
     * Starts as an empty list, so the no-argument and three-string constructors also leave a list
     * in place.
     */
    private List<UsageRecord> items = new ArrayList<>();

    public UsageSummary() {
    }

    public UsageSummary(String bonusInfo, String totalAmount, String paymentDate) {
        this.bonusInfo = bonusInfo;
        this.totalAmount = totalAmount;
        this.paymentDate = paymentDate;
    }

    public UsageSummary(String startDate, String endDate, List<UsageRecord> items) {
        this.startDate = startDate;
        this.endDate = endDate;
        // A null list becomes a new empty list; a given list is held as it is, not copied.
        this.items = items == null ? new ArrayList<UsageRecord>() : items;
    }

    public String getBonusInfo() {
        return bonusInfo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    /** First day of the period, "yyyy-MM-dd". */
    public String getStartDate() {
        return startDate;
    }

    /** Last day of the period, "yyyy-MM-dd". */
    public String getEndDate() {
        return endDate;
    }

    /** Never null. */
    public List<UsageRecord> getItems() {
        // Returns the held list itself, so changes made through it show in this summary.
        return items == null ? new ArrayList<UsageRecord>() : items;
    }

    public boolean hasItems() {
        // False for an empty list as well as a null one.
        return items != null && !items.isEmpty();
    }
}
