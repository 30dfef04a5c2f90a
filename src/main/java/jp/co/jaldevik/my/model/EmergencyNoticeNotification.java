/*
 * Holds one item in a combined notice list. A type code together with three references covers the
 * pre-login emergency notice, push and notification items, and guide notices. A flag marks the
 * last item. Nothing here ties the type code to which reference is filled, so a caller has to keep
 * the two consistent.
 */
package jp.co.jaldevik.my.model;

public class EmergencyNoticeNotification {

    // 種別
    public int type;

    // 最終項目フラグ
    private boolean isLastItem;

    // ログイン前緊急通知
    private EmergencyNotice emergencyNotice;

    // プッシュ・お知らせ
    private Notification notification;

    // ガイド
    private GuideNotice guideNotice;

    /**
     * type is also a public field, so it can be read or written directly, bypassing these
     * accessors.
     */
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to false until it is set.
     */
    public boolean getIsLastItem() {
        return this.isLastItem;
    }

    public void setIsLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }

    public EmergencyNotice getEmergencyNotice() {
        return this.emergencyNotice;
    }

    public void setEmergencyNotice(EmergencyNotice emergencyNotice) {
        this.emergencyNotice = emergencyNotice;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public GuideNotice getGuideNotice() {
        return this.guideNotice;
    }

    public void setGuideNotice(GuideNotice guideNotice) {
        this.guideNotice = guideNotice;
    }
}
