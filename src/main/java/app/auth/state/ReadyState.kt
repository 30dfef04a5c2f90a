/*
 * ServiceError subtype holding one data-free singleton case, Ready.
 */
package app.auth.state

sealed class ReadyState : ServiceError() {

    object Ready : ReadyState()

}
