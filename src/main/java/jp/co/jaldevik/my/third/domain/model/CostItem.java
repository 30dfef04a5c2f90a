/*
 * Each row is built by one of two factories, so a section row carries only a title and a use row
 * carries only its entry. The convenience getters read the entry and return null on section rows.
 */
package jp.co.jaldevik.my.third.domain.model;

import jp.co.jaldevik.my.common.CategoryTypes;

/**
 * One row of the living-cost details: a month's section title, or one use of that month.
 */
public class CostItem {
    private final CategoryTypes.ListItemViewType viewType;
    private final String sectionTitle;
    private final CostDetailBean.CostDetailEntry detail;

    /**
     * Private, so rows come only from section or use.
     */
    private CostItem(CategoryTypes.ListItemViewType viewType, String sectionTitle, CostDetailBean.CostDetailEntry detail) {
        this.viewType = viewType;
        this.sectionTitle = sectionTitle;
        this.detail = detail;
    }

    public static CostItem section(String title) {
        return new CostItem(CategoryTypes.ListItemViewType.SECTION, title, null);
    }

    /**
     * use(null) still makes an ITEM row, but its hasData is false and all its entry getters return
     * null.
     */
    public static CostItem use(CostDetailBean.CostDetailEntry detail) {
        return new CostItem(CategoryTypes.ListItemViewType.ITEM, null, detail);
    }

    public CategoryTypes.ListItemViewType getViewType() {
        return viewType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public CostDetailBean.CostDetailEntry getDetail() {
        return detail;
    }

    /** False for a row without a use. */
    public boolean hasData() {
        return detail != null;
    }

    /** False when the use has no amount or one of 0 yen. */
    public boolean hasUsage() {
        String amount = getAmount();
        // Example: "0" and "000" match "0+" and give false, while "1200" gives true; "0.0" and
        // "-0" do not match, so they give true. Section rows give false because getAmount is null.
        return amount != null && !amount.isEmpty() && !amount.matches("0+");
    }

    public String getAmount() {
        return detail == null ? null : detail.getAmount();
    }

    public String getShopName() {
        return detail == null ? null : detail.getShopName();
    }

    public String getUseDate() {
        return detail == null ? null : detail.getUsageDate();
    }

    public String getPaymentWay() {
        return detail == null ? null : detail.getPaymentMethod();
    }
}
