/*
 * Declares the marketing-cloud operations callers rely on: setting up the SDK from a notification
 * parameter, writing and reading attributes, and listing, marking read and deleting a user's inbox
 * messages.
 */
package app.marketing

import app.model.RecommendationInfo

interface AuthService {

    /**
     * アプリIDやアクセストークンなどの情報を元にSDKを初期化する
     */
    fun initialize(param: SFMarketingCloudNotificationParam)

    /**
     * アトリビュートセット
     */
    fun setAttribute(key: String, value: String)

    /**
     * アトリビュート取得
     */
    fun getAttributes(): Map<String, String>

    /**
     * メール一覧取得
     */
    fun getMessages(context: String): List<RecommendationInfo>

    /**
     * 既読にする
     */
    fun setMessageRead(messageId: String)

    /**
     * 削除
     */
    fun deleteMessage(messageId: String)
}
