package abuse.detection.ui

import app.normevel.ui.NormeVelEvent

class ToggleHandler(val onClick: (NormeVelEvent) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(initialChecked: Boolean) {
        // Sends the given checked state as the requested setting.
        onClick(NormeVelEvent.UpdatePushNotification(initialChecked))
    }
}
