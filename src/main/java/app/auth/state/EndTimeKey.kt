/*
 * Sort-key selector returning a measurement's endTime as a Comparable.
 */
package app.auth.state

object EndTimeKey : (Measurements) -> Comparable<*> {
	override fun invoke(measurements: Measurements): Comparable<*> = measurements.endTime
}
