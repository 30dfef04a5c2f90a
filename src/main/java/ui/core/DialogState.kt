package ui.core

/**
 * Base for dialog UI states; SignInState extends it with its own Dismissed and Shown cases.
 */
sealed class DialogState {
    /**
     * The dialog is currently not shown.
     */
    object Dismissed : DialogState()

    /**
     * The dialog is being shown.
     *
     * @property type Type of alert dialog to show.
     * @property title The title of the alert dialog, or null.
     * @property message The message to display on the alert dialog, or null.
     * @property confirmButtonMessage Title of the alert "confirm" button, or null.
     * @property dismissButtonMessage Title of the alert "dismiss" button, or null.
     * @property neutralButtonMessage Title of the alert "neutral" button, or null.
     */
    data class Shown(
        val type: AlertType,
        val title: String?,
        val message: String?,
        val confirmButtonMessage: String?,
        val dismissButtonMessage: String?,
        val neutralButtonMessage: String?
    ) : DialogState()
}
