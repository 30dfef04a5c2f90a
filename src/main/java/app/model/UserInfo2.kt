/*
 * Carries a user name, an optional mail address, an optional mobile number and a card name. It
 * round-trips them through a Parcel as four strings in declaration order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class UserInfo2(
    val userName: String,
    val mailAddress: String?,
    val mobileNo: String?,
    val cardName: String
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserInfo2) {
            return false
        }
        if (userName != other.userName) {
            return false
        }
        if (mailAddress != other.mailAddress) {
            return false
        }
        if (mobileNo != other.mobileNo) {
            return false
        }
        if (cardName != other.cardName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = userName.hashCode()
        // The nullable fields contribute 0 when absent, which keeps hashCode consistent with
        // equals, where two nulls count as equal.
        result = 31 * result + (mailAddress?.hashCode() ?: 0)
        result = 31 * result + (mobileNo?.hashCode() ?: 0)
        result = 31 * result + cardName.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserInfo(" +
                "userName=$userName, " +
                "mailAddress=$mailAddress, " +
                "mobileNo=$mobileNo, " +
                "cardName=$cardName" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        // mailAddress and mobileNo may be null. writeString records the null, and the matching
        // readString returns it.
        dest.writeString(mailAddress)
        dest.writeString(mobileNo)
        dest.writeString(cardName)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UserInfo2> {
            // Reads the strings in the order they were written. userName and cardName use !!, so a
            // null in either position throws NullPointerException, while the two middle strings
            // stay nullable.
            override fun createFromParcel(parcel: Parcel) = UserInfo2(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<UserInfo2?> = arrayOfNulls(size)
        }
    }
}
