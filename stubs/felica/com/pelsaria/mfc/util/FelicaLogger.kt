// Stand-in for the FeliCa SDK's com.pelsaria.mfc.util.FelicaLogger (the SDK's trace log).
package com.pelsaria.mfc.util

import android.util.Log

/**
 * The SDK's trace: each line goes to the Android log at the given priority.
 */
object FelicaLogger {
    @JvmStatic
    fun log(priority: Int, format: String, vararg args: Any?) {
        Log.println(priority, "Felica", String.format(format, *args))
    }
}
