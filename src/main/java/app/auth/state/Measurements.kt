package app.auth.state

/**
 * 計測モデルインタフェース.
 */
interface Measurements {

	/**
	 * start time.
	 */
	val startTime: Long

	/**
	 * index value.
	 */
	val index: Int

	/**
	 * order value.
	 */
	val order: Int

	/**
	 * end time value.
	 */
	val endTime: Long
}
