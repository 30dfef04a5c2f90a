/*
 * Models a dialog as either hidden or shown for one Platform.
 */
package debug.ui

sealed interface DialogState {
    object Hidden : DialogState
    data class Shown(
        val serverType: Platform
    ) : DialogState
}
