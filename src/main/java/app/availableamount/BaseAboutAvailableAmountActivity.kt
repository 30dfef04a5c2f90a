/*
 * Routes the shouldTrackScreen property through an overridable function that returns false, so a
 * subclass turns reporting on by overriding the function.
 */
package app.availableamount

import app.ui2.NetworkErrorActivity

/**
 * Base of the guide to the available amount; injected by the app component like every
 * [app.ui2.BaseActivity]. The screen says whether its page is reported on resume.
 */
abstract class BaseAboutAvailableAmountActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
