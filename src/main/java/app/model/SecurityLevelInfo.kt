/*
 * Bundles four status enums and parcels each one as its constant name. CREATOR rebuilds them with
 * enumValueOf in the same order, so the order of strings in writeToParcel must match the
 * constructor order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SecurityLevelInfo(
    val mailAddressRegistrationStatus: RegistrationStatus,
    val mobileRegistrationStatus: RegistrationStatus,
    val jsecureRegistrationStatus: CardReleaseStatus,
    val normeVelPushNotificationStatus: NotificationNeed
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Names rather than ordinals are written, so reordering enum constants leaves parceled
            // data readable, but renaming a constant does not.
            writeString(mailAddressRegistrationStatus.name)
            writeString(mobileRegistrationStatus.name)
            writeString(jsecureRegistrationStatus.name)
            writeString(normeVelPushNotificationStatus.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityLevelInfo> {
            override fun createFromParcel(parcel: Parcel): SecurityLevelInfo =
                SecurityLevelInfo(
                    enumValueOf(parcel.readString()!!),
                    enumValueOf(parcel.readString()!!),
                    enumValueOf(parcel.readString()!!),
                    enumValueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<SecurityLevelInfo?> =
                arrayOfNulls(size)
        }
    }

}
