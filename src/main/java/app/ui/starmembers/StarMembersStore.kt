/*
 * Store contract that the factory returns, typed like the processor.
 */
package app.ui.starmembers

import ui.core.StateStore

interface StarMembersStore : StateStore<StarMembersState, Any, StarMembersEffect>
