package jp.co.jaldevik.my.ui.dorlerix.introduction.logic

/**
 * The screens the introduction opens.
 */
sealed class IntroductionEffect {
    /** The member's mobile phone number registration (the number is not registered). */
    object RegistrationPhoneNumber : IntroductionEffect()

    /** The choice of the pay auth type. */
    object SelectPassDestination : IntroductionEffect()
}
