package jp.co.jaldevik.my.data.api.jdep.models.response


/**
 * Each entry carries the two-digit code the API sends in value, plus its mapping to the app-side
 * app.model.AreaClass.
 */
enum class AreaClass(val value: String) {
    NAME_AREA("01") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.NAME_AREA
    },
    ADDRESS_AREA("02") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.ADDRESS_AREA
    },
    PHONE_AREA("03") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.PHONE_AREA
    },
    WORK_AREA("04") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.WORK_AREA
    },
    CARD_AREA("05") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.CARD_AREA
    },
    CARD_PASSWORD_AREA("06") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.CARD_PASSWORD_AREA
    },
    EMAIL_AREA("07") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.EMAIL_AREA
    },
    /**
     * Codes 08 and 09 split card withdrawal by whether the card is JCB IY, so each needs its own
     * app.model.AreaClass.
     */
    CARD_WITHDRAWAL_AREA_FOR_JCB_IY("08") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.CARD_WITHDRAWAL_AREA_FOR_JCB_IY
    },
    CARD_WITHDRAWAL_AREA_FOR_EXCEPT_JCB_IY("09") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.CARD_WITHDRAWAL_AREA_FOR_EXCEPT_JCB_IY
    },
    MYJCB_ID_CHANGE("10") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.MYJCB_ID_CHANGE
    },
    MYJCB_PASSWORD_CHANGE("11") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.MYJCB_PASSWORD_CHANGE
    },
    SUMMARY_LOGIN_AREA("12") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.SUMMARY_LOGIN_AREA
    },
    WEB_SETTING("13") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.WEB_SETTING
    },
    MYJCB_UNREGISTRATION_AREA("14") {
        override fun toAreaType(): app.model.AreaClass = app.model.AreaClass.MYJCB_UNREGISTRATION_AREA
    };

    /**
     * Abstract so every new entry is forced to declare its app.model.AreaClass mapping.
     */
    abstract fun toAreaType(): app.model.AreaClass
}
