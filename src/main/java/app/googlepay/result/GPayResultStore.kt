/*
 * Fixes the state store to this screen's state, action and event types.
 */
package app.googlepay.result

import ui.core.StateStore

interface GPayResultStore :
    StateStore<GooglePayResultState, GooglePayResultAction, GooglePayResultEvent>
