/*
 * Lays out a full-width column with a status container, an account balance menu and the support
 * buttons, passing each caller callback straight to them. Home state comes from the current
 * contract's store. Each lifecycle event updates a two-entry history of process lifecycle states,
 * and that history decides whether HomeEvent.Start is sent.
 */
package zennoro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.home.cards.SafeSettingCircleProgressStatus
import app.home.cards.ShowStatusContainer
import app.home.cards.SupportSection.showSupportButtons
import app.ui.LifecycleEventEffect
import debit.home.HomeEvent
import debit.home.DebitUserHomeFactoryHolder.currentContract
import ui.home.menu.AccountBalanceMenu
import app.model.AccountLinkStatus
import app.model.LoginAccountData
import app.theme2.AppColors.contentBackground

@Composable
fun ZennoRoContent(
    accountData: LoginAccountData?,
    onSelectAccountBalanceMenu: () -> Unit,
    onSelectEmergencySupportMenu: () -> Unit,
    onSelectSupportMenu: () -> Unit,
    safeSettingStatus: SafeSettingCircleProgressStatus?,
    onMailTextTap: () -> Unit,
    onPhoneTextTap: () -> Unit,
    onJSecureTextTap: () -> Unit,
    onAbuseTextTap: () -> Unit,
) {
    // Collecting the contract's state makes this composable recompose whenever the state changes;
    // sendEvent forwards each HomeEvent to the same contract.
    val factory = currentContract()
    val state by factory.state.collectAsState()
    val snapshotState = state
    val sendEvent: (HomeEvent) -> Unit = {
        factory.sendEvent(it)
    }
    val effects = factory.effects()

    // 直近2件のプロセスのライフサイクル状態
    val processStates = remember { ArrayDeque<Lifecycle.State?>(listOf(null, null)) }
    // Each event appends the process state and drops the oldest entry, so the deque always holds
    // two. Example: from [null, null], an ON_START while the process reports CREATED gives [null,
    // CREATED], so Start is sent. If either entry equals STARTED, no Start is sent.
    LifecycleEventEffect { _, lifecycleEvent ->
        processStates.addLast(ProcessLifecycleOwner.get().lifecycle.currentState)
        processStates.removeFirst()
        if (lifecycleEvent == Lifecycle.Event.ON_START && !processStates.contains(Lifecycle.State.STARTED)) {
            sendEvent(HomeEvent.Start)
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(contentBackground)
            .testTag("debit_safety_support_contents")
    ) {
        // The support buttons get 24dp top padding only when accountLinkClass is NOT_APPLICABLE.
        // In every other case, including null accountData, they get 16dp.
        ShowStatusContainer(
            safeSettingStatus,
            onMailTextTap,
            onPhoneTextTap,
            onJSecureTextTap,
            onAbuseTextTap
        )
        // 残高照会ボタン
        AccountBalanceMenu(
            Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
            accountData,
            onSelectAccountBalanceMenu
        )
        // 緊急停止・問い合わせ設定ボタン
        showSupportButtons(
            Modifier
                .padding(top = if (accountData?.accountLinkClass != AccountLinkStatus.NOT_APPLICABLE) 16.dp else 24.dp)
                .padding(horizontal = 16.dp),
            onSelectEmergencySupportMenu,
            onSelectSupportMenu
        )
    }
}
