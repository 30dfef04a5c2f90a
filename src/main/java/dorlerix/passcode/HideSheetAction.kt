package dorlerix.passcode

import e0.g0_2
import s0.g_2

/**
 * Wraps the holder as a g0_2 callback so it can be passed where that interface is expected.
 */
class HideSheetAction(val state: g_2) : g0_2 {
    override fun a() {
        // Calls the holder's method with its default argument
        g_2.a_2.a(state, false, 1, null)
    }
}
