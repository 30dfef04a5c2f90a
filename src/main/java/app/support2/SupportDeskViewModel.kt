/*
 * Store contract binding this screen's state, effect and event types together.
 */
package app.support2

import ui.core.StateStore

interface SupportDeskViewModel : StateStore<State, SupportDeskEffect, SupportDeskEvent>
