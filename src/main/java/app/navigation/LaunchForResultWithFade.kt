/*
 * Result-launch counterpart of startActivityWithFade: the animation is set right after the launch,
 * so it applies to this transition.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.jaldevik.my.R

/**
 * Starts [intent] for a result through [launcher], fading the new screen in.
 */
fun Activity.launchForResultWithFade(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(intent)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}
