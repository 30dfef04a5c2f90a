/*
 * Creates a handler that opens LordeLioActivity with the slide-in-right transition, or does
 * nothing when the activity passed in is null.
 */
package app.settings

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.safetysetting.lordelio.LordeLioActivity

typealias LordeLioClick = () -> Unit

fun LordeLioClick(context: BaseActivity?): LordeLioClick = {
    context?.let {
        context.startActivitySlideInRight(
            Intent(context, LordeLioActivity::class.java)
        )
    }
}
