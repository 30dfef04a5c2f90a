/*
 * Holds the composable lambda to render, which defaults to CardInfoOtpRoute.
 */
package app.cardinfo.otp

import androidx.compose.runtime.Composable

/**
 * OTP 送信先画面を表示する Composable
 */
object OtpScreenCache {
    var content: @Composable () -> Unit = { CardInfoOtpRoute() }
}
