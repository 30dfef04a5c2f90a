/*
 * Builds the About screen: an app bar with a back button over a padded column of three rows,
 * namely user-regulation and privacy-policy links that open web pages through the activity, and a
 * row showing the version name. AboutApplicationScreen takes the store from a composition local
 * and collects its state. AboutLinkList only draws rows from the values and callbacks it is
 * handed.
 */
package app.ui.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aboutapp.AboutLocals
import app.aboutapp.AboutState
import app.auth.state.WebDestination
import app.navigation.finishActivityWithResultSlideOutRight
import app.page.TestableAppBar
import app.ui.getActivity
import app.ui.listitem.ListItemContent
import app.ui.listitem.ListItems
import jp.co.jaldevik.my.R
import ui.core.AuthStoreEvent

@Composable
fun AboutApplicationScreen() {
  // May be null; every activity use goes through ?., so back and link taps then do nothing.
  val activity = getActivity()
  val store = AboutLocals.passCodeModelFactoryLocal.current()
  // Collected as Compose state, so a new versionName in the store recomposes the screen.
  val state = store.state.collectAsState()

  val dispatch: (AuthStoreEvent) -> Unit = { event -> store.sendEvent(event as AboutState) }
  val aboutState = state.value
  val effects = store.effects()

  TestableAppBar(
    appBarTitle = stringResource(R.string.myPageAboutApp),
    showBackButton = true,
    contentTestTag = "about_application_screen",
    onBackClick = { activity?.finishActivityWithResultSlideOutRight() }
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = 24.dp,
          end = 24.dp,
          top = 30.dp
        )
    ) {
      // A null versionName is shown as empty text.
      AboutLinkList(
        versionName = aboutState.versionName ?: "",
        onPrivacyPolicyClick = { activity?.openWebUrl(webUrl = WebDestination.PrivacyPolicy) },
        onKiteiClick = { activity?.openWebUrl(webUrl = WebDestination.KiteiPage) }
      )
    }
  }
}

/**
 * The two link rows show an external-link icon and call the given callbacks; the version row shows
 * versionName as end text, has no icon, and its click does nothing.
 */
@Composable
fun AboutLinkList(
  versionName: String,
  onKiteiClick: () -> Unit,
  onPrivacyPolicyClick: () -> Unit,
) {
  ListItems(
    listItems = listOf(
      ListItemContent(
        title = stringResource(R.string.userRegulations),
        testTag = "user_regulations",
        endIcon = R.drawable.ic_external_link,
        onClick = onKiteiClick
      ),
      ListItemContent(
        title = stringResource(R.string.privacyPolicy),
        testTag = "privacy_policy",
        endIcon = R.drawable.ic_external_link,
        onClick = onPrivacyPolicyClick
      ),
      ListItemContent(
        title = stringResource(R.string.versionInformation),
        testTag = "version_information",
        endIcon = null,
        endText = versionName,
        false,
        onClick = {
          /* no action */
        }
      )
    )
  )
}
