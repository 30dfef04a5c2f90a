/*
 * Holds a postal address together with a recipient name and phone number, and flattens it into an
 * Android Parcel. writeToParcel writes the eight fields as strings in declaration order, and the
 * private creator reads them back in that same order, so the two sequences must change together.
 * Only the name is non-null, and the creator's !! throws if a parcel carries null there.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AddressData(
        // 住所1
        val address1: String? = null,
        // 住所2
        val address2: String? = null,
        // 国コード
        val countryCode: String? = null,
        // 都市名
        val city: String? = null,
        // 都道府県
        val state: String? = null,
        // 名前
        val name: String,
        // 電話番号
        val phoneNo: String? = null,
        // 郵便番号
        val postalCode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format, so a new field must go in at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(countryCode)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(name)
        parcel.writeString(phoneNo)
        parcel.writeString(postalCode)
    }

    private class AddressDataCreator : Parcelable.Creator<AddressData> {

        override fun createFromParcel(source: Parcel): AddressData =
                source.run {
                    AddressData(
                            address1 = readString(),
                            address2 = readString(),
                            countryCode = readString(),
                            city= readString(),
                            state = readString(),
                            name = readString()!!,
                            phoneNo = readString(),
                            postalCode = readString()
                    )
                }

        override fun newArray(size: Int): Array<AddressData?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressData> = AddressDataCreator()

    }
}
