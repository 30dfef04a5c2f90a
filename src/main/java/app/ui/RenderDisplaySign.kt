/*
 * Picks the trailing mark of a campaign row from a ParcelableObject value.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.model.ParcelableObject
import jp.co.jaldevik.my.R

/**
 * The mark at the end of a campaign row: an arrow for a page in the app, the external-link icon
 * for a page in the browser, nothing for a row without a page.
 */
@Composable
fun renderDisplaySign(displaySign: ParcelableObject) {
    when (displaySign) {
        ParcelableObject.SignedState -> Image(painterResource(R.drawable.ic_arrow_right), contentDescription = "arrow right")
        ParcelableObject.PendingState -> Image(painterResource(R.drawable.ic_external_link), contentDescription = "external link")
        // UnsignedState emits nothing, so the row gets no mark and no space is reserved for one.
        ParcelableObject.UnsignedState -> Unit
    }
}
