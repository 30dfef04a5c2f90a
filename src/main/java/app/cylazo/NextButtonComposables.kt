/*
 * Supplies button content that shows the localized next label as centered onPrimary text in the
 * size-14 style.
 */
package app.cylazo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The RowScope receiver fits a Button content slot, and only the string resource differs from the
 * biometric button.
 */
object NextButtonComposables {

  /** Next button content composable */
  val nextButton: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.cylaZoSettingsNextButtonText),
      color = AppColors.onPrimary,
      textAlign = TextAlign.Center,
      style = IconSize.SIZE_14.createWithSize()
    )
  }
}
