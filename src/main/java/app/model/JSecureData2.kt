/*
 * Pairs an AuthMethod with an optional agreement timestamp string and makes the pair Parcelable.
 * The enum is written first, as its name, and the nullable string second; createFromParcel reads
 * them in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class JSecureData2(
    val dnpAuthMethod: AuthMethod,
    val oobAgreementDateTime: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(dnpAuthMethod.name)
        writeString(oobAgreementDateTime)
    }

    companion object CREATOR : Parcelable.Creator<JSecureData2> {
        override fun createFromParcel(parcel: Parcel): JSecureData2 {
            return with(parcel) {
                // valueOf throws IllegalArgumentException if the stored name matches no AuthMethod
                // constant, and !! throws if that name was null.
                JSecureData2(AuthMethod.valueOf(readString()!!), readString())
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<JSecureData2>(size)
    }

    override fun equals(other: Any?): Boolean = this === other || other is JSecureData2
            && dnpAuthMethod == other.dnpAuthMethod
            && oobAgreementDateTime == other.oobAgreementDateTime

    /**
     * Combines both fields as 31 * method hash + time hash, with a null time counting as 0.
     */
    override fun hashCode(): Int {
        var result = dnpAuthMethod.hashCode()
        result = 31 * result + (oobAgreementDateTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JSecureData(dnpAuthMethod=$dnpAuthMethod, oobAgreementDateTime=$oobAgreementDateTime)"
    }
}
