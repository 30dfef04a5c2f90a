package app.intent

import app.ui2.NetworkErrorActivity

/**
 * The screen's [IntentFactory] under the name the SQRC screens use.
 */
val NetworkErrorActivity.intentFactory: IntentFactory
    get() = navigation
