/*
 * eKYC error screen state: a single flag, false by default.
 */
package app.ekyc.error

data class EkycErrorState(
    val hasLoginCardChanged: Boolean = false,
): ui.core.MviState {

    override fun toString(): String = "State(hasLoginCardChanged=$hasLoginCardChanged)"
}
