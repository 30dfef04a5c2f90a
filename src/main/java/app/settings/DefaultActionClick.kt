package app.settings

import app.auth.state.WebDestination
import app.ui2.BaseActivity

typealias DefaultActionClick = () -> Unit

fun DefaultActionClick(context: BaseActivity?): DefaultActionClick = {
    context?.let {
        // Nothing happens when the activity is null; otherwise the online lost-or-stolen form
        // opens.
        it.openWebUrl(WebDestination.LostReissueInput)
    }
}
