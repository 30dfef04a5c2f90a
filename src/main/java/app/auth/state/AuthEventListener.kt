package app.auth.state

/**
 * 認証関係のエラー発行インタフェース
 */
interface AuthEventListener {

    /**
     * コールバックの登録
     *
     * @param callback 登録するコールバック
     */
    fun addListener(callback: AuthEventCallback)

    /**
     * コールバックの登録解除
     *
     * @param callback 解除するコールバック
     */
    fun removeListener(callback: AuthEventCallback)

    /**
     * 最小遅延時間の設定
     *
     * 認証関係のエラーを最小保持する時間の設定
     *
     * @param delay 時間
     */
    fun setMinDelay(delay: Long)

    /**
     * 最大遅延時間の設定
     *
     * 認証関係のエラーを最大保持する時間の設定
     *
     * @param delay 時間
     */
    fun setMaxDelay(delay: Long)

    /**
     * 認証関係のエラーを通知するコールバック
     *
     */
    interface AuthEventCallback {

        /**
         * 認証関係のエラーが発生した場合に呼び出される
         *
         * @param status エラー状態
         */
        fun onStatusChanged(status: ServiceError.Restricted)

    }

}
