package app.usagestatus.usagehome

import ui.core.AuthStoreEvent

/**
 * Both actions are singletons, so equal actions cannot be told apart.
 */
sealed class UsageHomeAction : AuthStoreEvent {
    object ReloadUsageHomeAction : UsageHomeAction()
    object UsageHomeOpenAction : UsageHomeAction()
}
