/*
 * Two arrays of key selectors over Measurements: the first orders order ascending, startTime
 * descending and index ascending; the second flips order and startTime but keeps index ascending.
 */
package app.auth.state

object SortKeys {

	/**
	 * 主ソートキー.
	 */
	val primarySortKeys: Array<(Measurements) -> Comparable<*>> = arrayOf(
		OrderKey,
		NegatedStartTimeKey,
		IndexTieKey
	)

	/**
	 * 次点.
	 */
	val secondarySortKeys: Array<(Measurements) -> Comparable<*>> = arrayOf(
		NegatedOrderKey,
		StartTimeKey,
		IndexKey
	)


	private object NegatedOrderKey : (Measurements) -> Comparable<*> {

		override operator fun invoke(measurements: Measurements): Comparable<*> = -measurements.order
	}

	private object StartTimeKey : (Measurements) -> Comparable<*> {

		override operator fun invoke(measurements: Measurements): Comparable<*> = measurements.startTime
	}

	private object IndexKey : (Measurements) -> Comparable<*> {

		override operator fun invoke(measurements: Measurements): Comparable<*> = measurements.index
	}

	private object OrderKey : (Measurements) -> Comparable<*> {

		override operator fun invoke(measurements: Measurements): Comparable<*> = measurements.order
	}

	/**
	 * Negation reverses direction: startTimes 100 and 200 become -100 and -200, so ascending order
	 * places 200 first.
	 */
	private object NegatedStartTimeKey : (Measurements) -> Comparable<*> {

		override operator fun invoke(measurements: Measurements): Comparable<*> = -measurements.startTime
	}

	/**
	 * Same key as IndexKey, so both arrays end on index ascending.
	 */
	private object IndexTieKey : (Measurements) -> Comparable<*> {

		override operator fun invoke(measurements: Measurements): Comparable<*> = measurements.index
	}
}
