package app.ui.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.aboutapp.AboutLocals
import app.aboutapp.AboutState
import app.aboutapp.AboutStore
import app.auth.state.WebDestination
import app.ui.listitem.ListItemContent
import app.ui2.NetworkErrorActivity
import ui.core.AuthStoreEvent

/**
 * The about screen's store local, under the name the screen reads.
 */
val AboutLocals.LocalAboutStore
    get() = passCodeModelFactoryLocal

/**
 * The store's state flow, as the screen reads it.
 */
fun AboutStore.getState() = state

/**
 * Hands a screen event to the store; the about screen only sends its own [AboutState] events.
 */
fun AboutStore.sendEvent(event: AuthStoreEvent) = sendEvent(event as AboutState)

/**
 * Reads the current value of a collected state.
 */
object StateMapper {
    fun valueOf(state: State<*>): Any? = state.value
}

/**
 * [app.page.TestableAppBar] under the parameter names the about screen passes.
 */
@Composable
fun TestableAppBar(
    title: String,
    showBackButton: Boolean,
    backTestTag: String,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) = app.page.TestableAppBar(
    appBarTitle = title,
    showBackButton = showBackButton,
    contentTestTag = backTestTag,
    onBackClick = onBackClick,
    content = content,
)

/**
 * Opens [destination] in the in-app web view or browser, as [NetworkErrorActivity.openWebUrl].
 */
fun NetworkErrorActivity.openWebUrl(destination: WebDestination) = openWebUrl(webUrl = destination)

/**
 * [app.ui.listitem.ListItems] under the parameter name the about screen passes.
 */
@Composable
fun ListItems(items: List<ListItemContent>) = app.ui.listitem.ListItems(listItems = items)
