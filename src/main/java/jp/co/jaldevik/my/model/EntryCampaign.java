/*
 * Adds the state of an entered campaign to Campaign: status, course name and number, the result
 * announcement window, a win comment and the cancel-button flags. It keeps its own eventCode field
 * and overrides the inherited accessors, so on this type the inherited Campaign field is never
 * touched through them. CampaignStatus maps each status to a two-digit string code.
 */
package jp.co.jaldevik.my.model;

public class EntryCampaign extends Campaign{
    // ステータス
    private CampaignStatus campaignStatus;
    // コース名
    private String courseName;
    // 結果案内開始日
    private String resultGuideStartPeriod;
    // 結果案内終了日
    private String resultGuideEndPeriod;
    // イベントコード
    private String eventCode;
    // 当選コメント
    private String winComment;
    // キャンセルボタンを表示するか否か
    private boolean isDisplayCancelButton;
    //キャンセルボタンを活性にするか否か
    private boolean isPossibleCancel;
    // コース№
    private String campaignCourseNo;

    /**
     * Whether the cancel button is shown at all. isPossibleCancel separately controls whether it
     * is enabled, so a button can be shown but disabled.
     */
    public boolean isDisplayCancelButton() {
        return isDisplayCancelButton;
    }

    public void setIsDisplayCancelButton(boolean displayCancelButton) {
        isDisplayCancelButton = displayCancelButton;
    }

    public CampaignStatus getCampaignStatus() {
        return campaignStatus;
    }

    public void setCampaignStatus(CampaignStatus campaignStatus) {
        this.campaignStatus = campaignStatus;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Result guide dates are kept as raw strings, with no parsing or ordering check.
     */
    public String getResultGuideStartPeriod() {
        return resultGuideStartPeriod;
    }

    public void setResultGuideStartPeriod(String resultGuideStartPeriod) {
        this.resultGuideStartPeriod = resultGuideStartPeriod;
    }

    public String getResultGuideEndPeriod() {
        return resultGuideEndPeriod;
    }

    public void setResultGuideEndPeriod(String resultGuideEndPeriod) {
        this.resultGuideEndPeriod = resultGuideEndPeriod;
    }

    public boolean isPossibleCancel() {return isPossibleCancel; }

    public void setIsPossibleCancel(boolean isPossibleCancel) {
        this.isPossibleCancel = isPossibleCancel;
    }

    /**
     * Reads this class's own eventCode, not the field declared in Campaign.
     */
    @Override
    public String getEventCode() {
        return eventCode;
    }

    /**
     * Writes only this class's field, so Campaign's own eventCode stays null for instances of this
     * type.
     */
    @Override
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getCampaignCourseNo() {
        return campaignCourseNo;
    }

    public void setCampaignCourseNo(String campaignCourseNo) {
        this.campaignCourseNo = campaignCourseNo;
    }

    public String getWinComment() {
        return winComment;
    }

    public void setWinComment(String winComment) {
        this.winComment = winComment;
    }

    /**
     * Each status carries a fixed two-digit string code.
     */
    public enum CampaignStatus {
        ENTRY("03"),
        LOTTERY("06"),
        ACCEPTANCE("07"),
        END_LOTTERY("08")
        ;

        private String statusCode;
        CampaignStatus(String code) {
            this.statusCode = code;
        }

        /**
         * Returns the code string as-is, for example "07" for ACCEPTANCE. There is no reverse
         * lookup from a code to a constant here.
         */
        public String getStringCode() {
            return this.statusCode;
        }
    }
}
