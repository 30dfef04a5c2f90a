/*
 * When invoked, calls AlertButton with the captured title, content and flags, passing changed with
 * its lowest bit set and ignoring its Int argument.
 */
package app.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TitledContentLambda(
    val title: String,
    val content: () -> Unit,
    val changed: Int,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, arg: Int) {
        AlertButton(title, content, composer, changed or 1, flags)
    }

}
