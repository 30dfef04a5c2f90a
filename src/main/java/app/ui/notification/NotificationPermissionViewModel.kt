/*
 * View-model contract that the composition-local factory returns for this screen.
 */
package app.ui.notification

import ui.core.StateStore

interface NotificationPermissionViewModel : StateStore<
    NotificationPermissionState,
    NotificationPermissionEffect,
    NotificationPermissionAction,
    >
