/*
 * Launches SydeNixContentChangeActivity for result through the supplied launcher with a
 * slide-in-from-bottom transition, attaching the card list from the given CardUsageState. The held
 * activity is both the intent's context and the launcher's host, so without it nothing is
 * launched.
 */
package app.cardusage2

import android.content.Intent
import app.navigation.launchForResultSlideInBottom
import app.safetysetting.sydenix.CardUsageState
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange.SydeNixContentChangeActivity
import kotlin.jvm.internal.Lambda

class NavigateToContentChangeAction(
    private val navigator: NetworkErrorActivity?,
    private val selection: CardUsageState,
    private val launcher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.IntentSenderRequest, androidx.activity.result.ActivityResult>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (navigator == null) return
        // A null cardSelfUserList leaves the extra out; otherwise the list is copied into an
        // ArrayList, the type the extra requires.
        val intent = Intent(navigator, SydeNixContentChangeActivity::class.java)
        // Pass the current card list to the content change screen.
        selection.cardSelfUserList?.let { list ->
            intent.putParcelableArrayListExtra(
                "restrictionContentChangeCardSelfList",
                ArrayList(list),
            )
        }
        navigator?.launchForResultSlideInBottom(intent, launcher, flags = 201326592)
    }
}
