/*
 * Binds EffectProcessor to the use-terms state, effect and intent types, adding no members.
 */
package login.jsecure.useterms

import ui.core.EffectProcessor

interface UseTermsProcessor :
    EffectProcessor<UseTermsState, UseTermsEffect, UseTermsIntent>
