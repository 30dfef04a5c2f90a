package app.model

/**
 * 画面表示に使用するvGINQ各種変更エリア種別
 */
enum class AreaClass {

    /**
     * 氏名変更エリア
     */
    NAME_AREA,

    /**
     * 住所・転居受け取り方法変更エリア
     */
    ADDRESS_AREA,

    /**
     * 電話番号変更エリア
     */
    PHONE_AREA,

    /**
     * 所属企業変更エリア
     */
    WORK_AREA,

    /**
     * カード受け取り方法切替エリア
     */
    CARD_AREA,

    /**
     * カード暗証番号変更エリア
     */
    CARD_PASSWORD_AREA,

    /**
     * Eメールアドレス変更エリア
     */
    EMAIL_AREA,

    /**
     * カード解約エリア[IY]
     */
    CARD_WITHDRAWAL_AREA_FOR_JCB_IY,

    /**
     * カード解約エリア[IY以外]
     */
    CARD_WITHDRAWAL_AREA_FOR_EXCEPT_JCB_IY,

    /**
     * ID変更エリア
     */
    MYJCB_ID_CHANGE,

    /**
     * パスワード変更エリア
     */
    MYJCB_PASSWORD_CHANGE,

    /**
     * 最終ログインエリア
     */
    SUMMARY_LOGIN_AREA,

    /**
     * 〔４桁暗証番号〕変更／各種通知設定／カードモードサービスWEB設定
     */
    WEB_SETTING,

    /**
     * 登録解除エリア
     */
    MYJCB_UNREGISTRATION_AREA
}
