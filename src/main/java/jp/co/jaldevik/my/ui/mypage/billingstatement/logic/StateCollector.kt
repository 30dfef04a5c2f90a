/*
 * Writes each BillingStatementState the store emits into the view model's mutableState, so state
 * shows the latest one.
 */
package jp.co.jaldevik.my.ui.mypage.billingstatement.logic

import app.billing.BillingStatementState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val model: RealBillingStatementViewModel) :
    FlowCollector<BillingStatementState> {
    override suspend fun emit(value: BillingStatementState) {
        model.mutableState.value = value
    }
}
