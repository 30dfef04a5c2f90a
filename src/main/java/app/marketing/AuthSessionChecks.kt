/*
 * Top-level helpers that answer yes/no questions about a possibly null LoginAuth, and Activity
 * extensions that launch screens with fixed flags and animations. Every LoginAuth check walks
 * nullable fields with safe calls. A missing object or list gives false or an empty result and
 * never throws. Frame checks compare appServiceData.frameNo with an AccountType. Tag checks match
 * offerServiceIdList strings against ServiceMenuType.apiName.
 */
package app.marketing

import android.app.Activity
import android.content.Intent
import app.model.AccountLinkStatus
import app.model.AccountType
import app.model.CardSelfUserInfo
import app.model.LoginAuth
import app.model.MemberType
import app.model.SafetySetting
import app.model.ServiceMenuType
import app.model.VisibilityFlag
import jp.co.jaldevik.my.R

/**
 * Returns the first card user whose registrationDivision is MAIN_MEMBER. Returns null if the list
 * is null or has no such user.
 */
fun findMainMember(safetySetting: SafetySetting): CardSelfUserInfo? {
    return safetySetting.cardSelfUserList?.firstOrNull {
        it.registrationDivision == MemberType.MAIN_MEMBER
    }
}

/**
 * All three must hold: the flag is on, the frame is NORMAL or DEBIT, and the validity class is
 * VISIBLE. A null loginAuth fails the last two.
 */
fun isInboxVisible(
    loginAuth: LoginAuth?,
    isEnabledInbox: Boolean,
): Boolean {
    // フレーム種別が NORMAL または DEBIT で、表示フラグが VISIBLE の場合にメールボックスを表示する。
    return isEnabledInbox && hasAnyFrameType(
        loginAuth, AccountType.NORMAL, AccountType.DEBIT
    ) && loginAuth?.payDisplayData?.validJudgeResultClass == VisibilityFlag.VISIBLE
}

/**
 * Keeps the order of the service IDs and any duplicates. IDs with no matching apiName are dropped.
 * A null chain yields an empty list.
 */
fun getCategoriesList(loginAuth: LoginAuth?): List<ServiceMenuType> {
    return loginAuth?.appServiceData?.offerServiceIdList
        ?.mapNotNull { tag ->
            ServiceMenuType.values().find { it.apiName == tag }
        } ?: emptyList()
}

/**
 * Drops each entry whose value is null and narrows the value type. For example, {a=1, b=null}
 * becomes {a=1}.
 */
fun <K, V> Map<out K, V?>.filterNonNullValues(): Map<K, V> =
    entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()

/**
 * Returns false when no frame types are passed, because any() on an empty array is false.
 */
fun hasAnyFrameType(loginAuth: LoginAuth?, vararg frameTypes: AccountType): Boolean =
    frameTypes.any { hasFrameType(loginAuth, it) }

/**
 * True if at least one offered service ID equals the apiName of any given type.
 */
fun hasAnyTag(loginAuth: LoginAuth?, vararg types: ServiceMenuType): Boolean {
    val apiNames = types.map { it.apiName }
    return loginAuth?.appServiceData?.offerServiceIdList?.any { it in apiNames } ?: false
}

/**
 * A null loginAuth or appServiceData makes the left side null, so the result is false for a
 * non-null frameNo.
 */
fun hasFrameType(loginAuth: LoginAuth?, frameNo: AccountType): Boolean =
    loginAuth?.appServiceData?.frameNo == frameNo

fun hasTag(loginAuth: LoginAuth?, type: ServiceMenuType): Boolean =
    loginAuth?.appServiceData?.offerServiceIdList?.contains(type.apiName) ?: false

/**
 * The account type is the login's payment frame.
 */
fun hasAccountType(loginAuth: LoginAuth?, accountType: AccountType): Boolean =
    loginAuth?.appServiceData?.frameNo == accountType

fun isAccountLinkNotApplicable(loginAuth: LoginAuth?): Boolean =
    loginAuth?.accountData?.accountLinkClass == AccountLinkStatus.NOT_APPLICABLE

/**
 * Setting flags replaces any flags the caller already put on the intent. SINGLE_TOP with CLEAR_TOP
 * reuses an existing instance and clears what lies above it. The transition override must follow
 * startActivity to apply to this launch.
 */
fun Activity.startActivityFromBottom(intent: Intent) {
    intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
}

fun Activity.startActivityFromRight(intent: Intent) {
    intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right)
}
