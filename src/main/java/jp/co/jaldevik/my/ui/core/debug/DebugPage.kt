/*
 * Lists the debug pages, each carrying the label text to display for it.
 */
package jp.co.jaldevik.my.ui.core.debug

enum class DebugPage(val label: String) {
    HOME("デバッグホーム画面"),
    USER_INFO("UserInfoデータ参照"),
    PREFS("KeyValueストアデータ参照"),
    MEMORY("メモリデータ参照"),
    WEB_VIEW("WebView検証画面"),
    QA_CONFIG("QA環境設定情報"),
    SALES_FORCE("Salesforceデータ参照"),
    CONFIG("アプリ設定情報参照"),
}
