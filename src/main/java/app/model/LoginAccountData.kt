/*
 * Pairs an account link status with a partner service as a Parcelable, storing each enum by its
 * name in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class LoginAccountData(
    val accountLinkClass: AccountLinkStatus,
    val accountConnectionType: PartnerService
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountLinkClass.name)
        out.writeString(accountConnectionType.name)
    }

    class LoginAccountDataCreator : Parcelable.Creator<LoginAccountData> {
        override fun createFromParcel(parcel: Parcel): LoginAccountData {
            // valueOf throws IllegalArgumentException if a name matches no constant, and the first
            // string read is always the link status.
            return LoginAccountData(AccountLinkStatus.valueOf(parcel.readString()!!), PartnerService.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<LoginAccountData?> {
            return arrayOfNulls<LoginAccountData>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginAccountData> = LoginAccountDataCreator()
    }
}
