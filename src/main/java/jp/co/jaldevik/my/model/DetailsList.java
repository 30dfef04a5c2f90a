/*
 * Mutable bean for one row of a statement or details menu list. It carries the row's view type,
 * detail kind, category enums, texts, amount and flags that control which history buttons and
 * links appear. It also holds error information, both from an API call and from local data, so a
 * row can show an error state. DetailType maps integer ids to the kinds of history, with UNKNOWN
 * as the fallback for any id that does not match.
 */
package jp.co.jaldevik.my.model;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AppConstants.DetailCategory;
import jp.co.jaldevik.my.common.AppConstants.DetailMqCategory;
import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

public class DetailsList {

    /**
     * Each constant carries a fixed integer id that getDetailType uses for reverse lookup, so ids
     * must stay unique for that lookup to be unambiguous.
     */
    public enum DetailType {
        UNKNOWN(0),
        // カード利用履歴
        CREDIT(1),
        // お引き出し履歴
        DEBIT_DETAIL(2),
        // 当座借越利用履歴
        DEBIT_OVERDRAFT(3),
        ;

        private final int id;

        DetailType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose id matches. For
         * example, 2 returns DEBIT_DETAIL, while 9 or -1 return UNKNOWN.
         */
        public static DetailType getDetailType(int id) {
            for (DetailType detailType: DetailType.values()) {
                if (detailType.getId() == id) {
                    return detailType;
                }
            }
            // Falling back to UNKNOWN rather than null means callers never receive null from this
            // lookup.
            return DetailType.UNKNOWN;
        }
    }
    /**
     * Selects the row layout used by a list adapter, such as a section header or a menu row.
     */
    private ListItemViewType itemViewType;
    /**
     * Null until it is set. Only getDetailType supplies the UNKNOWN fallback; this field does not.
     */
    private DetailType detailType;
    //入金/出金などを判別
    private DetailCategory creditType;
    //DBのCATEGORY判別用
    private DetailMqCategory mqDbCategory;
    // セクションヘッダー表示用テキスト
    private String sectionText;
    // メニューテキスト
    private String menuText;
    // 履歴ボタン：過去の取引を見る（クレジット）
    private boolean isPastDetailsCredit;
    // 履歴ボタン：最終返済予定日を見る
    private boolean isFinalReturnMenuCredit;
    // 履歴ボタン：過去の取引を見る
    private boolean isPastDetailsDebit;
    // 履歴ボタン：直近のご返済明細を見る
    private boolean isFinalReturnMenuDebit;
    // 金額
    private String amount;
    // 遷移先がある場合はtrue, ない場合は非活性
    private boolean hasDetailRow;
    // お引き出し明細など外部リンクURL
    private String linkUrl;
    // お引き出し明細など外部リンク時に使用する文言
    private String linkTitle;
    // 直近のご返済金額未確定の場合はtrue
    private boolean notAvailable;
    // バッジを表示し行をクリック可能にする場合true
    private boolean hasBadge;
    // APIのエラー情報格納
    private ApiErrorInfo apiErrorInfo;
    // リストと同じ結果区分格納
    private String resultKubun;
    // ローカルデータ格納時のエラー表示用
    private ErrorInfo errorInfo;
    // DetailMenuListActivityの入金出金の判別
    private int detailMenuListTarget;

    public ListItemViewType getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(ListItemViewType itemViewType) {
        this.itemViewType = itemViewType;
    }

    public DetailType getDetailType() {
        return detailType;
    }

    public void setDetailType(DetailType detailType) {
        this.detailType = detailType;
    }

    public DetailCategory getCreditType() {
        return creditType;
    }

    public void setCreditType(DetailCategory creditType) {
        this.creditType = creditType;
    }

    public String getSectionText() {
        return sectionText;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    public String getMenuText() {
        return menuText;
    }

    public void setMenuText(String menuText) {
        this.menuText = menuText;
    }

    public boolean isPastDetailsCredit() {
        return isPastDetailsCredit;
    }

    public void setIsPastDetailsCredit(boolean pastDetailsCredit) {
        isPastDetailsCredit = pastDetailsCredit;
    }

    public boolean isFinalReturnMenuCredit() {
        return isFinalReturnMenuCredit;
    }

    public void setIsFinalReturnMenuCredit(boolean finalReturnMenuCredit) {
        isFinalReturnMenuCredit = finalReturnMenuCredit;
    }

    public boolean isPastDetailsDebit() {
        return isPastDetailsDebit;
    }

    public void setIsPastDetailsDebit(boolean pastDetailsDebit) {
        isPastDetailsDebit = pastDetailsDebit;
    }

    public boolean isFinalReturnMenuDebit() {
        return isFinalReturnMenuDebit;
    }

    public void setIsFinalReturnMenuDebit(boolean isFinalReturnMenuDebit) {
        this.isFinalReturnMenuDebit = isFinalReturnMenuDebit;
    }

    /**
     * The amount is stored as a display string and is not parsed or formatted here.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The getter is named getHasDetailRow rather than isX, which matters to any reflection-based
     * mapping. When the flag is false, the row has no destination and is shown as inactive.
     */
    public boolean getHasDetailRow() {
        return hasDetailRow;
    }

    public void setHasDetailRow(boolean hasDetailRow) {
        this.hasDetailRow = hasDetailRow;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * When true, the latest repayment amount has not yet been fixed.
     */
    public boolean isNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    /**
     * When true, the row shows a badge and can be clicked.
     */
    public boolean hasBadge() {
        return hasBadge;
    }

    public void setHasBadge(boolean hasBadge) {
        this.hasBadge = hasBadge;
    }

    /**
     * apiErrorInfo holds the error from an API call, while errorInfo holds the error for display
     * when the data was stored locally. Both can be set at once, and nothing here picks between
     * them.
     */
    public ApiErrorInfo getApiErrorInfo() {
        return apiErrorInfo;
    }

    public void setApiErrorInfo(ApiErrorInfo apiErrorInfo) {
        this.apiErrorInfo = apiErrorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * Stores the same result category value that the enclosing list carries.
     */
    public String getResultKubun() {
        return resultKubun;
    }

    public void setResultKubun(String resultKubun) {
        this.resultKubun = resultKubun;
    }

    public DetailMqCategory getMqDbCategory() {
        return mqDbCategory;
    }

    public void setMqDbCategory(DetailMqCategory mqDbCategory) {
        this.mqDbCategory = mqDbCategory;
    }

    /**
     * Tells DetailMenuListActivity whether the row is for deposits or withdrawals. As a primitive
     * int, it reads 0 until it is set.
     */
    public int getDetailMenuListTarget() {
        return this.detailMenuListTarget;
    }

    public void setDetailMenuListTarget(int detailMenuListTarget) {
        this.detailMenuListTarget = detailMenuListTarget;
    }
}
