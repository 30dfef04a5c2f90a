/*
 * Maps each screen to a page ID, whether login is required before showing it, and a per-screen
 * isAvailable rule checked against the login information. Most rules check the account's frameNo
 * through containsAny with NORMAL and DEBIT. The home screens accept every login, NONE accepts
 * none, and each _OLD entry except HOME_OLD hands its check to its newer counterpart. The nested
 * SessionState and NavigationAction enums name session states and follow-up actions; this file
 * does not itself link them to pages.
 */
package app.model

import app.auth.state.containsAny

/**
 * 各ページごとのセッション状態と、セッション状態ごとの実行される遷移アクションが定義されるenum
 *
 * @property pageId ページID
 * @property requiresLogin ページを表示する前にログインが必要か
 */
enum class DisplayPage(
    val pageId: String,
    val requiresLogin: Boolean,
) {
    /**
     * ログイン前へのキャンペーンページ
     */
    CAMPAIGN_TOP_OLD(
        pageId = "115227029",
        requiresLogin = true
    ) {
        // Delegates to CAMPAIGN_TOP, so changing that rule also changes this one.
        override fun isAvailable(loginAuth: LoginAuth) = CAMPAIGN_TOP.isAvailable(loginAuth)
    },

    /**
     * ログイン後・ホーム（マスアクティブ）画面
     */
    HOME_OLD(
        pageId = "115227015",
        requiresLogin = true
    ) {
        // Available for any login information without inspecting it.
        override fun isAvailable(loginAuth: LoginAuth) = true
    },

    /**
     * アカウント連携成功画面
     */
    ACCOUNT_LINK_SUCCESS_OLD(
        pageId = "1152270150",
        requiresLogin = false
    ) {
        // Shares the rule of ACCOUNT_LINK_SUCCESS; requiresLogin still comes from this entry's own
        // flag.
        override fun isAvailable(loginAuth: LoginAuth) = ACCOUNT_LINK_SUCCESS.isAvailable(loginAuth)
    },

    /**
     * アカウント連携失敗画面
     */
    ACCOUNT_LINK_FAILED_OLD(
        pageId = "1152270151",
        requiresLogin = false
    ) {
        override fun isAvailable(loginAuth: LoginAuth) = ACCOUNT_LINK_FAILED.isAvailable(loginAuth)
    },

    /**
     * ログイン前 マスアクト 登録のご案内
     */
    CAMPAIGN_TOP(
        pageId = "115227358",
        requiresLogin = true
    ) {
        // Available when frameNo contains NORMAL or DEBIT, as decided by containsAny.
        override fun isAvailable(loginAuth: LoginAuth) = loginAuth.appServiceData.frameNo.containsAny(AccountType.NORMAL, AccountType.DEBIT)
    },

    /**
     * ログイン後・ホーム（マスアクティブ）画面
     */
    HOME(
        pageId = "115227228",
        requiresLogin = true
    ) {
        override fun isAvailable(loginAuth: LoginAuth) = true
    },

    /**
     * アカウント連携成功画面
     */
    ACCOUNT_LINK_SUCCESS(
        pageId = "115227271",
        requiresLogin = false
    ) {
        override fun isAvailable(loginAuth: LoginAuth) = loginAuth.appServiceData.frameNo.containsAny(AccountType.NORMAL, AccountType.DEBIT)
    },

    /**
     * アカウント連携失敗画面
     */
    ACCOUNT_LINK_FAILED(
        pageId = "115227270",
        requiresLogin = false
    ) {
        override fun isAvailable(loginAuth: LoginAuth) = loginAuth.appServiceData.frameNo.containsAny(AccountType.NORMAL, AccountType.DEBIT)
    },

    /**
     * マイカード申込チェック画面
     */
    MYJ_CHECK_PAGE(
        pageId = "110111001",
        requiresLogin = true
    ) {
        // Same frameNo test as the campaign and account link screens, though this page requires
        // login.
        override fun isAvailable(loginAuth: LoginAuth) =
            loginAuth.appServiceData.frameNo.containsAny(AccountType.NORMAL, AccountType.DEBIT)
    },

    /**
     * pageIdがない状態
     */
    NONE("", true) {
        // With an empty pageId, NONE is never available for any login.
        override fun isAvailable(loginAuth: LoginAuth) = false
    };

    /**
     * ページ表示時のセッション状態
     */
    enum class SessionState {
        /**
         * セッションタイムアウトまたはセッションが存在しない
         */
        LOCAL_TIMEOUT,

        /**
         * 未ログイン状態
         */
        NOT_LOGGED_IN,

        /**
         * ログイン成功後、ホーム画面に遷移する前
         */
        LOGGED_IN_BEFORE_HOME,

        /**
         * ログイン成功後
         */
        LOGGED_IN
    }

    /**
     * 対象画面がログイン情報において利用可能か否かを判定する
     *
     * @param loginAuth ログイン情報
     * @return 利用可能であればtrue
     */
    abstract fun isAvailable(loginAuth: LoginAuth): Boolean

    /**
     * 遷移アクション
     */
    enum class NavigationAction {
        /**
         * アプリ再起動
         */
        RESTART_APP,

        /**
         * ログアウト実施後、再起動
         */
        LOGOUT,

        /**
         * ペイロードのtargetedPageへの遷移
         */
        NAVIGATE_TO_TARGET,

        /**
         * 何もせず終了する
         */
        FINISH
    }
}
