/*
 * Callable that, when run, opens LordeLioAnnotationActivity from the held NetworkErrorActivity
 * using the slide-in-right start helper.
 */
package overuse.alert

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.lordelio.LordeLioAnnotationActivity

class OpenLordeLioAnnotationAction(
    val activity: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        // If activity is null, the safe call skips everything, so nothing starts and no error is
        // raised.
        activity?.startActivitySlideInRight(
            Intent(
                activity,
                LordeLioAnnotationActivity::class.java
            )
        )
    }
}
