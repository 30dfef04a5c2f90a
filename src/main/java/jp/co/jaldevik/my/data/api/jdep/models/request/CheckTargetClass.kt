/*
 * Maps each NoticeBadge to the string id of a check target sent to the API. The ids jump from "4"
 * to "6", so they cannot be derived from declaration order or ordinal.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.NoticeBadge

enum class CheckTargetClass(val id: String) {
    EMERGENCY("1"),
    DETAIL_BADGE("2"),
    CP_BADGE("3"),
    CMS_BADGE("4"),
    FINAL_RETURN_BADGE("6"),
    USAGE_TERMS_AGREEMENT("7"),
    NOTIFICATION_LIST("8");

    companion object {
        /**
         * Values map one-to-one by name, and the when has no else, so a new NoticeBadge will not
         * compile until it is added here.
         */
        fun fromCheckTargetType(checkTargetType: NoticeBadge): CheckTargetClass {
            return when (checkTargetType) {
                NoticeBadge.EMERGENCY -> EMERGENCY
                NoticeBadge.DETAIL_BADGE -> DETAIL_BADGE
                NoticeBadge.CP_BADGE -> CP_BADGE
                NoticeBadge.CMS_BADGE -> CMS_BADGE
                NoticeBadge.FINAL_RETURN_BADGE -> FINAL_RETURN_BADGE
                NoticeBadge.USAGE_TERMS_AGREEMENT -> USAGE_TERMS_AGREEMENT
                NoticeBadge.NOTIFICATION_LIST -> NOTIFICATION_LIST
            }
        }
    }
}
