/*
 * Factory that obtains a Hilt-scoped RealEkycErrorViewModel and hands it out as the eKYC error
 * store.
 */
package app.ekyc.error

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.ekyc.error.logic.RealEkycErrorViewModel

internal val EkycErrorViewModelProvider: @Composable () -> EkycErrorStore = {
    hiltViewModel<RealEkycErrorViewModel>()
}
