/*
 * Holds a title, a phone and a changed mask. When invoked with a Composer, it renders
 * FaqPurposeItem with them, forcing the lowest bit of changed on.
 */
package app.support

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class PurposeTextLambda(
    private val title: String,
    private val phone: String,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, force: Int?) {
        FaqPurposeItem(
            title = this.title,
            phone = this.phone,
            composer = composer,
            changed = changed or 1
        )
    }
}
