/*
 * Draws a white label with an external-link icon inside a ConstraintLayout scope supplied by the
 * caller. The caller creates the layout and invokes this class from inside it, as
 * GooglePayButtons.statusBox does.
 */
package app.googlepay2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

internal class ExternalLinkLambda(private val scope: ConstraintLayoutScope) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // The label and icon get separate references and are placed independently. The label
            // is centred across the full width, while the icon is centred vertically and kept 12
            // dp from the end.
            val (title, icon) = createRefs()
            // One shared colour keeps the label text and the icon tint the same.
            val color = AppColors.white
            Text(
                text = stringResource(R.string.googlePayHaveTokenNotIdentityCertificatedButton),
                modifier = Modifier.constrainAs(title, ConstrainStartLambda),
                color = color,
                style = IconSize.SIZE_14.textStyle(),
            )
            Icon(
                painter = painterResource(R.drawable.ic_external_link),
                contentDescription = "external_link",
                modifier = Modifier.constrainAs(icon, ConstrainOffsetLambda),
                tint = color,
            )
        }
    }
}
