/*
 * Models the choices a dialog can present as four singleton objects, each Parcelable with its own
 * CREATOR. Writing a choice puts a single int marker into the Parcel. Reading consumes that int
 * and returns the same singleton instance, so identity comparisons still hold after a round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * ダイアログ等で表示される選択肢
 */
sealed class ChoiceOption : Parcelable {
    /**
     * 確定
     */
    object Confirm : ChoiceOption() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Confirm> {
            // The marker int is read only to move the Parcel past what writeToParcel wrote; its
            // value is ignored and Confirm itself is returned.
            override fun createFromParcel(parcel: Parcel): Confirm = parcel.readInt().let { Confirm }
            override fun newArray(size: Int): Array<Confirm?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // One int is written even though the object has no state, and each createFromParcel
            // reads exactly one int back, keeping the Parcel position aligned.
            parcel.writeInt(1)
        }
    }

    /**
     * 後で
     */
    object Later : ChoiceOption() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Later> {
            override fun createFromParcel(parcel: Parcel): Later = parcel.readInt().let { Later }
            override fun newArray(size: Int): Array<Later?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * しない
     */
    object Never : ChoiceOption() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Never> {
            override fun createFromParcel(parcel: Parcel): Never = parcel.readInt().let { Never }
            override fun newArray(size: Int): Array<Never?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * 利用停止、スキップ系
     */
    object Skip : ChoiceOption() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Skip> {
            override fun createFromParcel(parcel: Parcel): Skip = parcel.readInt().let { Skip }
            override fun newArray(size: Int): Array<Skip?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
