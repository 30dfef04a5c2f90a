/*
 * Starts SydeNixRegardingActivity with a slide-in-from-bottom transition from the held
 * NetworkErrorActivity, which also serves as the intent's context; a null activity makes invoking
 * a no-op.
 */
package app.cardusage2

import android.content.Intent
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.sydenix.SydeNixRegardingActivity
import kotlin.jvm.internal.Lambda

class NavigateToRegardingAction(
    private val navigator: NetworkErrorActivity?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val navigator = navigator
        if (navigator != null) {
            val intent = Intent(navigator, SydeNixRegardingActivity::class.java)
            navigator.startActivitySlideInBottom(intent)
        }
    }
}
