/*
 * Store contract binding the web view state to its two action types.
 */
package webview.state

import ui.core.StateStore

interface WebViewReducer: StateStore<WebViewState, WebViewAction, WebViewAction2>
