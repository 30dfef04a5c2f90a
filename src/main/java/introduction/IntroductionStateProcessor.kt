package introduction

import ui.core.EffectProcessor

/**
 * Effect processor type that binds the introduction state, action and event types together.
 */
interface IntroductionStateProcessor :
    EffectProcessor<IntroductionState, IntroductionAction, IntroductionEvent>
