package app.ui2

/**
 * Actions and optional text overrides for the network error dialog.
 *
 * @property actionOnLoadScreen action for the load screen
 * @property actionCancel action for cancelling
 * @property actionNeutral action for the neutral button
 * @property actionOnTapEvent action for a tap event
 * @property isOnLoadScreen whether the dialog is shown on the load screen
 * @property overriddenTitle optional overridden title for the dialog
 * @property overriddenMessage optional overridden message for the dialog
 * @property overriddenPositiveMessage optional overridden positive button message for the dialog
 * @property overriddenNegativeMessage optional overridden negative button message for the dialog
 * @property overriddenNeutralMessage optional overridden neutral button message for the dialog
 */
data class NetworkErrorDialogSettings(
    val actionOnLoadScreen: () -> Unit,
    val actionCancel: () -> Unit,
    val actionNeutral: () -> Unit = NoOpNeutralAction,
    val actionOnTapEvent: () -> Unit,
    val isOnLoadScreen: Boolean,
    val overriddenTitle: String? = null,
    val overriddenMessage: String? = null,
    val overriddenPositiveMessage: String? = null,
    val overriddenNegativeMessage: String? = null,
    val overriddenNeutralMessage: String? = null,
) {

    /**
     * Distinct no-op objects per slot keep each default action identifiable while doing nothing.
     */
    object NoOpLoadScreenAction : () -> Unit { override fun invoke() = Unit }
    object NoOpCancelAction : () -> Unit { override fun invoke() = Unit }
    object NoOpTapAction : () -> Unit { override fun invoke() = Unit }

    /**
     * Defaults keep every action a no-op and mark the dialog as not on the load screen; text
     * overrides stay null.
     */
    companion object {
        /**
         * A single shared instance; being a data class, callers derive variants with copy rather
         * than mutating it.
         */
        val defaultSettings: NetworkErrorDialogSettings = NetworkErrorDialogSettings(
            actionOnLoadScreen = NoOpLoadScreenAction,
            actionCancel = NoOpCancelAction,
            actionOnTapEvent = NoOpTapAction,
            isOnLoadScreen = false,
        )
    }
}
