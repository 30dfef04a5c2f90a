/*
 * Mutable bean describing one campaign entry in a list, including section header text, category
 * and its order, display period, links, images and display flags. Only getters and setters are
 * defined, so no field is validated, defaulted or derived from another. Because the class
 * implements Serializable, an instance can be written out whole, for example as an Intent extra.
 * EntryCampaign extends this class with entry-specific state and keeps its own eventCode.
 */
package jp.co.jaldevik.my.model;

import java.io.Serializable;

import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

/**
 * Because the class is Serializable, any field added here must itself be serializable or marked
 * transient, or else writing an instance fails at runtime.
 */
public class Campaign implements Serializable {
    /**
     * Picks how a list adapter lays out this entry, for example as a section header row or as a
     * campaign row.
     */
    private ListItemViewType itemViewType;
    // セクションヘッダー表示用テキスト
    private String sectionText;
    // カテゴリ名
    private String categoryName;
    // セクション表示順
    private Integer categoryOrderNo;
    // キャンペーン名
    private String campaignName;
    // キャンペーン開始期間
    private String campaignStartPeriod;
    //キャンペーン終了期間
    private String campaignEndPeriod;
    // サムネイルURL
    private String thumbnailUrl;
    // リンクURL
    private String linkUrl;
    // 外部リンクか否か
    private boolean isExternalLink;
    // NEWアイコンを表示するか否か
    private boolean isShowNewIcon;
    // 主な賞品
    private String mainPrize;
    // ピックアップキャンペーンか否か
    private boolean isPickup;
    //ピックアップ用画像URL
    private String pickupImageUrl;
    // コピーライト
    private String copyright;
    // イベントコード
    private String eventCode;
    // 応募表示文言
    private String campaignOuboSign;
    // シリアル番号
    private int serialNumber;

    public ListItemViewType getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(ListItemViewType itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getSectionText() {
        return sectionText;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns a boxed Integer that stays null until it is set. Code that sorts or compares on it
     * must handle null, or unboxing throws NullPointerException.
     */
    public Integer getCategoryOrderNo() {
        return categoryOrderNo;
    }

    public void setCategoryOrderNo(Integer categoryOrderNo) {
        this.categoryOrderNo = categoryOrderNo;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    /**
     * Periods are kept as raw strings. No date parsing or start-before-end check happens here.
     */
    public String getCampaignStartPeriod() {
        return campaignStartPeriod;
    }

    public void setCampaignStartPeriod(String campaignStartPeriod) {
        this.campaignStartPeriod = campaignStartPeriod;
    }

    public String getCampaignEndPeriod() {
        return campaignEndPeriod;
    }

    public void setCampaignEndPeriod(String campaignEndPeriod) {
        this.campaignEndPeriod = campaignEndPeriod;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The boolean getters use the isX form while their setters use setIsX, which matters to any
     * reflection-based mapping that expects setX.
     */
    public boolean isExternalLink() {
        return isExternalLink;
    }

    public void setIsExternalLink(boolean isExternalLink) {
        this.isExternalLink = isExternalLink;
    }

    public boolean isShowNewIcon() {
        return isShowNewIcon;
    }

    /**
     * Both the NEW icon flag and the other boolean flags default to false until they are set.
     */
    public void setIsShowNewIcon(boolean isShowNewIcon) {
        this.isShowNewIcon = isShowNewIcon;
    }

    public String getMainPrize() {
        return mainPrize;
    }

    public void setMainPrize(String mainPrize) {
        this.mainPrize = mainPrize;
    }

    public boolean isPickup() {
        return isPickup;
    }

    public void setIsPickup(boolean isPickup) {
        this.isPickup = isPickup;
    }

    public String getPickupImageUrl() {
        return pickupImageUrl;
    }

    /**
     * Holds the image for pickup display, and is separate from thumbnailUrl.
     */
    public void setPickupImageUrl(String pickupImageUrl) {
        this.pickupImageUrl = pickupImageUrl;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * EntryCampaign overrides this getter and its setter with its own field, so on an
     * EntryCampaign these calls read and write that subclass field and leave this one unset.
     */
    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getCampaignOuboSign() {
        return campaignOuboSign;
    }

    public void setCampaignOuboSign(String campaignOuboSign) {
        this.campaignOuboSign = campaignOuboSign;
    }

    /**
     * serialNumber is a primitive int, so it reads 0 until it is set.
     */
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getSerialNumber() { return this.serialNumber; }
}
