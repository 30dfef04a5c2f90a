/*
 * Row-scoped button content that renders the localized main-card setting label as centered white
 * text, styled with the theme's size-14 text style.
 */
package app.ui.pay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

val MainCardSettingButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.googlePayMainCardSettingButton), color = AppColors.white, textAlign = TextAlign.Center, style = IconSize.SIZE_14.createWithSize()) }
