/*
 * Hosts the latest usage report screen. It reads a target date and a list of daily usage amounts
 * from the launching intent and hands them to the report store as one Load action. It also shows a
 * page header with the date as the subtitle. The store comes from the composition through
 * currentLatestUsageReportStore. The back key closes the activity with a slide-out animation
 * instead of the default back handling.
 */
package jp.co.jaldevik.my.ui.usagestatus.latestusagereport

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.model.DailyUsageAmount
import app.model.DeviceInfoSource
import app.model.AnalyticsScreen
import app.navigation.finishActivityWithResultSlideOutRight
import app.ui.latestusage.LatestUsageReportAction
import app.ui.latestusage.LatestUsageReportScreen
import app.ui.latestusage.currentLatestUsageReportStore
import jp.co.jaldevik.my.R
import app.payment.PaymentBaseActivity
import usagereport.UsageReportEntry

class LatestUsageReportActivity : PaymentBaseActivity() {
    override val isBackEnabled: Boolean get() {
        return true
    }

    override fun deviceInfoSource(): DeviceInfoSource {
        return AnalyticsScreen.LatestUsageReport
    }

    @Composable
    override fun ComposableContent() {
        // Either extra may be missing, and a null date or list is passed through to Load
        // unchanged.
        val targetYmd = intent.getStringExtra("target ymd")
        val usageYmdList =
            intent.getParcelableArrayListExtra<DailyUsageAmount>("usage ymd list")?.toList()

        LatestUsageReportScreen(
            top = {
                val store = currentLatestUsageReportStore()
                // Reading the state subscribes this content to state changes.
                val state = store.state.collectAsState().value
                val effectFlow = store.effects()
                val dispatch: (LatestUsageReportAction) -> Unit = { store.sendEvent(it) }
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so Load is sent once when this content enters the
                    // composition, not again on each recomposition that state changes cause.
                    dispatch(
                        LatestUsageReportAction.Load(
                            rangeYmdList = usageYmdList,
                            targetYmd = targetYmd
                        )
                    )
                }
                UsageReportEntry(
                    pageTitle = stringResource(id = R.string.latestUsageReportScreenTitle),
                    pageSubtitle = targetYmd.orEmpty()
                )
            }
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here so that the slide-out finish runs, and every other key goes to the
        // base handler.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRight()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
