package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

/**
 * endIcon and onClick are required; startIcon may be null. An empty testTag is the default when no
 * tag is given.
 */
data class CommonShapeListItemContent(
    val title: String,
    val startIcon: Int? = null,
    val endIcon: Int,
    val onClick: () -> Unit,
    val fontSize: IconSize = IconSize.SIZE_14,
    val contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
    val testTag: String = ""
) {
    /**
     * A row with an arrow (or other [icon]) at the end; [contentDescription] is the row's test tag.
     */
    constructor(title: String, icon: Int, onClick: () -> Unit, contentDescription: String) :
        this(title = title, endIcon = icon, onClick = onClick, testTag = contentDescription)
}
