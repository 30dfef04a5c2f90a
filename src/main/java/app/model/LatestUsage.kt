/*
 * Wraps a list of daily usage amounts and parcels it as an int count followed by each item's own
 * parcel record.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * ご利用状況
 */
data class LatestUsage(
	/**
	 * ご利用状況
	 */
	val dailyUsageAmount: List<DailyUsageAmount>
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		writeToParcel(this, out, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LatestUsage> =
			object : Parcelable.Creator<LatestUsage> {
				override fun createFromParcel(parcel: Parcel): LatestUsage {
					return LatestUsage(parcel)
				}

				override fun newArray(size: Int): Array<LatestUsage?> {
					return arrayOfNulls(size)
				}
			}

		private fun writeToParcel(usage: LatestUsage, out: Parcel, flags: Int) {
			val list = usage.dailyUsageAmount
			// The count tells the reader how many records follow; two items give 2 and then two
			// records, and an empty list gives just 0.
			out.writeInt(list.size)
			for (item in list) {
				item.writeToParcel(out, flags)
			}
		}

		private fun LatestUsage(parcel: Parcel): LatestUsage {
			val size = parcel.readInt()
			// The size also serves as a capacity hint, and each item is rebuilt by the
			// DailyUsageAmount creator in the order it was written.
			val list = buildList(size) {
				repeat(size) {
					add(DailyUsageAmount.CREATOR.createFromParcel(parcel))
				}
			}
			return LatestUsage(list)
		}
	}
}
