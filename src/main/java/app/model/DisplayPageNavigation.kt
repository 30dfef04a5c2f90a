/*
 * Picks the action from the session state alone; the page it is called on plays no part. The when
 * covers every state without an else, so a new state does not compile until it is given an action.
 */
package app.model

import app.model.DisplayPage.NavigationAction
import app.model.DisplayPage.SessionState

/**
 * What a received link to this page does in the given session state: a timed-out session logs
 * out, without a login the app restarts (the stored page opens after the login), during the login
 * the screen just closes (the login goes on to the stored page), and after it the page opens.
 */
fun DisplayPage.navigationActionFor(sessionState: SessionState): NavigationAction = when (sessionState) {
    SessionState.LOCAL_TIMEOUT -> NavigationAction.LOGOUT
    SessionState.NOT_LOGGED_IN -> NavigationAction.RESTART_APP
    SessionState.LOGGED_IN_BEFORE_HOME -> NavigationAction.FINISH
    SessionState.LOGGED_IN -> NavigationAction.NAVIGATE_TO_TARGET
}
