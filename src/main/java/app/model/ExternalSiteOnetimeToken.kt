/*
 * Carries a single one-time token string through a Parcel, with value equality on the token.
 * writeToParcel and the CREATOR each handle exactly one string in the same position.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ExternalSiteOnetimeToken(val onetimeToken: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This must stay the only write, because createFromParcel reads a single string back in
        // this order.
        out.writeString(onetimeToken)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalSiteOnetimeToken) return false
        if (onetimeToken != other.onetimeToken) return false
        return true
    }

    override fun hashCode(): Int {
        return onetimeToken.hashCode()
    }

    override fun toString(): String {
        return "ExternalSiteOnetimeToken(onetimeToken=$onetimeToken)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSiteOnetimeToken> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<ExternalSiteOnetimeToken> {
            override fun createFromParcel(parcel: Parcel): ExternalSiteOnetimeToken {
                // The non-null assertion throws NullPointerException if the parcel holds null at
                // this position. The constructor parameter is non-null, so a null token cannot be
                // represented.
                return ExternalSiteOnetimeToken(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExternalSiteOnetimeToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
