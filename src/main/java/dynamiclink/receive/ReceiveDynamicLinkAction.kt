/*
 * One-shot commands the processor sends through its action channel for the screen to carry out.
 */
package dynamiclink.receive

import app.model.DisplayPage

sealed class ReceiveDynamicLinkAction {
    data class NavigateToHomeScreen(val dynamicLinkDestination: DisplayPage) : ReceiveDynamicLinkAction()

    object Logout2 : ReceiveDynamicLinkAction()
    object Finish : ReceiveDynamicLinkAction()

}
