package ui.core

/**
 * Type of alert dialog to show.
 */


sealed class AlertType {
    /**
     * Regular alert.
     */
    object Default : AlertType()

    /**
     * Alert for a destructive action.
     */
    object Destructive : AlertType()
}
