/*
 * Only decrements idlingResource, the counter OTPIssuanceCollector increments; it emits no state.
 */
package otpinput

internal suspend fun OtpInputProcessor.OTPIssuanceErrorHandler() {
    idlingResource.decrement()
}
