/*
 * Holds a shared row-scoped slot that draws the localized retry label as centered white text for a
 * button.
 */
package app.qrscan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object ScanComposables {
	/**
	 * Stored as a lambda value, so callers can pass it straight to a content parameter.
	 */
	val retryButtonContent: @Composable RowScope.() -> Unit = {
		val text = stringResource(R.string.sqrcScanRetryButton)
		Text(text, textAlign = TextAlign.Center, style = IconSize.SIZE_14.textStyle(color = AppColors.white))
	}
}
