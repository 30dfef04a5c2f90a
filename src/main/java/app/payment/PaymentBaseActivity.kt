/*
 * A payment screen supplies its composable content and analytics source by overriding two members,
 * which the base passes into NetworkErrorActivity's Content and getAnalyticsState.
 */
package app.payment

import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Base of the payment details screens: the screen names its analytics source and gives its
 * content as [ComposableContent].
 */
abstract class PaymentBaseActivity : NetworkErrorActivity() {

    /**
     * Returns null unless a screen overrides it.
     */
    open fun deviceInfoSource(): DeviceInfoSource? = null

    @Composable
    abstract fun ComposableContent()

    @Composable
    override fun Content() {
        ComposableContent()
    }

    override fun getAnalyticsState(): DeviceInfoSource? = deviceInfoSource()
}
