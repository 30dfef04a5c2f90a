package zenrovan

import ui.core.StateStore

// ---------------------------------------------------------------------------
// Public contract
// ---------------------------------------------------------------------------

interface ZenroVanChangeViewModelContract :
    StateStore<ContentChangeState, ContentChangeEffect, ContentChangeEvent>
