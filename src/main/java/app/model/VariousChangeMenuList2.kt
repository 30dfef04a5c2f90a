/*
 * Describes one change-menu row as an area, a display pattern and a button element, and writes all
 * three to a Parcel as enum names.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 画面表示に使用するvGINQ各種変更申込明細
 *
 * @property areaClass エリア種別
 * @property areaPatternClass 画面表示種別
 * @property buttonPatternClass ボタン種別
 */
data class VariousChangeMenuList2(
    val areaClass: AreaClass,
    val areaPatternClass: AreaPattern,
    val buttonPatternClass: ScreenElement

) : Parcelable {
    /**
     * Reads the names in write order; a null string throws through !!, and a name no longer in its
     * enum makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        AreaClass.valueOf(parcel.readString()!!),
        AreaPattern.valueOf(parcel.readString()!!),
        ScreenElement.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.areaClass.name)
        parcel.writeString(this.areaPatternClass.name)
        parcel.writeString(this.buttonPatternClass.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "VariousChangeMenuList(areaClass=$areaClass, areaPatternClass=$areaPatternClass, buttonPatternClass=$buttonPatternClass)"

    /**
     * Lets Android rebuild instances and typed arrays of them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VariousChangeMenuList2> {
        override fun createFromParcel(parcel: Parcel): VariousChangeMenuList2 {
            return VariousChangeMenuList2(parcel)
        }

        override fun newArray(size: Int): Array<VariousChangeMenuList2?> {
            return arrayOfNulls(size)
        }
    }
}
