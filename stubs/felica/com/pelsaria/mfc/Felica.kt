// Stand-in for the FeliCa SDK's com.pelsaria.mfc.Felica (the mobile FeliCa chip and its service).
package com.pelsaria.mfc

import android.content.Context

/**
 * The FeliCa chip of the device. The program only probes it: no chip can be had on this host, so
 * [b] always throws and FeliCa counts as unavailable.
 */
object Felica {
    @JvmStatic
    fun b(context: Context): Felica = throw UnsupportedOperationException("no FeliCa chip on this device")
}
