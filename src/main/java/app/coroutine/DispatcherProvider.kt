package app.coroutine

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Device facts the start-up decides on: the runtime permissions granted to the app and the OS
 * version.
 */
class DispatcherProvider(private val context: Context) {

    /**
     * The permissions of the manifest that are granted now.
     */
    fun acceptedList(): List<String> =
        context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty()
            .filter { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /**
     * The SDK level of the OS.
     */
    fun determineOsType(): Int = Build.VERSION.SDK_INT
}
