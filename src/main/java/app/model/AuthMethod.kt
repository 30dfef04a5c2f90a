package app.model

/**
 * 本人確認方法
 */
enum class AuthMethod {

    /** パスワード本人確認 */
    PASSWORD,

    /** EMail認証 */
    E_MAIL,

    /** SMS */
    SMS,

    /** OOB認証方式 */
    OOB
}
