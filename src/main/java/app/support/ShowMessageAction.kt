/*
 * No-argument action that calls openUrlInWebView on the activity with the stored phone value when
 * the activity is non-null, and otherwise does nothing.
 */
package app.support

import app.ui2.NetworkErrorActivity
import app.ui2.BaseActivity
import kotlin.jvm.internal.Lambda

internal class ShowMessageAction(
    private val activity: NetworkErrorActivity?,
    private val phone: String,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override operator fun invoke() {
        activity?.let {
            it.openUrlInWebView(phone)
        }
    }
}
