package app.login

/**
 * 何もしないコールバック
 */
object NoOpCallback2 : () -> Unit by { }
