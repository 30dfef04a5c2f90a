package ui.core

import kotlinx.coroutines.channels.Channel

/**
 * Channel through which a processor sends one-off effects to the UI.
 */
typealias ActionFlow<EFFECT> = Channel<EFFECT>
