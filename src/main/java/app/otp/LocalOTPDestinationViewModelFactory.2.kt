package app.otp

/**
 * Stateless marker returned by the default factory when OtpContent is absent.
 */
object LocalOTPDestinationViewModelFactory
