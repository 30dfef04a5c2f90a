/*
 * Maps link class code strings in responses onto app notice types. Each constant holds its
 * two-digit code in value and overrides toLinkDivision to return the matching NoticeType;
 * LinkClassAdapter picks a constant by comparing value with the incoming string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.NoticeType

enum class LinkClass(val value: String) {
    /**
     * Code "00" means no link, so it maps to NoticeType.NONE rather than a same-named type.
     */
    NO_LINK("00") {
        override fun toLinkDivision(): NoticeType {
            return NoticeType.NONE
        }
    },
    DETAILS_LIST("11") {
        override fun toLinkDivision(): NoticeType {
            return NoticeType.DETAILS_LIST
        }
    },
    ABUSE_DETECTION("12") {
        override fun toLinkDivision(): NoticeType {
            return NoticeType.ABUSE_DETECTION
        }
    },
    OVERDUE_ALERT("13") {
        override fun toLinkDivision(): NoticeType {
            return NoticeType.OVERDUE_ALERT
        }
    },
    ACCOUNT_BALANCE("14") {
        override fun toLinkDivision(): NoticeType {
            return NoticeType.ACCOUNT_BALANCE
        }
    },
    OVERDUE_CONFIRMED("15") {
        override fun toLinkDivision(): NoticeType {
            return NoticeType.OVERDUE_CONFIRMED
        }
    };

    /**
     * Abstract, so every new constant must supply its own mapping.
     */
    abstract fun toLinkDivision(): NoticeType
}
