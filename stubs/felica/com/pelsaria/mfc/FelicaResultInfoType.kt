// Stand-in for the FeliCa SDK's com.pelsaria.mfc.FelicaResultInfoType (a typed result value of the chip service).
package com.pelsaria.mfc

import android.os.Parcel

/**
 * A result of the FeliCa service holding one [value]; subclasses parcel the value after this part,
 * which has nothing of its own to parcel here.
 */
open class FelicaResultInfoType<T>(@JvmField protected var value: T?) {

    protected open fun readFromParcel(parcel: Parcel) = Unit

    open fun writeToParcel(out: Parcel, flags: Int) = Unit
}
