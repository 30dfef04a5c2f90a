package app.intent

import android.content.Intent
import app.auth.state.WebDestination

/**
 * The web page of [destination] in the in-app web view ([IntentFactory.webIntent]).
 */
fun IntentFactory.intentFor(destination: WebDestination): Intent = webIntent(destination)
