package app.settings

import app.ui2.BaseActivity
import composables.ActionHandler

typealias DefaultActionClick = () -> Unit

fun DefaultActionClick(context: BaseActivity?): DefaultActionClick = {
    context?.let {
        // The same activity is passed as both arguments, and nothing happens when it is null.
        ActionHandler.handle(
            it,
            it
        )
    }
}
