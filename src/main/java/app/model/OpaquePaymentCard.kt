/*
 * Packs a sender string, a CardDescriptor and an auth code into a Parcel and rebuilds them in that
 * same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class OpaquePaymentCard(
    val sender: String,
    val cardDescriptor: CardDescriptor,
    val authCode: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpaquePaymentCard> = object : Parcelable.Creator<OpaquePaymentCard> {
            // The descriptor is written inline by its own writeToParcel, with no class name, so it
            // can only be read back through CardDescriptor.CREATOR at exactly this position; a
            // null string read here throws at the !!.
            override fun createFromParcel(parcel: Parcel): OpaquePaymentCard =
                OpaquePaymentCard(
                    parcel.readString()!!,
                    CardDescriptor.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<OpaquePaymentCard?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sender)
        cardDescriptor.writeToParcel(out, flags)
        out.writeString(authCode)
    }
}
