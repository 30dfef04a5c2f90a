/*
 * Public fields read through getters, two of which map raw codes to AppConstants values:
 * getDisplayCategory maps categoryCode and getMqDbCategory maps mqDbCode.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * One of the latest card uses (the "last 10 days" list): when, where, how much, on which card and
 * how it is paid. The statement kind it belongs to comes with it (categoryCode, mqDbCode).
 */
public class UsageRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    public String date;
    public String storeName;
    /**
     * Kept as text, with the currency in a separate field; nothing here formats or parses it.
     */
    public String amount;
    public String cardNameMain;
    public String cardNameSub;
    public String payType;
    public String payCount;
    public String payMethod;
    public String bonus;
    public List<String> note = new ArrayList<>();
    public String currency;
    /** AppConstants.DetailCategory value ("1".."4"); unsettled when absent. */
    public String categoryCode;
    /** "2" for an MQ statement, anything else DB. */
    public String mqDbCode;

    public String getDate() {
        return date;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardNameMain() {
        return cardNameMain;
    }

    public String getCardNameSub() {
        return cardNameSub;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayCount() {
        return payCount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getBonus() {
        return bonus;
    }

    /** Labels of the use; never null. */
    public List<String> getNote() {
        // A null note gives a fresh empty list on each call. Otherwise the stored list itself is
        // returned, so additions through it change this record.
        return note == null ? new ArrayList<String>() : note;
    }

    public String getCurrency() {
        return currency;
    }

    public AppConstants.DetailCategory getDisplayCategory() {
        AppConstants.DetailCategory category = AppConstants.DetailCategory.fromValue(categoryCode);
        // Whenever DetailCategory.fromValue returns null, the record is shown as
        // UNSETTLED_DISPLAY, so this method never returns null.
        return category == null ? AppConstants.DetailCategory.UNSETTLED_DISPLAY : category;
    }

    public AppConstants.DetailMqCategory getMqDbCategory() {
        // Written as "2".equals so that a null mqDbCode needs no check. Example: "2" gives
        // MQ_DETAIL, while null, "1" or " 2" give DB_DETAIL.
        return "2".equals(mqDbCode) ? AppConstants.DetailMqCategory.MQ_DETAIL : AppConstants.DetailMqCategory.DB_DETAIL;
    }
}
