/*
 * A Parcelable bundle of service flags, with nullable status, auth method and lock-term fields;
 * @Parcelize generates its parcel code.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorleRixServiceData(
        val serviceUsageEnableSign: Boolean,
        val registrationStatus: ServiceStatus2?,
        val addAuthMethodClass: AuthMethod3?,
        val addAuthLockTerm: String?,
        val maintenanceGuideSign: Boolean
) : Parcelable
