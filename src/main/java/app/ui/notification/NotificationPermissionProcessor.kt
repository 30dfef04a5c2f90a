/*
 * Specializes EffectProcessor to this screen's state, effect and action types.
 */
package app.ui.notification

import ui.core.EffectProcessor

interface NotificationPermissionProcessor : EffectProcessor<
    NotificationPermissionState,
    NotificationPermissionEffect,
    NotificationPermissionAction,
    >
