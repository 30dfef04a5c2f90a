/*
 * Sends a reload effect to the home screen through the effect channel.
 */
package debit.home

import kotlinx.coroutines.channels.Channel

suspend fun pointAreaTappedTask4(intentFlow: Channel<HomeEffect>)  {
    intentFlow.send(HomeEffect.Reload)
}
