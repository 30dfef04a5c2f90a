package app.reissue.ui

import android.content.Intent
import app.auth.state.LoginScreen
import app.intent.IntentFactory

/**
 * The reissue path for a card without a printed number: the short-term QR code (SQRC) start,
 * whose screen carries the ID/password reissue title.
 */
fun IntentFactory.cardNoNotPrintedReissue(): Intent = loginIntent(LoginScreen.SQRC, null)
