/*
 * Supplies button content that shows the localized use-biometric label as centered onPrimary text
 * in the size-14 text style.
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
 * Kept as a RowScope lambda value, so it can be passed straight to a Button content parameter.
 */
object BiometricButtonComposables {

  /** Use-biometric button content composable */
  val biometricButton: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.cylaZoSettingsUseBiometricButtonText),
      color = AppColors.onPrimary,
      textAlign = TextAlign.Center,
      style = IconSize.SIZE_14.createWithSize()
    )
  }
}
