package app.model

/**
 * Authentication method; the comments mark which extra check each value requires beyond the
 * passcode.
 */
enum class AuthMethod2 {
    // 暗証番号のみ
    NONE,
    // GMOオーソリ/またはSMSあり
    OTP_CAV2,
    // EKYCあり
    EKYC,
}
