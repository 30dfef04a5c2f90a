/*
 * Specializes EffectProcessor to policy state, untyped effects and policy events.
 */
package app.policy

import ui.core.EffectProcessor

interface PolicyMiddleware : EffectProcessor<PolicyState, Any, PolicyEvent>
