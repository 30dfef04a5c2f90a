/*
 * Holds a user's serial number plus optional card, name, member type, notification and
 * usage-restriction settings; @Parcelize generates the Parcelable code, and every field except
 * userSerialNumber defaults to null.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardSelfUserInfo(
    val userSerialNumber: String,
    val cardNo: String? = null,
    val cardName: String? = null,
    val registrationDivision: MemberType? = null,
    val userName: String? = null,
    val notificationEnabled: Boolean? = null,
    val notificationAmount: String? = null,
    val allDealRestricted: Boolean? = null,
    val overseasUsageRestricted: Boolean? = null,
    val ecUsageRestricted: Boolean? = null,
    val financeUsageRestricted: Boolean? = null,
) : Parcelable
