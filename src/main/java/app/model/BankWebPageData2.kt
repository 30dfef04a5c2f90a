/*
 * Carries a bank web page link, its URL and its display name, across Android parcels by writing
 * both strings and reading them back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class BankWebPageData2(

	/**
	 * 銀行WebページURL
	 */
	val bankWebPageUrl: String,

	/**
	 * 銀行Webページリンク名
	 */
	val bankWebPageLinkName: String
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Delegates to the companion helper so the writing order sits next to the matching reader.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		writeToParcel(this, out)
	}

	override fun toString(): String {
		return "BankWebPageData(bankWebPageUrl=$bankWebPageUrl, bankWebPageLinkName=$bankWebPageLinkName)"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BankWebPageData2> =
			object : Parcelable.Creator<BankWebPageData2> {
				override fun createFromParcel(parcel: Parcel): BankWebPageData2 {
					return BankWebPageData2(parcel)
				}

				override fun newArray(size: Int): Array<BankWebPageData2?> {
					return arrayOfNulls(size)
				}
			}

		private fun writeToParcel(pageData: BankWebPageData2, out: Parcel) {
			out.writeString(pageData.bankWebPageUrl)
			out.writeString(pageData.bankWebPageLinkName)
		}

		/**
		 * Kotlin resolves this over the primary constructor because its argument is a Parcel; the
		 * !! calls rely on both strings having been written non-null, which the non-null fields
		 * guarantee.
		 */
		private fun BankWebPageData2(parcel: Parcel): BankWebPageData2 {
			val bankWebPageUrl = parcel.readString()!!
			val bankWebPageLinkName = parcel.readString()!!
			return BankWebPageData2(bankWebPageUrl, bankWebPageLinkName)
		}
	}
}
