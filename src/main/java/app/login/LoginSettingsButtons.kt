package app.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R
import androidx.compose.foundation.layout.RowScope

object LoginSettingsButtons {
  /**
   * Receiver is RowScope, so this lambda can only be invoked inside that scope, typically as a
   * button's content slot. The test tag lets UI tests locate this text node.
   */
  val nextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.loginSettingsNextButtonText),
      modifier = Modifier
        .testTag("login_settings_next_button_text"),
      color = AppColors.white,
      textAlign = TextAlign.Center,
      style = IconSize.SIZE_14.toTextStyle(),
    )
  }
}
