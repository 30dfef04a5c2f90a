/*
 * Skips its group when the changed check passes and the composer is skipping; otherwise composes
 * ZenroVanChangeScreen with changed 0.
 */
package app.preview

import androidx.compose.runtime.Composer

internal object PreviewContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ZenroVanChangeScreen(composer, 0)
        }
    }
}
