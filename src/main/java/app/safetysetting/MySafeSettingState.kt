/*
 * Screen state holding the safety setting items to display.
 */
package app.safetysetting

import ui.core.MviState

data class State(
    val mySafeSettingItems: List<SafetySettingItem>
) : MviState
