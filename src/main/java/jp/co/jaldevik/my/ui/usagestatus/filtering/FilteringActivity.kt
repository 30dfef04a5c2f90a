/*
 * Shows the payment report's filter screen. Content provides a factory for the Hilt-injected
 * RealFilteringViewModel through LocalFilteringViewModelFactory and takes the store from
 * provideFilteringViewModel. It then sends that store one Load event built from three parcelable
 * extras of the launching intent and draws FilteringRoute.
 */
package jp.co.jaldevik.my.ui.usagestatus.filtering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.DetailMenuList2
import app.model.PaymentDetails
import app.model.PaymentReportFiltering
import app.paymentreport.FilteringRoute
import app.ui2.NetworkErrorActivity
import filtering.FilteringEvent
import filtering.LocalFilteringViewModelFactory
import filtering.provideFilteringViewModel
import jp.co.jaldevik.my.ui.usagestatus.filtering.logic.RealFilteringViewModel

/**
 * The filter of the payment report, opened for a result with the report's month (menu entry and
 * payment details) and its current filter rules; it answers the rules that are set.
 */
class FilteringActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        CompositionLocalProvider(LocalFilteringViewModelFactory provides { hiltViewModel<RealFilteringViewModel>() }) {
            val store = provideFilteringViewModel()
            // LaunchedEffect keyed on Unit runs once when Content enters the composition, not on
            // each recomposition; any extra that is absent reaches Load as null.
            LaunchedEffect(Unit) {
                store.sendEvent(
                    FilteringEvent.Load(
                        intent.getParcelableExtra<DetailMenuList2>("detail menu list"),
                        intent.getParcelableExtra<PaymentDetails>("payment details"),
                        intent.getParcelableExtra<PaymentReportFiltering>("filtering rules"),
                    ),
                )
            }
            FilteringRoute()
        }
    }
}
