/*
 * Carries one deal record across a Parcel by hand. writeToParcel writes all twelve properties as
 * strings in declaration order, storing the enum by its name, and CREATOR reads them back in that
 * same order. equals and hashCode use the same twelve properties, so two instances built from
 * equal values compare equal and hash alike.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This is not a data class, so a new property has to be added by hand to toString, writeToParcel,
 * equals, hashCode and createFromParcel.
 */
class DealData2(
    val sequence: String,
    val dealDatetime: String,
    val receiptNo: String?,
    val requestId: String,
    val dealAmount: String,
    val franchiseName: String?,
    val franchiseKanaName: String?,
    val franchiseRomanName: String?,
    val storeName: String,
    val storeKanaName: String?,
    val storeRomanName: String?,
    val dealStatus: PaymentKind
) : Parcelable {
    /**
     * Zero tells Parcel that no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The text starts with the label "DealData", not the class name.
     */
    override fun toString(): String {
        return "DealData(sequence=$sequence, dealDatetime=$dealDatetime, receiptNo=$receiptNo" +
                ", requestId=$requestId, dealAmount=$dealAmount" +
                ", franchiseName=$franchiseName, franchiseKanaName=$franchiseKanaName, franchiseRomanName=$franchiseRomanName" +
                ", storeName=$storeName, storeKanaName=$storeKanaName, storeRomanName=$storeRomanName" +
                ", dealStatus=$dealStatus)"
    }

    /**
     * The write order has to match the read order in createFromParcel exactly, because a Parcel is
     * read back by position. Nullable values are written as null and come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sequence)
        dest.writeString(dealDatetime)
        dest.writeString(receiptNo)
        dest.writeString(requestId)
        dest.writeString(dealAmount)
        dest.writeString(franchiseName)
        dest.writeString(franchiseKanaName)
        dest.writeString(franchiseRomanName)
        dest.writeString(storeName)
        dest.writeString(storeKanaName)
        dest.writeString(storeRomanName)
        // The enum is written by name. If a PaymentKind constant is renamed, valueOf throws
        // IllegalArgumentException when it reads a parcel that holds the old name.
        dest.writeString(dealStatus.name)
    }

    /**
     * Returns false for any object that is not a DealData2. Otherwise every property, including
     * the nullable ones, must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealData2) return false

        if (sequence != other.sequence) return false
        if (dealDatetime != other.dealDatetime) return false
        if (receiptNo != other.receiptNo) return false
        if (requestId != other.requestId) return false
        if (dealAmount != other.dealAmount) return false
        if (franchiseName != other.franchiseName) return false
        if (franchiseKanaName != other.franchiseKanaName) return false
        if (franchiseRomanName != other.franchiseRomanName) return false
        if (storeName != other.storeName) return false
        if (storeKanaName != other.storeKanaName) return false
        if (storeRomanName != other.storeRomanName) return false
        if (dealStatus != other.dealStatus) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain, and Int overflow simply wraps around. A null property
     * adds 0. For example, sequence "1" has hash 49, so the second step starts from 31 * 49 =
     * 1519.
     */
    override fun hashCode(): Int {
        var result = sequence.hashCode()
        result = 31 * result + dealDatetime.hashCode()
        result = 31 * result + (receiptNo?.hashCode() ?: 0)
        result = 31 * result + requestId.hashCode()
        result = 31 * result + dealAmount.hashCode()
        result = 31 * result + (franchiseName?.hashCode() ?: 0)
        result = 31 * result + (franchiseKanaName?.hashCode() ?: 0)
        result = 31 * result + (franchiseRomanName?.hashCode() ?: 0)
        result = 31 * result + storeName.hashCode()
        result = 31 * result + (storeKanaName?.hashCode() ?: 0)
        result = 31 * result + (storeRomanName?.hashCode() ?: 0)
        // An enum hash is based on object identity, so this value is stable only within one
        // process.
        result = 31 * result + dealStatus.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DealData2> {
            // The !! calls throw NullPointerException if a required value was written as null or
            // the parcel is out of step.
            override fun createFromParcel(parcel: Parcel): DealData2 {
                return DealData2(
                    sequence = parcel.readString()!!,
                    dealDatetime = parcel.readString()!!,
                    receiptNo = parcel.readString(),
                    requestId = parcel.readString()!!,
                    dealAmount = parcel.readString()!!,
                    franchiseName = parcel.readString(),
                    franchiseKanaName = parcel.readString(),
                    franchiseRomanName = parcel.readString(),
                    storeName = parcel.readString()!!,
                    storeKanaName = parcel.readString(),
                    storeRomanName = parcel.readString(),
                    dealStatus = PaymentKind.valueOf(parcel.readString()!!)
                )
            }

            // Creates the typed array Parcel needs when it reads arrays of this type.
            override fun newArray(size: Int): Array<DealData2?> = arrayOfNulls(size)
        }
    }
}
