/*
 * Mutable bean for one stored living-cost category. The graph item change presenter reads and
 * writes it back, matches records by category key and overwrites only their order and visibility.
 */
package jp.co.jaldevik.my.third.domain.model.entity;

/**
 * A living-cost category as the member arranged it: its display order (1..n, as text) and
 * whether it is shown in the graph.
 */
public class CardUseRecord {
    /**
     * Key used to match this record against edited graph items, compared with equals.
     */
    private String categoryKey;
    private String categoryName;
    private boolean visible;
    /**
     * Held as text, so any ordering by plain string comparison would put "10" before "2".
     */
    private String displayOrder;
    private String updateDate;
    private String remarks;

    public CardUseRecord() {
    }

    /**
     * Leaves the update date and remarks null.
     */
    public CardUseRecord(String categoryKey, String categoryName, String displayOrder, boolean visible) {
        this.categoryKey = categoryKey;
        this.categoryName = categoryName;
        this.displayOrder = displayOrder;
        this.visible = visible;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
