/*
 * Notice tab actions: do nothing, open notices, or open abuse detection.
 */
package app.model

/**
 * お知らせタブでの動作
 */
enum class NoticeTabAction {
	NONE,
	OPEN_NOTICE_TAB,
	OPEN_ABUSE_DETECTION,
	;
}
