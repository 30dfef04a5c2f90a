/*
 * Reacts to the result held in webViewMainSession: success asks the view to show overdraft
 * details, failure shows an error dialog tied to the handler.
 */
package debit.home

import kotlinx.coroutines.channels.Channel
import app.auth.state.foldResourceAsyncDefault
import app.auth.state.data

class OverdraftItemClickedCollect(
    private val processor: DebitUserHomeStateProcessor,
    private val eventChannel: Channel<HomeEffect>,
    private val handler: HomeEvent
) {
    suspend operator fun invoke(result: HomeState) {
        result.webViewMainSession.foldResourceAsyncDefault(
            onSuccess = {
                val targetIndex = processor.state.overdraftHistory.data?.detailMenuList?.firstOrNull()?.targetIndex
                targetIndex?.let { eventChannel.send(HomeEffect.ShouldShowOverdraftDetailsView(it - 1)) }
            },
            onFailure = { error -> eventChannel.send(HomeEffect.ShowErrorDialog(error, handler)) },
        )
    }
}
