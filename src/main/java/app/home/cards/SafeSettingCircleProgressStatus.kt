/*
 * Reduces server security-level info and the login auth to one completion flag per security item.
 * Mail and normeVel always become plain booleans. Phone and jSecure use null to mark an item that
 * is not shown, chosen from the login's service menus or account type.
 */
package app.home.cards

import extensions.hasServices
import extensions.isAccountType
import extensions.isHoujin
import app.model.AccountType
import app.model.CardReleaseStatus
import app.model.LoginAuth
import app.model.NotificationNeed
import app.model.RegistrationStatus
import app.model.SecurityLevelInfo
import app.model.ServiceMenuType

/**
 * セキュリティレベルの登録状態を保持するデータクラス
 *
 * @property mail true：Mail登録済み、false：Mail未登録
 * @property normeVel true：不正検知通知が必要、false：不正検知通知が不要
 * @property jSecure
 *  true：J/Secure（APP認証）登録済み or J/Secure（SW認証）登録済み、false：J/Secure（APP認証）未登録 or J/Secure（SW認証）未登録、
 *  null：J/Secureの表示対象外
 * @property phone true：SMS認証登録済み、false：SMS認証未登録、null：Phoneの表示対象外
 */
data class SafeSettingCircleProgressStatus(
    val mail: Boolean,
    val phone: Boolean?,
    val jSecure: Boolean?,
    val normeVel: Boolean,
) {
    companion object {
        /**
         * Builds the display state from server status; mail and normeVel are always shown,
         * phone and jSecure may be null.
         */
        fun fromStatuses(
            securityLevelInfo: SecurityLevelInfo,
            loginAuth: LoginAuth,
        ): SafeSettingCircleProgressStatus {
            val mail = securityLevelInfo.mailAddressRegistrationStatus == RegistrationStatus.REGISTERED

            // Phone is null when isHoujin holds for the three listed menu types or the account
            // type is DEBIT. Otherwise it is true only when the mobile status is REGISTERED.
            val phone = when {
                loginAuth.isHoujin(
                    ServiceMenuType.HOUJIN_GENERAL,
                    ServiceMenuType.HOUJIN_PLATINUM,
                    ServiceMenuType.API_FAMILY_DETAILS,
                ) ||
                        loginAuth.isAccountType(AccountType.DEBIT) -> null
                else -> {
                    securityLevelInfo.mobileRegistrationStatus == RegistrationStatus.REGISTERED
                }
            }

            // jSecure is shown only when hasServices reports GNAVI_THREED_SECURE. Then either
            // REGISTERED or SW_REGISTERED counts as done, and any other status gives false.
            val jSecure = when {
                loginAuth.hasServices(ServiceMenuType.GNAVI_THREED_SECURE) -> {
                    securityLevelInfo.jsecureRegistrationStatus == CardReleaseStatus.REGISTERED ||
                            securityLevelInfo.jsecureRegistrationStatus == CardReleaseStatus.SW_REGISTERED
                }
                else -> null
            }

            // Only NEED_NOTIFICATION yields true; every other status yields false.
            val normeVel =
                securityLevelInfo.normeVelPushNotificationStatus == NotificationNeed.NEED_NOTIFICATION

            return SafeSettingCircleProgressStatus(
                mail = mail,
                phone = phone,
                jSecure = jSecure,
                normeVel = normeVel,
            )
        }

    }
}
