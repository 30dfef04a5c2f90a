/*
 * User actions the terms screen can send: back and agree.
 */
package app.terms.logic

import ui.core.AuthStoreEvent

internal sealed class TermsEvent : AuthStoreEvent {
    object BackTapped : TermsEvent()
    object AgreeTapped : TermsEvent()
}
