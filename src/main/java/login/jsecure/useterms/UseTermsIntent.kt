/*
 * Use-terms screen events, such as screen loaded and consent button tapped, typed as
 * AuthStoreEvents.
 */
package login.jsecure.useterms

import ui.core.AuthStoreEvent

sealed class UseTermsIntent : AuthStoreEvent {
    object ScreenLoadedIntent: UseTermsIntent()
    object ConsentButtonTappedIntent: UseTermsIntent()
}
