/*
 * Single stateless MVI state value; this screen holds no data in its state.
 */
package googlepay.settings

import ui.core.MviState

object InitialState : MviState
