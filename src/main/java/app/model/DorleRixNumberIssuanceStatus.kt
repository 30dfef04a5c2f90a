/*
 * Holds the result of an issuance request: a result code, barcode and QR payloads, three timing
 * strings and an optional auth token. It travels through a Parcel as seven strings in a fixed
 * order. writeToParcel and createFromParcel must list the fields identically. All fields except
 * authToken are read back with a non-null assertion.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class DorleRixNumberIssuanceStatus(
    val issuanceResultCode: String,
    val barcode: String,
    val qrCode: String,
    val barcodeCreateTime: String,
    val barcodeValidLimitDate: String,
    val barcodeAvailableTimeInSec: String,
    val authToken: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DorleRixNumberIssuanceStatus) {
            return false
        }
        // Every field is compared as a string, so barcodeAvailableTimeInSec values of "60" and
        // "060" count as different.
        if (issuanceResultCode != other.issuanceResultCode) {
            return false
        }
        if (barcode != other.barcode) {
            return false
        }
        if (qrCode != other.qrCode) {
            return false
        }
        if (barcodeCreateTime != other.barcodeCreateTime) {
            return false
        }
        if (barcodeValidLimitDate != other.barcodeValidLimitDate) {
            return false
        }
        if (barcodeAvailableTimeInSec != other.barcodeAvailableTimeInSec) {
            return false
        }
        if (authToken != other.authToken) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds all seven fields in declaration order using a multiplier of 31. A null authToken
        // contributes 0, so instances that equals treats as equal always produce the same hash.
        var result = issuanceResultCode.hashCode()
        result = 31 * result + barcode.hashCode()
        result = 31 * result + qrCode.hashCode()
        result = 31 * result + barcodeCreateTime.hashCode()
        result = 31 * result + barcodeValidLimitDate.hashCode()
        result = 31 * result + barcodeAvailableTimeInSec.hashCode()
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DorleRixNumberIssuanceStatus(" +
                "issuanceResultCode=$issuanceResultCode, " +
                "barcode=$barcode, " +
                "qrCode=$qrCode, " +
                "barcodeCreateTime=$barcodeCreateTime, " +
                "barcodeValidLimitDate=$barcodeValidLimitDate, " +
                "barcodeAvailableTimeInSec=$barcodeAvailableTimeInSec, " +
                "authToken=$authToken" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // also only scopes dest as it, and its return value is unused.
        dest.also {
            it.writeString(issuanceResultCode)
            it.writeString(barcode)
            it.writeString(qrCode)
            it.writeString(barcodeCreateTime)
            it.writeString(barcodeValidLimitDate)
            it.writeString(barcodeAvailableTimeInSec)
            // authToken may be null. Parcel.writeString records the null, and the matching
            // readString returns null.
            it.writeString(authToken)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DorleRixNumberIssuanceStatus> {
            override fun createFromParcel(parcel: Parcel): DorleRixNumberIssuanceStatus {
                // The arguments are positional, so their order must match the write order in
                // writeToParcel exactly. A null in any of the first six strings makes the !!
                // assertion throw NullPointerException.
                return DorleRixNumberIssuanceStatus(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DorleRixNumberIssuanceStatus?> = arrayOfNulls(size)
        }
    }
}
