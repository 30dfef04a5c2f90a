/*
 * Defines one-off screen effects; the only one is a dialog carrying a service error and the event
 * that raised it.
 */
package app.calrara

import app.auth.state.ServiceError

sealed class CalraRaEffect {

	class ShowDialog(
		val appError: ServiceError,
		val sourceEvent: CalraRaEvent,
	) : CalraRaEffect() {

		/**
		 * Equal only when both the error and the source event are equal; hashCode mixes the same
		 * two fields.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowDialog) return false
			if (appError != other.appError) return false
			if (sourceEvent != other.sourceEvent) return false
			return true
		}

		override fun hashCode(): Int {
			var result = appError.hashCode()
			result = 31 * result + sourceEvent.hashCode()
			return result
		}

		override fun toString(): String {
			return "ShowDialog(appError=$appError, sourceEvent=$sourceEvent)"
		}
	}
}
