/*
 * Default value for the factory composition local; invoking it throws, so content rendered without
 * a provider fails immediately.
 */
package app.payment.settings

import androidx.compose.runtime.Composable

object MissingFactoryLambda : @Composable () -> PaySettingFactory {
    @Composable
    override fun invoke(): PaySettingFactory {
        return error("not LocalPaymentDetailsViewModelFactory provided")
    }

}
