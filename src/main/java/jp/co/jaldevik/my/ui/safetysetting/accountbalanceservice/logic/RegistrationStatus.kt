/*
 * Holds three registration states, one of which is NONE.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic

enum class RegistrationStatus {
    NONE,
    REGISTERED,
    UNREGISTERED,
}
