package app.payment2

import androidx.compose.runtime.Composer

// Draws nothing; only skips the group when nothing changed
object ComposableSingletonsLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits report no change in the parameters and the composer is
        // already skipping; otherwise it falls through and draws nothing.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
