/*
 * Fixes the effect processor's types to usage home state, events and actions.
 */
package app.usagestatus.usagehome

import ui.core.EffectProcessor

interface UsageHomeProcessor :
    EffectProcessor<UsageHomeState, UsageHomeEvent, UsageHomeAction>
