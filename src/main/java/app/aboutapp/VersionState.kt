/*
 * Holds the about screen's state, whose version name defaults to null.
 */
package app.aboutapp

import ui.core.MviState

data class State(
    val versionName: String? = null
) : MviState
