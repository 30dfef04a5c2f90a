/*
 * Builds the eKYC start screen: a scrollable card with the procedure steps, two external links and
 * an accept button, plus an optional link for users who already have a card. startScreen holds no
 * state and only lays out content and forwards clicks to its callbacks. startRoute reads the
 * activity and the store's state, decides whether the card link appears, and turns each click into
 * opening a web page or starting an activity with a fade.
 */
package ekyc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import api.hasApi
import app.ui.TitledContainer
import app.ui.LinkText
import app.ui.PrimaryButton
import app.ui.getActivity
import app.auth.state.WebDestination
import bririlio.LocalBririLioViewModelFactory
import bririlio.availableApis
import app.intent.IntentFactory
import jp.co.jaldevik.my.R
import app.model.ServiceMenuType
import app.model.ScreenId
import ui.core.use
import app.navigation.startActivityWithFade
import steps.ProcedureSteps
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Stateless layout: the caller decides visibility through enabled and handles every click, so the
 * same screen can be driven by startRoute or by any other caller.
 */
@Composable
internal fun startScreen(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onPersonalInfoLinkClick: () -> Unit,
    onEkycNotesLinkClick: () -> Unit,
    onAcceptButtonClick: () -> Unit,
    onHasCardLinkClick: () -> Unit,
) = Column(
    modifier = modifier
        .background(AppColors.background)
        .fillMaxSize()
        .testTag("ekyc_start_screen")
) {
    // weight(1f) gives this column all remaining height. Horizontal padding is applied before
    // verticalScroll, so it stays fixed. The top and bottom padding is applied after it, so it
    // scrolls with the content.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(start = 24.dp, end = 24.dp)
            .verticalScroll(rememberScrollState())
            .padding(top = 90.dp, bottom = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Adds to the 90dp top padding, so the title starts 122dp below the top of the scrolled
        // content.
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.eKYCSettingSectionTitle),
            modifier = Modifier.testTag("eKYC_setting_section_title"),
            style = IconSize.SIZE_20.toTextStyle(color = AppColors.primaryText)
        )
        Spacer(modifier = Modifier.height(32.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.surface)
                .padding(horizontal = 20.dp, vertical = 24.dp)
        ) {
            // 手続きのステップ画面
            TitledContainer(modifier.height(24.dp), EkycSectionContent.titleContent)
            // Sits between the step title and the learn-more title inside the same card.
            ProcedureSteps()
            // 詳しくはこちらのタイトル
            TitledContainer(modifier.height(24.dp), EkycSectionContent.moreLinkTitleContent)
            // 個人情報についてのリンク
            LinkText(
                text = stringResource(id = R.string.eKYCPersonalInfoLink),
                iconRes = R.drawable.ic_external_link,
                onClick = onPersonalInfoLinkClick,
                contentPadding = PaddingValues(top = 24.dp),
                contentAlignment = Alignment.CenterEnd,
                testTag = "ekyc_personal_info_link"
            )
            // 利用に関する注意事項リンク
            LinkText(
                text = stringResource(id = R.string.eKYCNotesLink),
                iconRes = R.drawable.ic_external_link,
                onClick = onEkycNotesLinkClick,
                contentPadding = PaddingValues(top = 16.dp),
                contentAlignment = Alignment.CenterEnd,
                testTag = "ekyc_notes_link"
            )
            // Separates the two links from the accept button.
            Spacer(modifier = Modifier.height(40.dp))
            // 同意する
            PrimaryButton(
                onClick = onAcceptButtonClick,
                modifier = Modifier.testTag("ekyc_accept_button").fillMaxWidth(),
                content = EkycSectionContent.policyButtonContent
            )
        }
        // カードをお持ちの方へのリンク
        if (enabled) {
            // Appears only when enabled is true; otherwise nothing is drawn between the card and
            // the bottom spacer.
            LinkText(
                text = stringResource(id = R.string.eKYCHasCardLink),
                iconRes = R.drawable.ic_arrow_right,
                onClick = onHasCardLinkClick,
                contentPadding = PaddingValues(top = 24.dp),
                contentAlignment = Alignment.CenterEnd,
                testTag = "ekyc_has_card_link"
            )
        }
        // Together with the 60dp bottom padding, this leaves 100dp below the last item.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Connects startScreen to the activity and the store.
 */
@Composable
internal fun startRoute() {
    // May be null, and every callback uses a safe call, so a click without an activity does
    // nothing.
    val activity = getActivity()

    val store = LocalBririLioViewModelFactory.current()
    // Only the first destructured component, the eKYC state, is needed here.
    val (ekycState) = use(store)

    // The card link is enabled only when the state's available APIs include
    // API_SPAP_SECURITY_QRCODE. The accept button opens the eKYC flow, and the card link opens
    // registration with ScreenId.EKYC as its source.
    startScreen(
        enabled = hasApi(ekycState.availableApis, ServiceMenuType.API_SPAP_SECURITY_QRCODE),
        onPersonalInfoLinkClick = { activity?.openWebUrl(WebDestination.EkycPersonalInfo) },
        onEkycNotesLinkClick = { activity?.openWebUrl(WebDestination.EkycCaution) },
        onAcceptButtonClick = { activity?.let { it.startActivityWithFade(it.navigation.createEkycIntent()) } },
        onHasCardLinkClick = { activity?.let { it.startActivityWithFade(it.navigation.registrationIntent(ScreenId.EKYC)) } },
    )
}
