package app.card

import androidx.annotation.DrawableRes
import app.ui.CommonShapeListItemContent

/**
 * A service menu row under the names the card info menu builds it with: [text] with the
 * [imageVector] icon at its end.
 */
internal fun CommonShapeListItemContent(
    text: String,
    @DrawableRes imageVector: Int,
    onTapped: () -> Unit,
    testTag: String,
) = CommonShapeListItemContent(title = text, endIcon = imageVector, onClick = onTapped, testTag = testTag)
