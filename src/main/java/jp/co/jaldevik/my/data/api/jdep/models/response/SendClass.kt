/*
 * Maps two-digit destination codes to ContactDestination2 and back. Each constant stores its code
 * in id and converts itself through toOTPSendDestinationClass, while the companion's
 * fromOTPSendDestinationClass does the reverse. Both directions pair constants of the same name,
 * so converting a constant there and back returns it.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ContactDestination2

/**
 * id holds the wire code, for example "11" for PC_MAIL and "99" for NO_DESTINATION.
 */
enum class SendClass(val id: String) {

    /**
     * 自宅電話番号
     */
    HOME_PHONE("01") {

        override fun toOTPSendDestinationClass(): ContactDestination2 {
            return ContactDestination2.HOME_PHONE
        }
    },

    /**
     * 携帯電話番号
     */
    MOBILE_PHONE("02") {
        override fun toOTPSendDestinationClass(): ContactDestination2 {
            return ContactDestination2.MOBILE_PHONE
        }
    },

    /**
     * 勤務先電話番号
     */
    OFFICE_PHONE("03") {
        override fun toOTPSendDestinationClass(): ContactDestination2 {
            return ContactDestination2.OFFICE_PHONE
        }
    },

    /**
     * PCメールアドレス
     */
    PC_MAIL("11") {
        override fun toOTPSendDestinationClass(): ContactDestination2 {
            return ContactDestination2.PC_MAIL
        }
    },

    /**
     * 携帯メールアドレス
     */
    MOBILE_MAIL("12") {
        override fun toOTPSendDestinationClass(): ContactDestination2 {
            return ContactDestination2.MOBILE_MAIL
        }
    },

    /**
     * 送信先未選択
     */
    NO_DESTINATION("99") {
        override fun toOTPSendDestinationClass(): ContactDestination2 {
            return ContactDestination2.NO_DESTINATION
        }
    };

    /**
     * このEnumをOTP送信先区分へ変換する
     *
     * @return 変換後のEnum
     */
    abstract fun toOTPSendDestinationClass(): ContactDestination2

    companion object {

        /**
         * The when is used as an expression and has no else branch, so it must name every
         * ContactDestination2 case. If a case is added there, this stops compiling until the case
         * is mapped. For example, PC_MAIL maps back to PC_MAIL with id "11".
         */
        fun fromOTPSendDestinationClass(sendDestinationClass: ContactDestination2): SendClass {
            return when (sendDestinationClass) {
                ContactDestination2.HOME_PHONE -> HOME_PHONE
                ContactDestination2.MOBILE_PHONE -> MOBILE_PHONE
                ContactDestination2.OFFICE_PHONE -> OFFICE_PHONE
                ContactDestination2.PC_MAIL -> PC_MAIL
                ContactDestination2.MOBILE_MAIL -> MOBILE_MAIL
                ContactDestination2.NO_DESTINATION -> NO_DESTINATION
            }
        }
    }
}
