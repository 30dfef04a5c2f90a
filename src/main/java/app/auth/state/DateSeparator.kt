package app.auth.state

/**
 * 年月日の区切り文字.
 *
 * @property label ラベル文字列としての区切り文字
 */
enum class DateSeparator(val label: String) {
	/**
	 * yyyy年MM月dd日形式.
	 */
	JAPANESE("年月日"),

	/**
	 * yyyy.MM.dd形式.
	 */
	PERIOD("."),

	/**
	 * yyyy/MM/dd形式.
	 */
	SLASH("/")
}
