/*
 * ServiceError cases for a missing account, card or service; each is a data-free singleton.
 */
package app.auth.state

sealed class EmptyServiceState : ServiceError() {

    /**
     * 登録アカウント無し
     */
    object NoAccount : EmptyServiceState()

    /**
     * 登録カード無し
     */
    object NoCard : EmptyServiceState()

    /**
     * 利用サービス無し
     */
    object NoService : EmptyServiceState()

}
