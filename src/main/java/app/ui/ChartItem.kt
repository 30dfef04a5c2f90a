/*
 * Holds one chart entry: a nullable value, its label and an undetermined flag.
 */
package app.ui

data class ChartItem(
    val value: Long?,
    val label: String,
    val isUnDetermined: Boolean
)
