/*
 * Binds the generic EffectProcessor to this screen's state, effect and event types.
 */
package app.point

import ui.core.EffectProcessor

interface PointTopStore : EffectProcessor<PointTopState, PointTopEffect, PointTopEvent>
