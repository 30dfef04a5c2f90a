/*
 * Builds the account balance service explanation screen in Jetpack Compose. ServiceScreen gets a
 * view model from LocalViewModelFactory and reads its state. It places ServiceBody inside a
 * scrollable app bar scaffold, but only while that state asks for annotation messages. ServiceBody
 * stacks four section composables in a fixed order on a rounded card. The isMoneyForward flag from
 * state is passed down to pick alternative strings and to add lines shown only in that case, and
 * BodyText draws the bulleted entries the sections share.
 */
package accountbalanceservice

import accountbalance.service.AnnotationEffect
import accountbalance.service.AnnotationProcessorBase
import accountbalance.service.LocalViewModelFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.navigation.finishActivityWithResultSlideOutBottom
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AnnotationModalBody
import app.ui.AnnotationModalHeadline
import app.ui.AnnotationModalText
import app.ui.getActivity
import app.ui.closeButton
import app.appbar.ScrollableAppBarScaffold
import app.ui2.NetworkErrorActivity
import ui.core.AuthStoreEvent

/**
 * 付加サービス説明画面
 */
@Composable
fun ServiceScreen() {
    // The nullable type lets this be null, so every later use goes through a safe call and the
    // back action then does nothing.
    val activity: NetworkErrorActivity? = getActivity()
    val viewModelFactory = LocalViewModelFactory.current
    // The factory from the composition local is invoked to obtain the view model, and collecting
    // its state flow makes the screen recompose whenever the state changes.
    val viewModel: AnnotationProcessorBase = viewModelFactory()
    val stateFlow = viewModel.state.collectAsState()
    val dispatch = { event: AnnotationEffect -> viewModel.sendEvent(event) }
    val effectFlow = viewModel.effects()

    // 画面状態受け取り
    val state = stateFlow.value

    val title: String = stringResource(id = R.string.accountBalanceServiceCommentsTitle)
    // モーダルの子画面として表示されているかをIntentから取得
    val isModalChild = activity?.intent?.getBooleanExtra("ACCOUNT_MODAL_CHILD", false) ?: false

    // The back button appears only for a modal child, while the close button is always placed in
    // the actions slot.
    ScrollableAppBarScaffold(
        appBarTitle = title,
        backgroundColor = AppColors.ivory,
        showBackButton = isModalChild,
        contentTestTag = "account_balance_service_annotation_screen",
        onBackClick = {
            activity?.finishActivityWithResultSlideOutBottom()
        },
        actions = {
            closeButton(CloseModalAllAction(activity))
        },
        content = {
            if (state.showAnnotationMessages) {
                // The body is composed only while showAnnotationMessages is true, and otherwise
                // the scaffold content stays empty.
                ServiceBody(state.isMoneyForward)
            }
        }
    )
}

/**
 * 画面本体説明テキスト表示
 */
