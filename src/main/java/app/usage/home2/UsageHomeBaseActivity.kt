/*
 * Base of the usage screens opened from the usage home. Screen tracking is off by default, and a
 * subclass turns it on by overriding shouldTrackScreen().
 */
package app.usage.home2

import app.ui2.NetworkErrorActivity

/**
 * Base of the usage screens opened from the usage home (skip payment usage); injected by the
 * app component like every [app.ui2.BaseActivity]. The screen says whether its page is reported
 * on resume.
 */
abstract class UsageHomeBaseActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    /**
     * The inherited property reads the function, so overriding the function is enough to change
     * tracking.
     */
    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
