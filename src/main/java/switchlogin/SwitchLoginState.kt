package switchlogin

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.PluralCardList
import ui.core.MviState

data class SwitchLoginState(
	val cardList: Resource<PluralCardList> = Resource.Empty,
	val loginAuth: Resource<LoginAuth?> = Resource.Success(null),
) : MviState {
	/**
	 * The screen reads the card list under this name.
	 */
	val pluralCardList: Resource<PluralCardList> get() = cardList
}
