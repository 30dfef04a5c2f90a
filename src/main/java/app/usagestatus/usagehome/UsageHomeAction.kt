package app.usagestatus.usagehome

import ui.core.AuthStoreEvent

/**
 * Both actions are singletons, so equal actions cannot be told apart.
 */
sealed class UsageHomeAction : AuthStoreEvent {
    object ReloadUsageHomeAction : UsageHomeAction()
    object UsageHomeOpenAction : UsageHomeAction()

    /**
     * The screen's names: a start after an error and every resume (also back from a web page)
     * reload the usage figures; nothing else starts the load.
     */
    typealias OnStart = ReloadUsageHomeAction
    typealias OnResume = ReloadUsageHomeAction
}
