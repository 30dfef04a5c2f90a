/*
 * Single shared callback whose invoke does nothing; only the companion creates it.
 */
package app.ui.common

internal class NoOpCallback private constructor() : () -> Unit {

    override fun invoke() {
    }

    companion object {

        val instance = NoOpCallback()
    }
}
