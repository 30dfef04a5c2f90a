/*
 * Bundles an opaque payment card, the last four card digits and an address into one Parcelable.
 * writeToParcel writes the two nested objects through their own writeToParcel calls, with the
 * string in between. CREATOR reads them back through the nested CREATORs in the same order. No
 * null marker is written, so both nested values must be present and each nested reader must
 * consume exactly what its writer wrote.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class GooglePayRegistrationInfo(
    val opaquePaymentCard: OpaquePaymentCard,
    val cardNoLast4digits: String,
    val addressData: AddressData
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "GooglePayRegistrationInfo(opaquePaymentCard=$opaquePaymentCard" +
                ", cardNoLast4digits=$cardNoLast4digits, addressData=$addressData)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here is card, string, address, and createFromParcel reads in that same
        // sequence.
        opaquePaymentCard.writeToParcel(dest, flags)
        dest.writeString(cardNoLast4digits)
        addressData.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GooglePayRegistrationInfo) return false

        if (opaquePaymentCard != other.opaquePaymentCard) return false
        if (cardNoLast4digits != other.cardNoLast4digits) return false
        if (addressData != other.addressData) return false

        return true
    }

    /**
     * Combines the three hashes with the 31 multiplier, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = opaquePaymentCard.hashCode()
        result = 31 * result + cardNoLast4digits.hashCode()
        result = 31 * result + addressData.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GooglePayRegistrationInfo> {
            // Each nested CREATOR reads its own part straight from the shared parcel, so the
            // stream position moves through all three in turn.
            override fun createFromParcel(parcel: Parcel): GooglePayRegistrationInfo {
                return GooglePayRegistrationInfo(
                    opaquePaymentCard = OpaquePaymentCard.CREATOR.createFromParcel(parcel),
                    cardNoLast4digits = parcel.readString()!!,
                    addressData = AddressData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GooglePayRegistrationInfo?> = arrayOfNulls(size)
        }
    }
}
