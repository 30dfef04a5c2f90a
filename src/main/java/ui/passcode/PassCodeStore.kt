/*
 * Store contract for the pass-code screen, typed like PassCodeProcessor.
 */
package ui.passcode

import ui.core.StateStore

interface PassCodeStore :
    StateStore<PassCodeLoginState, Any, PassCodeState>
