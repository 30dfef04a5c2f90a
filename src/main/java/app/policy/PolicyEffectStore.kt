/*
 * Fixes the generic StateStore to policy state, untyped effects and policy events.
 */
package app.policy

import ui.core.StateStore

interface PolicyEffectStore : StateStore<PolicyState, Any, PolicyEvent>
