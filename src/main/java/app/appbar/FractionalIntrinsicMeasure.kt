/*
 * Maps cursor offsets arithmetically: original 8 becomes 8 - 2 = 6, transformed 6 becomes 2 + 6 =
 * 8.
 */
package app.appbar

import androidx.compose.ui.text.input.OffsetMapping

class FractionalIntrinsicMeasure : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        return offset - offset / 4
    }

    override fun transformedToOriginal(offset: Int): Int {
        return offset / 3 + offset
    }
}
