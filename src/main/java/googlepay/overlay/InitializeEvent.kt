/*
 * Singleton overlay state; as an object it carries no data.
 */
package googlepay.overlay

import ui.core.MviState

object InitializeEvent : MviState
