/*
 * Holds the screen's single load status, starting as Empty, with value equality.
 */
package app.calrara

import app.auth.state.Resource
import app.model.CalraRaStatus
import ui.core.MviState

class CalraRaState(
    val calraRaStatus: Resource<CalraRaStatus> = Resource.Empty
) : MviState {

    /**
     * Equality rests only on calraRaStatus, so two states wrapping equal resources count as the
     * same state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalraRaState) return false
        if (calraRaStatus != other.calraRaStatus) return false
        return true
    }

    override fun hashCode(): Int {
        return calraRaStatus.hashCode()
    }

    override fun toString(): String {
        return "State(calraRaStatus=$calraRaStatus)"
    }
}
