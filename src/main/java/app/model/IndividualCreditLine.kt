/*
 * Describes one credit line by id and name, with three optional amounts and an optional
 * restriction message, and serializes it to a Parcel. Each optional Long is written as a presence
 * flag, followed by the value only when the value is present. createFromParcel reads the same flag
 * to decide whether a Long follows.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class IndividualCreditLine(
    val creditLineId: String,
    val creditLineName: String,
    val availableAmount: Long?,
    val unpaidBalance: Long?,
    val creditLimit: Long?,
    val messageUnderRestriction: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IndividualCreditLine) {
            return false
        }
        if (creditLineId != other.creditLineId) {
            return false
        }
        if (creditLineName != other.creditLineName) {
            return false
        }
        // Comparing the Long? values with != calls equals, so two boxed amounts with the same
        // value match, and null matches only null.
        if (availableAmount != other.availableAmount) {
            return false
        }
        if (unpaidBalance != other.unpaidBalance) {
            return false
        }
        if (creditLimit != other.creditLimit) {
            return false
        }
        if (messageUnderRestriction != other.messageUnderRestriction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = creditLineId.hashCode()
        result = 31 * result + creditLineName.hashCode()
        // Each null field contributes 0 before the running result is multiplied by the next 31.
        result = 31 * result + (availableAmount?.hashCode() ?: 0)
        result = 31 * result + (unpaidBalance?.hashCode() ?: 0)
        result = 31 * result + (creditLimit?.hashCode() ?: 0)
        result = 31 * result + (messageUnderRestriction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IndividualCreditLine(" +
                "creditLineId=$creditLineId, " +
                "creditLineName=$creditLineName, " +
                "availableAmount=$availableAmount, " +
                "unpaidBalance=$unpaidBalance, " +
                "creditLimit=$creditLimit, " +
                "messageUnderRestriction=$messageUnderRestriction" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(creditLineId)
            it.writeString(creditLineName)
            // An amount of 5000 writes 1 and then 5000, while a null amount writes only 0.
            availableAmount?.apply {
                dest.writeInt(1)
                dest.writeLong(this)
            } ?: let {
                dest.writeInt(0)
            }
            unpaidBalance?.apply {
                dest.writeInt(1)
                dest.writeLong(this)
            } ?: let {
                dest.writeInt(0)
            }
            creditLimit?.apply {
                dest.writeInt(1)
                dest.writeLong(this)
            } ?: let {
                dest.writeInt(0)
            }
            // The message may be null. writeString records the null, and readString returns it.
            it.writeString(messageUnderRestriction)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IndividualCreditLine> {
            override fun createFromParcel(parcel: Parcel): IndividualCreditLine {
                return IndividualCreditLine(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<IndividualCreditLine?> = arrayOfNulls(size)
        }
    }
}
