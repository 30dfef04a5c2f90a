package jp.co.jaldevik.my.ui.cardinfo.otpinput

/**
 * Why the card info OTP input asks for a code (the card info OTP screens' LAUNCH_MODE extra): to
 * show the card info, or to change or reset the card info passcode (first issue or reminder).
 * The OTP input Activity names it LaunchMode.
 */
enum class CardInfoOTPInputLaunchMode {
    MODE_INIT_OTP_FOR_SHOW_INFO,
    MODE_INIT_OTP_FOR_CHANGE_PASSCODE,
    MODE_INIT_OTP_FOR_RESET_PASSCODE,
    MODE_REMIND_OTP_FOR_RESET_PASSCODE,
}
