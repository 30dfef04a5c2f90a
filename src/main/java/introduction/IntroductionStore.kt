/*
 * Introduction store contract: a StateStore over introduction state, actions and events.
 */
package introduction

import ui.core.StateStore

interface IntroductionStore :
    StateStore<IntroductionState, IntroductionAction, IntroductionEvent>
