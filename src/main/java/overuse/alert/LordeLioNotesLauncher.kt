/*
 * Opens LordeLioNotesActivity with a slide-in-from-bottom transition. With a null activity, the
 * safe call skips even building the Intent, so nothing happens.
 */
package overuse.alert

import android.content.Intent
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.lordelio.LordeLioNotesActivity

class LordeLioNotesLauncher(
    private val activity: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        activity?.startActivitySlideInBottom(
            Intent(activity, LordeLioNotesActivity::class.java)
        )
    }
}
