/*
 * Screen-opening helpers for activities based on NetworkErrorActivity. navigateTo picks an Intent
 * from the screen's IntentFactory. openUrl sends a URL either to the browser or to the in-app web
 * view through a result launcher, so the caller is told when the page closes.
 */
package app.ui2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.intent.IntentFactory
import app.navigation.navigateTo
import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity

/**
 * Opens another screen of the app, its Intent made by this screen's [IntentFactory].
 */
fun NetworkErrorActivity.navigateTo(destination: (IntentFactory) -> Intent) = navigateTo(destination(navigation))

/**
 * Opens [url]: in the browser when [isExternal], else in the in-app web view through [launcher], so
 * the caller learns when the page is closed.
 */
fun NetworkErrorActivity.openUrl(url: String, isExternal: Boolean, launcher: ActivityResultLauncher<Intent>) {
    if (isExternal) {
        // The true flag is openLink's external argument; this path gets no result when the page
        // closes.
        openLink(url, true)
    } else {
        // The page address travels in the TARGET_URL extra. The launcher's callback runs when
        // WebContentsActivity finishes.
        launcher.launch(Intent(this, WebContentsActivity::class.java).putExtra("TARGET_URL", url))
    }
}
