/*
 * Lays out a title text and an external-link icon in the given layout scope, both drawn in the
 * link colour. The scope's b value is read before any layout calls and compared again after the
 * icon is emitted. onChange runs only when the two differ, once per composition of this content.
 */
package app.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import c0.i1_2
import c0.i3_2
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.TextSize

@Composable
fun SupportDeskContent(
    layoutScope: b2.h_2,
    onChange: () -> Unit
) {
    val config = layoutScope.b
    layoutScope.f()
    val secondColRef = layoutScope.e()
    val firstColRef = secondColRef.a()
    val secondColRef2 = secondColRef.b()
    val guideline = layoutScope.c(Modifier, firstColRef, TitleConstraints)
    val textTitle = stringResource(id = R.string.supportDeskJcbSLDesk)
    val iconSize = TextSize.SIZE_14.createWithSize()
    val color =  AppColors.linkText
    i3_2.c(
        text = textTitle,
        modifier = guideline,
        color = color,
        style = iconSize)
    i1_2.a(
        painter = c1.f_2.y(R.drawable.ic_external_link),
        contentDescription = "external_link",
        modifier = layoutScope.c(
            Modifier, secondColRef2, LinkIconConstraints),
        tint = color)
    // The layout helpers changed while composing this content
    if (layoutScope.b != config) {
        onChange()
    }
}
