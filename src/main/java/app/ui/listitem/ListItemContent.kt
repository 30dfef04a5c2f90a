/*
 * Holds one ListItems row's text, tag, trailing icon or text, and click handler.
 */
package app.ui.listitem

data class ListItemContent(
    val title: String,
    val testTag: String,
    val endIcon: Int?,
    val endText: String? = null,
    val clickable: Boolean = true,
    val onClick: () -> Unit,
)
