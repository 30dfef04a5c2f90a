/*
 * Draws two vertical radio-button groups for login settings. cylaZoRadioGroup keeps its selection
 * in a MutableState that it is given: a tap writes the index there, then reports it through
 * onSelect as a SelectItem event. loginSettingsRadioGroup keeps no state of its own. It marks the
 * button that matches selectedType and reports the tapped index, so the caller must pass the new
 * value back in for the mark to move.
 */
package app.login.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login.menu.LoginSettingsEvent
import app.ui.TitledRadioButton
import jp.co.jaldevik.my.R

/**
 * Indices 0, 1 and 2 map to the three buttons from top to bottom. Any other value leaves no button
 * marked.
 */
@Composable
fun cylaZoRadioGroup(
  modifier: Modifier = Modifier,
  selectedItem: MutableState<Int>,
  onSelect: (LoginSettingsEvent) -> Unit = CylaZoSelectionIgnored
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    TitledRadioButton(
      title = stringResource(R.string.cylaZoSettingsPasscodeRadioButtonText),
      selected = selectedItem.value == 0,
      iconName = "easy_login_setting_passcode_login"
    ) {
      // The state is written before onSelect is called, so the event carries the new index and the
      // mark moves even if onSelect ignores the event.
      selectedItem.value = 0
      onSelect(LoginSettingsEvent.SelectItem(selectedItem.value))
    }

    TitledRadioButton(
      title = stringResource(R.string.cylaZoSettingsOnlyPasswordRadioButtonText),
      selected = selectedItem.value == 1,
      iconName = "easy_login_setting_pw_login"
    ) {
      selectedItem.value = 1
      onSelect(LoginSettingsEvent.SelectItem(selectedItem.value))
    }

    TitledRadioButton(
      title = stringResource(R.string.cylaZoSettingsAutoLoginRadioButtonText),
      selected = selectedItem.value == 2,
      iconName = "easy_login_setting_auto_login"
    ) {
      selectedItem.value = 2
      onSelect(LoginSettingsEvent.SelectItem(selectedItem.value))
    }
  }
}

/**
 * A selectedType from 0 to 3 marks one of the four buttons. Tapping the third button, for example,
 * sends SelectItem(2) but leaves selectedType unchanged until the caller recomposes with 2.
 */
@Composable
fun loginSettingsRadioGroup(
  modifier: Modifier = Modifier,
  selectedType: Int,
  isBioAvailable: Boolean,
  onSelect: (LoginSettingsEvent) -> Unit = LoginSelectionIgnored
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Only the label of the first button depends on isBioAvailable. Its index stays 0 either way.
    TitledRadioButton(
      title = stringResource(if(isBioAvailable) {
        R.string.loginSettingsBioAndPasscodeRadioButtonText
      } else R.string.loginSettingsPasscodeRadioButtonText),
      selected = selectedType == 0,
      iconName = "login_settings_app_auth_login"
    ) { onSelect(LoginSettingsEvent.SelectItem(0)) }

    TitledRadioButton(
      title = stringResource(R.string.loginSettingsOnlyPasswordRadioButtonText),
      selected = selectedType == 1,
      iconName = "login_settings_pw_login"
    ) { onSelect(LoginSettingsEvent.SelectItem(1)) }

    TitledRadioButton(
      title = stringResource(R.string.loginSettingsIdAndPasswordRadioButtonText),
      selected = selectedType == 2,
      iconName = "login_settings_id_pw_login"
    ) { onSelect(LoginSettingsEvent.SelectItem(2)) }

    TitledRadioButton(
      title = stringResource(R.string.loginSettingsAutoLoginRadioButtonText),
      selected = selectedType == 3,
      iconName = "login_settings_auto_login"
    ) { onSelect(LoginSettingsEvent.SelectItem(3)) }
  }
}
