package app.model

/**
 * 遷移元
 */
enum class EntryPoint {

    // 新規登録
    NEW_REGISTRATION,

    // 初回ログイン
    FIRST_LOGIN,

    // カード照会から遷移
    CARD_INQUIRY,

    // 認証追加から遷移
    ADD_AUTH
}
