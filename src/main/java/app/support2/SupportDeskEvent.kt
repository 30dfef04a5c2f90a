/*
 * Two events feed the processor: loading login user data and sending analytics.
 */
package app.support2

import ui.core.AuthStoreEvent

sealed class SupportDeskEvent : AuthStoreEvent {
    object LoadLoginUserData : SupportDeskEvent()
    object HandleAnalyticsAndOperation : SupportDeskEvent()
}
