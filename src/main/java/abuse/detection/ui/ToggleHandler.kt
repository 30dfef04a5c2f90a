package abuse.detection.ui

import app.normevel.ui.NormeVelEvent

class ToggleHandler(val onClick: (NormeVelEvent) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(initialChecked: Boolean) {
        // Sends the inverse of the given state, so true requests false.
        onClick(NormeVelEvent.UpdatePushNotification(initialChecked.not()))
    }
}
