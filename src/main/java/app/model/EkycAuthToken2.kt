/*
 * Holds an optional auth token and an optional link ID, both defaulting to null, and parcels them
 * as two strings in declaration order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class EkycAuthToken2(
	/**
	 * トークン
	 */
	val authToken: String?=null,

	/**
	 * リンクID
	 */
	val linkId: String?=null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		writeToParcel(this, out)
	}

	override fun toString(): String {
		return "EkycAuthTokenID(authToken=$authToken, linkId=$linkId)"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<EkycAuthToken2> =
			object : Parcelable.Creator<EkycAuthToken2> {
				override fun createFromParcel(parcel: Parcel): EkycAuthToken2 {
					return EkycAuthToken2(parcel)
				}

				override fun newArray(size: Int): Array<EkycAuthToken2?> {
					return arrayOfNulls(size)
				}
			}

		private fun writeToParcel(token: EkycAuthToken2, out: Parcel) {
			// writeString accepts null, so a missing token or link ID is written as a null entry
			// rather than failing.
			out.writeString(token.authToken)
			out.writeString(token.linkId)
		}

		private fun EkycAuthToken2(parcel: Parcel): EkycAuthToken2 {
			// There is no !! here: readString returns null where a null was written, so nulls
			// survive the round trip unchanged.
			val authToken = parcel.readString()
			val linkId = parcel.readString()
			return EkycAuthToken2(authToken, linkId)
		}
	}
}
