package app.login

/**
 * 何もしないコールバック
 */
object NoOpHandler : () -> Unit by { }
