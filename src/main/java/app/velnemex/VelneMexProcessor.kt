/*
 * Binds the generic effect processor to this screen's state, effect and intent types.
 */
package app.velnemex

import ui.core.EffectProcessor

interface VelneMexProcessor :
    EffectProcessor<VelneMexState, VelneMexEffect, VelneMexIntent>
