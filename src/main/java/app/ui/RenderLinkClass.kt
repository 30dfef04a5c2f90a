/*
 * Picks the trailing mark of a recommended item from a SingleFlag value.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.model.SingleFlag
import jp.co.jaldevik.my.R

/**
 * The mark at the end of a recommended item: an arrow for a page opened in the app (with the
 * point API session), the external-link icon for a page in the browser.
 */
@Composable
fun renderLinkClass(linkClass: SingleFlag) {
    // Only SingleFlagOn gets the arrow; every other value, including any added to SingleFlag
    // later, falls to the external-link icon.
    when (linkClass) {
        SingleFlag.SingleFlagOn -> Image(painterResource(R.drawable.ic_arrow_right), contentDescription = "arrow right")
        else -> Image(painterResource(R.drawable.ic_external_link), contentDescription = "external link")
    }
}
