package app.auth.state

import app.model.ServiceStatus3

/**
 * 認証ステータスを表す抽象クラス。認証プロセスの異なる状態を表現します。
 *
 * このクラスは、認証の様々な状態や失敗、ロックなどの情報を表現するためのサブクラスを提供します。
 *
 * @see ServiceStatusHolder
 */
sealed class AuthStatus : ServiceStatusHolder() {
    /**
     * OTP（ワンタイムパスワード）による認証がロックされた状態を表します。
     *
     * @property serviceStatus サービスのステータス
     */
    data class OTPAuthLock(override val serviceStatus: ServiceStatus3) : AuthStatus()

    /**
     * 登録数に制限がある場合の状態を表します。
     *
     * @property serviceStatus サービスのステータス
     */
    data class RegistrationCountLimit(override val serviceStatus: ServiceStatus3) : AuthStatus()

    /**
     * OTP（ワンタイムパスワード）による認証が失敗した場合の状態を表します。
     *
     * @property serviceStatus サービスのステータス
     */
    data class OTPAuthFailed(override val serviceStatus: ServiceStatus3) : AuthStatus()

    /**
     * OTP（ワンタイムパスワード）による認証が期限切れになった場合の状態を表します。
     *
     * @property serviceStatus サービスのステータス
     */
    data class OTPAuthExpired(override val serviceStatus: ServiceStatus3) : AuthStatus()

    /**
     * 一時的な認証ロックが行われた場合の状態を表します。
     *
     * @property serviceStatus サービスのステータス
     */
    data class TemporaryLock(override val serviceStatus: ServiceStatus3) : AuthStatus()
}
