/*
 * Names StateStore specialised to CardUsageState, CardUsageEvent and CardUsageAction as one store
 * type.
 */
package app.safetysetting.sydenix

import ui.core.StateStore

interface SydeNixStore : StateStore<CardUsageState, CardUsageEvent, CardUsageAction>
