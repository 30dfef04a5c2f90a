/*
 * Binds the VelneMex state, effect and intent types to StateStore.
 */
package app.velnemex

import ui.core.StateStore

interface VelneMexStore : StateStore<VelneMexState, VelneMexEffect, VelneMexIntent>
