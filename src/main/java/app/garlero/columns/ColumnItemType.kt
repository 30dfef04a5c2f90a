/*
 * Lists the four menu entries whose taps the columns menu reports.
 */
package app.garlero.columns

enum class ColumnItemType {
	TalreTro, LordeLio, LackMoneyWarning, RemainderChange
}
