/*
 * Aliases two identification failure reasons to existing ResultState values, so they travel
 * through the same result type as other outcomes.
 */
package app.error

import app.auth.state.ResultState

/**
 * Why the SQRC identification cannot start on this device; shown with the SQRC error dialog, like
 * the SQRC start screen's checks (old Android -> Unknown, no camera -> Empty).
 */
object IdentificationError {
    val UnsupportedOsVersion: ResultState = ResultState.Unknown
    val RequirementNotSatisfied: ResultState = ResultState.Empty
}
