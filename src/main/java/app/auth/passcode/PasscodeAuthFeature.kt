/*
 * Fixes the store's state, action and intent types for passcode authentication.
 */
package app.auth.passcode

import ui.core.StateStore

typealias PasscodeAuthStore = StateStore<PasscodeAuthState, AuthAction, PasscodeIntent>

interface PasscodeAuthFeature : PasscodeAuthStore
