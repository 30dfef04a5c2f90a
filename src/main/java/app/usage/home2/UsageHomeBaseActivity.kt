package app.usage.home2

import app.ui2.NetworkErrorActivity

/**
 * Base of the usage screens opened from the usage home (skip payment usage); injected by the
 * app component like every [app.ui2.BaseActivity].
 */
abstract class UsageHomeBaseActivity : NetworkErrorActivity()
