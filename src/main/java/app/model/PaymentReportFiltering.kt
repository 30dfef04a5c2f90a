/*
 * Holds a card filter and a place filter for a payment report. Each defaults to its no-filter
 * value, and both are parceled as nested Parcelables.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentReportFiltering(
    val cardFilter: SequenceId = SequenceId.Unspecified,
    val placeFilter: PlaceSpecifier = PlaceSpecifier.AnyPlace
) : Parcelable {

    /**
     * True when either filter differs from its default. For example, a SequenceId other than
     * Unspecified paired with AnyPlace still counts as custom.
     */
    val hasCustomFilter: Boolean
        get() =
            !(cardFilter is SequenceId.Unspecified && placeFilter is PlaceSpecifier.AnyPlace)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(cardFilter, flags)
        out.writeParcelable(placeFilter, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentReportFiltering> {
            // Reads the two values in write order using this class's loader. The !! makes a null
            // entry throw rather than fall back to the defaults.
            override fun createFromParcel(parcel: Parcel): PaymentReportFiltering =
                PaymentReportFiltering(
                    parcel.readParcelable<SequenceId>(PaymentReportFiltering::class.java.classLoader)!!,
                    parcel.readParcelable<PlaceSpecifier>(PaymentReportFiltering::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<PaymentReportFiltering?> = arrayOfNulls(size)
        }
    }
}
