/*
 * Reads this app's own version name from the package manager, which may be null.
 */
package app.aboutapp

import android.content.Context

class VersionNameFetcher(private val context: Context) : () -> String? {
    override fun invoke(): String? = context.packageManager
        .getPackageInfo(context.packageName, 0)
        .versionName
}
