/*
 * Binds StateStore to this screen's state, effect and event types.
 */
package app.cardinfo.otpdestination

import ui.core.StateStore

interface CardInfoOtpDestinationStore : StateStore<OtpDestinationState, OtpEffect, OtpInitialState>
