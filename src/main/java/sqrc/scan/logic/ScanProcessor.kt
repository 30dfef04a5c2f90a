/*
 * Fixes the generic effect processor to scan state, effects and events.
 */
package sqrc.scan.logic

import ui.core.EffectProcessor

interface ScanProcessor :
    EffectProcessor<ScanState, ScanEffect, ScanEvent>
