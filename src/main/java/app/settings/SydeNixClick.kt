/*
 * Creates a handler that opens SydeNixActivity with a slide-in-right transition; a null activity
 * makes the handler a no-op.
 */
package app.settings

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.safetysetting.sydenix.SydeNixActivity

typealias SydeNixClick = () -> Unit

fun SydeNixClick(context: BaseActivity?): SydeNixClick = {
    context?.let {
        context.startActivitySlideInRight(
            Intent(context, SydeNixActivity::class.java)
        )
    }
}
