package app.mypage2

import bt.f_2
import app.auth.state.foldResourceAsyncDefault

class OnetimeTokenCollector(
    private val actions: f_2<MyPageEffect>,
    private val webUrl: String,
    private val sourceEvent: MyPageAction.OpenBrowserWithOnetimeTokenButtonTapped,
) {
    suspend operator fun invoke(state: MyPageState) {
        // A null onetimeToken sends nothing; a success whose token or onetimeToken is null also
        // sends nothing, so no browser opens and no error shows.
        state.onetimeToken?.foldResourceAsyncDefault(
            onRight = { token ->
                token?.onetimeToken?.let {
                    actions.send(MyPageEffect.OpenBrowserEffect(it, webUrl))
                }
            },
            onLeft = { error ->
                actions.send(MyPageEffect.ShowErrorDialogEffect(error, sourceEvent))
            }
        )
    }
}
