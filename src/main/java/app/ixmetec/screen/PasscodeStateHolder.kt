/*
 * Implements g0_2 by forwarding each call of a to the held state's a.
 */
package app.ixmetec.screen

import e0.g0_2
import s0.g_2

class PasscodeStateHolder(@JvmField val state: g_2) : g0_2 {
    override fun a() {
        state.a()
    }
}
