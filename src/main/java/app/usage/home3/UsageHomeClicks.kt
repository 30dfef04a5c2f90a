package app.usage.home3

import app.model.BonusDetails
import app.model.CourtesyStatus
import app.model.SkipDetails
import app.navigation.navigateTo
import app.usagestatus.usagehome.UsageHomeEffect
import app.usagestatus.usagehome.UsageHomeState
import app.usagestatus.usagehome.UsageHomeStore

/*
 * The usage home's clicks: each asks the screen, through the store's effects, to open its screen
 * with the launcher of this package.
 */

/** Opens the payment report of [targetMonth] (yyyyMM). */
fun UsageHomeStore.onPaymentCardClicked(targetMonth: String) =
    sendEffect(UsageHomeEffect.Navigate { PaymentReportNavigator(it)(targetMonth) })

/** Opens the payment inquiry. */
fun UsageHomeStore.onConfirmPaymentReportClicked() =
    sendEffect(UsageHomeEffect.Navigate { OpenPaymentHistory(it)() })

/** Opens the bonus payment report. */
fun UsageHomeStore.onBonusPaymentButtonClicked(details: BonusDetails) =
    sendEffect(UsageHomeEffect.Navigate { BonusPaymentReportLauncher(it)(details) })

/** Opens the skip payment usage. */
fun UsageHomeStore.onSkipPaymentButtonClicked(details: SkipDetails) =
    sendEffect(UsageHomeEffect.Navigate { SkipPaymentUsageLauncher(it)(details) })

/** Opens the star members screen. */
fun UsageHomeStore.onCourtesyStatusCellClicked(status: CourtesyStatus) =
    sendEffect(UsageHomeEffect.Navigate { StarMembersLauncher(it)(status) })

/** Opens the guide to the available amount. */
fun UsageHomeStore.onAvailableAmountHelpIconClick() =
    sendEffect(UsageHomeEffect.Navigate { AboutAvailableAmountLauncher(it)() })

/** Opens the available amount menu (cashing transfer). */
fun UsageHomeStore.onCashingTransferButtonClick() =
    sendEffect(UsageHomeEffect.Navigate { OpenAvailableAmountMenu(it)() })

/** Opens the shopping available amount with the usage home's credit line and menus. */
fun UsageHomeStore.onConfirmAvailableAmountButtonInShoppingClick(state: UsageHomeState) =
    sendEffect(UsageHomeEffect.Navigate { AboutShoppingAvailableAmountLauncher(it, state)() })

/** Opens the cashing available amount with the usage home's credit line and menus. */
fun UsageHomeStore.onConfirmAvailableAmountButtonInCashingClick(state: UsageHomeState) =
    sendEffect(UsageHomeEffect.Navigate { AboutCashingAvailableAmountLauncher(it, state)() })
