/*
 * Binds StatefulEffectProcessor to this screen's state, effect and event types.
 */
package debit.home

import ui.core.StatefulEffectProcessor

interface HomeProcessor : StatefulEffectProcessor<HomeState, HomeEffect, HomeEvent>
