/*
 * Supplies the OS and app version strings; the app version is read from the injected AppConfig.
 */
package vc

import android.os.Build
import app.model.AppConfig

/**
 * Values of the device and app that the API headers carry.
 */
class DeviceInfo(private val appConfig: AppConfig) {
    /** OS class code of Android. */
    fun osClass(): String = "2"

    /**
     * A null release string becomes empty.
     */
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun appVersion(): String = appConfig.versionName
}
