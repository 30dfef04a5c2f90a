/*
 * Effect-side contract typed to the web view state and both action families.
 */
package webview.state

import ui.core.EffectProcessor

interface WebViewProcessor:
    EffectProcessor<WebViewState, WebViewAction, WebViewAction2>
