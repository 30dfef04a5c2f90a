package app.model

/**
 * 登録状態を表します.
 */
enum class RegistrationStatus {
    /** 登録済 */
    REGISTERED,
    /** 未登録 */
    UNREGISTERED
}
