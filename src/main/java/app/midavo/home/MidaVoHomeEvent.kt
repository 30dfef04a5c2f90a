/*
 * The four parameterless events the home store reacts to.
 */
package app.midavo.home

sealed class MidaVoHomeEvent: ui.core.AuthStoreEvent {
    object InitialLoadEvent: MidaVoHomeEvent()
    object DismissEvent: MidaVoHomeEvent()
    object ReloadEvent: MidaVoHomeEvent()
    object ResumeEvent: MidaVoHomeEvent()
}