@Composable
fun ServiceBody(isMoneyForward: Boolean) {
    // The outer box fills the screen with the ivory page colour and padding, and the inner column
    // is the rounded surface card that holds all text.
    Box(
        Modifier.fillMaxSize()
            .background(AppColors.ivory)
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sections render top to bottom in this order, and each starts with its own headline
            // spacing: 24dp for the first and 32dp for the other three.
            RegisterContent()
            NotEnoughContent()
            NoteContent(isMoneyForward = isMoneyForward)
            ResetContent(isMoneyForward = isMoneyForward)
            // The reset section ends with an annotation text that has no bottom padding, so this
            // spacer supplies the card's bottom margin.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Builds the notes section, where isMoneyForward switches the registration note between two
 * strings and adds two extra blocks: the MF-only note with its indented annotation, and the bank
 * authentication bullet.
 */
@Composable
fun NoteContent(isMoneyForward: Boolean) {
    AnnotationModalHeadline(headLine = stringResource(R.string.accountBalanceServiceCommentsHeadNote), spacing = 32.dp)
    AnnotationModalBody(body = stringResource(if (isMoneyForward) R.string.accountBalanceServiceCommentsMessageNoteForRegisterMF else R.string.accountBalanceServiceCommentsMessageNoteForRegisterTsubasa))
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForAccount))
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForAnyServiceCard))
    if (isMoneyForward) {
        // MFユーザのみ表示
        AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForOnlyMF), spacing = 4.dp)
        AnnotationModalText(
            text = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForOnlyMFAnnotation),
            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
        )
    }
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForDisplay))
    // Bullet margins here run 8, 8 (the MF-only bullet, when shown) and then 12, so the last
    // bullet of the display group leaves more room before the next body item.
    BodyText(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForDisplayLongTime), bottomMargin = 8f)
    if (isMoneyForward) {
        // MFユーザのみ表示
        BodyText(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForDisplayBankAuth), bottomMargin = 8f)
    }
    BodyText(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForDisplayMaintenance), bottomMargin = 12f)
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForBank))
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteForBankService), spacing = 12.dp)
    // This unbulleted line is indented 12dp and introduces the one-card-per-bank bullet, whose
    // annotation below is indented 26dp.
    Text(
        text = stringResource(R.string.accountBalanceServiceCommentsMessageNoteHasMultiCards),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 0.dp, bottom = 8.dp),
        style = IconSize.SIZE_14.createWithSize(color = AppColors.deepBlue)
    )
    BodyText(body = stringResource(R.string.accountBalanceServiceCommentsMessageNoteOneCardForOneBank), bottomMargin = 4f)
    AnnotationModalText(
        text = stringResource(R.string.accountBalanceServiceCommentsMessageNoteOneCardForOneBankAnnotation),
        modifier = Modifier.padding(start = 26.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
    )
}

/**
 * Builds the reset section, where only the another-service reason depends on isMoneyForward and
 * the other lines are shared.
 */
@Composable
fun ResetContent(isMoneyForward: Boolean) {
    AnnotationModalHeadline(headLine = stringResource(R.string.accountBalanceServiceCommentsHeadReset), spacing = 32.dp)
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageResetForNotMatch))
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageResetForExpirationDate))
    if (isMoneyForward) {
        // MFユーザのみ表示
        AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageResetForAnotherService))
    }
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageResetForAutoUnregister), spacing = 4.dp)
    AnnotationModalText(
        text = stringResource(R.string.accountBalanceServiceCommentsMessageResetForAutoUnregisterAnnotation),
        modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
    )
}

@Composable
fun NotEnoughContent() {
    // The last bullet below uses a zero margin because the next section's headline is given its
    // own 32dp spacing.
    AnnotationModalHeadline(headLine = stringResource(R.string.accountBalanceServiceCommentsHeadNotEnough), spacing = 32.dp)
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageNotEnough))
    BodyText(body = stringResource(R.string.accountBalanceServiceCommentsMessageNotEnoughForPayment), bottomMargin = 8f)
    BodyText(body = stringResource(R.string.accountBalanceServiceCommentsMessageNotEnoughForCaching), bottomMargin = 0f)

}

/**
 * 見出しの下に表示するテキスト
 */
@Composable
fun RegisterContent() {
    AnnotationModalHeadline(headLine = stringResource(R.string.accountBalanceServiceTitle), spacing = 24.dp)
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageForRegister))
    // Zero spacing is used here because the following NotEnoughContent headline is given its own
    // 32dp spacing.
    AnnotationModalBody(body = stringResource(R.string.accountBalanceServiceCommentsMessageForReload), spacing = 0.dp)
}

/**
 * 注釈リストの部分に表示するテキスト
 * @param bottomMargin Text下部のマージン:dp単位
 */
@Composable
fun BodyText(body: String, bottomMargin: Float) {
    // Lays out a 12dp indent, the bullet glyph from resources, and the body; Top alignment keeps
    // the bullet level with the first line when the body wraps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.commentBullet),
            style = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue)
        )
        // bottomMargin is turned into dp, so 8f gives 8dp of padding below the body only, and the
        // row height follows this taller text.
        Text(
            text = body,
            modifier = Modifier.padding(bottom = bottomMargin.dp),
            style = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue)
        )
    }
}
