/*
 * Holds four on/off flags for finance menu features and parcels them as four ints, 1 for true and
 * 0 for false, in declaration order. DEFAULT supplies an instance with every flag off.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class WebFinanceMenuSettings(

	val shiharaimeijinUsageEnableSign: Boolean,

	val paymentPrincipalChangeUsageEnableSign: Boolean,

	val fullPaymentUsageEnableSign: Boolean,

	val contractInquiryUsageEnableSign: Boolean

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		writeToParcel(this, out)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<WebFinanceMenuSettings> =
			object : Parcelable.Creator<WebFinanceMenuSettings> {
				override fun createFromParcel(parcel: Parcel): WebFinanceMenuSettings {
					return WebFinanceMenuSettings(parcel)
				}

				override fun newArray(size: Int): Array<WebFinanceMenuSettings?> {
					return arrayOfNulls(size)
				}
			}

		/**
		 * すべて false の設定
		 */
		@JvmField val DEFAULT: WebFinanceMenuSettings =
			WebFinanceMenuSettings(false, false, false, false)

		private fun writeToParcel(settings: WebFinanceMenuSettings, out: Parcel) {
			// The write order here must match the read order below; swapping two lines on only one
			// side would silently swap those flags on the receiving side.
			out.writeInt(if (settings.shiharaimeijinUsageEnableSign) 1 else 0)
			out.writeInt(if (settings.paymentPrincipalChangeUsageEnableSign) 1 else 0)
			out.writeInt(if (settings.fullPaymentUsageEnableSign) 1 else 0)
			out.writeInt(if (settings.contractInquiryUsageEnableSign) 1 else 0)
		}

		/**
		 * This Parcel-taking overload is what CREATOR calls, and it consumes exactly four ints.
		 */
		private fun WebFinanceMenuSettings(parcel: Parcel):
			WebFinanceMenuSettings {
			// Any non-zero int reads as true, so a written 1 becomes true and a written 0 becomes
			// false.
			val shiharaimeijinUsageEnableSign = parcel.readInt() != 0
			val paymentPrincipalChangeUsageEnableSign = parcel.readInt() != 0
			val fullPaymentUsageEnableSign = parcel.readInt() != 0
			val contractInquiryUsageEnableSign = parcel.readInt() != 0
			return WebFinanceMenuSettings(
				shiharaimeijinUsageEnableSign,
				paymentPrincipalChangeUsageEnableSign,
				fullPaymentUsageEnableSign,
				contractInquiryUsageEnableSign
			)
		}
	}
}
