/*
 * Click action object that uses the held context to start the restart intent built by the factory.
 */
package debug.ui

import android.content.Context
import app.intent.IntentFactory

class RestartAppAction(val context: Context, val intentFactory: IntentFactory) : () -> Unit {
    override fun invoke() {
        context.startActivity(intentFactory.restartAppIntent())
    }
}
