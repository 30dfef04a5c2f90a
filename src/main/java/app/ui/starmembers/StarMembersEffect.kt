/*
 * Effects for the star members store; Ready triggers loading the courtesy status.
 */
package app.ui.starmembers

import ui.core.AuthStoreEvent

sealed class StarMembersEffect : AuthStoreEvent {
    object Ready : StarMembersEffect()
}
