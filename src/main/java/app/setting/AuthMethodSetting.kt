package app.setting

import android.content.Intent
import app.intent.IntentFactory
import app.model.PinOperation
import app.model.ScreenId

/**
 * The auth method (PIN) setting screen.
 */
object AuthMethodSetting {
    /**
     * The intent that opens the PIN setting for [pinOperation], coming from [screenId].
     */
    fun createIntent(navigation: IntentFactory, pinOperation: PinOperation, screenId: ScreenId): Intent =
        navigation.pinIntent(pinOperation, screenId = screenId)
}
