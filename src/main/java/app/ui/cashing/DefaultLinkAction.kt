package app.ui.cashing

/**
 * リンク押下時のデフォルト動作（何もしない）
 */
object DefaultLinkAction : () -> Unit by { }
