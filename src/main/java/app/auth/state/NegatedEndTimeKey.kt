/*
 * Negated endTime key: endTimes 5 and 9 become -5 and -9, so the later end sorts first.
 */
package app.auth.state

object NegatedEndTimeKey : (Measurements) -> Comparable<*> {
	override fun invoke(measurements: Measurements): Comparable<*> = -measurements.endTime
}
