/*
 * Names the screen's effect processor over State, SideEffect and UiEvent, and adds no members.
 */
package app.cardusage

import ui.core.EffectProcessor

interface StateMachine : EffectProcessor<State, SideEffect, UiEvent>
