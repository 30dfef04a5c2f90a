/*
 * Holds one contract inquiry menu entry, a usage category plus its pattern, and moves it through a
 * Parcel by writing each enum's constant name and rebuilding both enums with valueOf on the way
 * back.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * メニューリスト
 */
data class ContractInquiryMenuList2(
	/**
	 * 利用区分
	 */
	val areaType: AreaType,

	/**
	 * 利用パターン
	 */
	val areaPatternType: RevolvingType,
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		writeToParcel(this, out)
	}

	override fun toString(): String {
		return "ContractInquiryMenuList(areaType=$areaType, areaPatternType=$areaPatternType)"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContractInquiryMenuList2> =
			object : Parcelable.Creator<ContractInquiryMenuList2>{
				override fun createFromParcel(parcel: Parcel): ContractInquiryMenuList2 {
					return ContractInquiryMenuList2(parcel)
				}

				override fun newArray(size: Int): Array<ContractInquiryMenuList2?> {
					return arrayOfNulls(size)
				}
			}

		private fun writeToParcel(menuList: ContractInquiryMenuList2, out: Parcel) {
			// Order is part of the format: the area type name is written first, so it must also be
			// read first.
			out.writeString(menuList.areaType.name)
			out.writeString(menuList.areaPatternType.name)
		}

		private fun ContractInquiryMenuList2(parcel: Parcel): ContractInquiryMenuList2 {
			// valueOf throws IllegalArgumentException if a written name matches no constant, for
			// example after a constant is renamed between writing and reading.
			val areaType = AreaType.valueOf(parcel.readString()!!)
			val areaPatternType = RevolvingType.valueOf(parcel.readString()!!)
			return ContractInquiryMenuList2(areaType, areaPatternType)
		}
	}
}
