/*
 * Ties the terms state, effect and event types into one StateStore contract.
 */
package app.terms.logic

import ui.core.StateStore

internal interface TermsViewModel : StateStore<TermsState, TermsEffect, TermsEvent>
