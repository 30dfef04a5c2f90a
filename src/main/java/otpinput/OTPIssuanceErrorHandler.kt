package otpinput

/**
 * Balances the increment in OTPIssuanceCollector.
 */
internal suspend fun OTPInputStateProcessor.OTPIssuanceErrorHandler() {
    idlingResource.decrement()
}
