/*
 * Store contract tying use-terms state, effect and intent together.
 */
package login.jsecure.useterms

import ui.core.StateStore

interface JSecureUseTermsViewModelMVIComponent :
    StateStore<UseTermsState, UseTermsEffect, UseTermsIntent>
