package app.garnerex

import ui.core.EffectProcessor

/**
 * Store that turns GarneRexEvent into State updates and GarneRexEffect outputs.
 */
interface GarneRexStore :
    EffectProcessor<State, GarneRexEffect, GarneRexEvent>
