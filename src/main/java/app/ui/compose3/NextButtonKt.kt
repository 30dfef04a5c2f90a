/*
 * Row-scoped button content that shows the localized "next" label as white text in the theme's
 * size-14 style.
 */
package app.ui.compose3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

internal val NextButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.next), style = IconSize.SIZE_14.textStyle(color = AppColors.white)) }
