/*
 * Holds one selectable entry: a text resource id and its click action.
 */
package app.ui

data class CommonBottomDrawerForSelectMenuItems(
    val textResId: Int,
    val onItemClick: () -> Unit
)
