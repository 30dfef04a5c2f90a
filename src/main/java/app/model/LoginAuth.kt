/*
 * Groups seven data parts of a login into one Parcelable value; only jSecureData may be null, and
 * the other six are required.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginAuth(
    val cardData: LoginCardData,
    val appServiceData: AppServiceData,
    val payDisplayData: PayDisplayData,
    val loginGuideData: LoginGuideData,
    val accountData: LoginAccountData,
    val dorleRixServiceData: DorleRixServiceData,
    val jSecureData: JSecureData2?,
) : Parcelable
