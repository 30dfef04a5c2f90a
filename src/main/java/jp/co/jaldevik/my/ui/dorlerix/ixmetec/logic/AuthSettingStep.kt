/*
 * Names the four steps of an authentication setting flow as enum constants.
 */
package jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic

enum class AuthSettingStep {
    NO_NEED_AUTH_ALERT,
    NO_NEED_AUTH_SETTING_COMPLETED,
    BIOMETRICS_CONFIRM,
    AUTH_SETTING_COMPLETED,
}
