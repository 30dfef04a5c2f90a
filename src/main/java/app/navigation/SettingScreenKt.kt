/*
 * Translates a SettingScreen into its OperationType and its NavigationTarget. Both when
 * expressions cover every constant without an else branch, so a new constant fails to compile
 * until it is mapped in each.
 */
package app.navigation

import app.model.NavigationTarget
import app.model.OperationType

internal fun SettingScreen.toAppScreen(): OperationType {
  return when (this) {
    SettingScreen.QR_CODE_SCREEN -> {
      OperationType.CODE_ISSUANCE
    }

    SettingScreen.PAY_SETTING_SCREEN_RELEASE_USAGE -> {
      OperationType.CANCELLATION
    }

    // Both auth-setting screens, with or without an auth type, share one operation.
    SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING,
    SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING_WITH_NO_AUTH_TYPE -> {
      OperationType.AUTH_TYPE_SETTING
    }
  }
}

internal fun SettingScreen.toActionType() = when (this) {
  SettingScreen.QR_CODE_SCREEN -> NavigationTarget.TO_REQUEST_BARCODE
  SettingScreen.PAY_SETTING_SCREEN_RELEASE_USAGE -> NavigationTarget.TO_RELEASE_SERVICE
  SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING,
  SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING_WITH_NO_AUTH_TYPE -> NavigationTarget.TO_CHANGE_AUTH_TYPE
}
