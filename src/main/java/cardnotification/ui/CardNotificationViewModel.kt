/*
 * Screen view-model contract: a StateStore over ContentChangeState, Effect and Event.
 */
package cardnotification.ui

import ui.core.StateStore

interface CardNotificationViewModel : StateStore<ContentChangeState, Effect, Event>
