/*
 * ServiceError subtype with one data-free singleton case, Default.
 */
package app.auth.state

sealed class InitialState : ServiceError() {

    object Default : InitialState()

}
