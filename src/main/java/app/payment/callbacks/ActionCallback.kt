/*
 * When invoked, casts its effect to ShowErrorDialog and passes that effect's source event back to
 * the handler.
 */
package app.payment.callbacks

import app.midavo.home.MidaVoHomeEffect
import app.midavo.home.MidaVoHomeEvent

class ActionCallback(private val handler: (MidaVoHomeEvent) -> Unit,
                     private val action: MidaVoHomeEffect): () -> Unit {
    override fun invoke() {
       handler((action as MidaVoHomeEffect.ShowErrorDialog).sourceEvent)
   }
}
