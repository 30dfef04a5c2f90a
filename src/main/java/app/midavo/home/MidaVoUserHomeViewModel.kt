package app.midavo.home

import ui.core.StateStore

/**
 * The state, effect and event types for this screen are the same ones MidaVoHomeStore
 * uses.
 */
typealias MidaVoUserHomeViewModel = MidaVoUserHomeProcessor
