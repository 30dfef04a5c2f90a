/*
 * Lays out Step 2 as a header placed above the step screen, with each child positioned through a
 * constraint object. Content caches a measurer, a scope and a flag in the composer's slots. It
 * hands them to b2.f_2.b to get a measure policy and a change callback, then passes both children
 * to g1.q_2.a. The header gets IdentityConstraint, which adds nothing. The screen gets a
 * ConstrainToAnchor built from the header's reference, so the screen's placement depends on that
 * reference.
 */
package ekyc2

import b2.h_2
import b2.m_2
import b2.o_2
import d.d_2
import e0.s_2
import e0.x0_2
import layout.u_2
import jq.l_2
import jq.p_2
import kq.n_2
import m1.x_2
import o.i_2
import t.k1_2

object Step2Container {
    @JvmStatic
    fun Content(composer: e0.g_2, changed: Int) {
        val currentComposer = composer.q(-2023276536)
        s_2.a_5
        // changed is 0 only on a call with no flag bits. The restart lambda below passes changed
        // or 1, so on a restart changed is at least 1, the z() branch is never taken, and the
        // layout is rebuilt.
        if (changed == 0 && currentComposer.t()) {
            currentComposer.z()
        } else {
            val layoutModifier = d_2.R(k1_2.h(p0.g_2.a_2.d, 0.0f, 1), 0.0f, 20f, 0.0f, 32f, 5)
            val cachedMeasurer = i_2.a(currentComposer, -270266961, -3687241)
            val empty = e0.g_2.a_2.b
            // Each slot read compares the stored value with the e0.g_2.a_2.b sentinel. A fresh
            // value is built only when the sentinel comes back. Only remeasureRequested is
            // explicitly written back with F below.
            val measurerValue = if (cachedMeasurer === empty) fe.f_2.a(currentComposer) else cachedMeasurer
            currentComposer.K()
            val measurer = measurerValue as m_2
            currentComposer.f(-3687241)
            val cachedScope = currentComposer.g()
            val scopeValue = if (cachedScope === empty) fe.e_2.a(currentComposer) else cachedScope
            currentComposer.K()
            val scope = scopeValue as h_2
            currentComposer.f(-3687241)
            var remeasureRequested = currentComposer.g()
            if (remeasureRequested === empty) {
                remeasureRequested = d_2.I(false, null, 2, null)
                currentComposer.F(remeasureRequested)
            }
            currentComposer.K()
            // The result's d becomes the measure policy given to g1.q_2.a. Its e is the callback
            // that content runs when scope.b changes.
            val policyAndHelpers = b2.f_2.b(257, scope, remeasureRequested as x0_2, measurer, currentComposer, 4544)
            val measurePolicy = policyAndHelpers.d as u_2
            val onHelpersChanged = policyAndHelpers.e as jq.a_2<*>
            // semantics passes each received x_2 to o_2.a together with the same measurer instance
            // given to b2.f_2.b, so both see one object.
            val semantics = object : n_2(1), l_2<x_2, xp.q_2> {
                override fun B(p1: x_2): xp.q_2 {
                    o_2.a(p1, measurer)
                    return xp.q_2.a
                }
            }
            val content = object : n_2(2), p_2<e0.g_2, Int, xp.q_2> {
                override fun c0(p1: e0.g_2, p2: Int): xp.q_2 {
                    if ((p2 and 0xb xor 2) == 0 && p1.t()) {
                        p1.z()
                    } else {
                        // scope.b is captured before f() and before both children are emitted.
                        // onHelpersChanged is invoked only if the value differs afterwards, so a
                        // pass that leaves it unchanged makes no extra call.
                        val previousHelpersHash = scope.b
                        scope.f()
                        // refs is read after f(). headerRef comes from a() and screenRef from b().
                        // Both must exist before either child is placed, because the screen's
                        // constraint is built from headerRef.
                        val refs = scope.e()
                        val headerRef = refs.a()
                        val screenRef = refs.b()
                        p0.g_2.h0
                        val emptyModifier = p0.g_2.a_2.d
                        Step2Header.Content(scope.c(emptyModifier, headerRef, IdentityConstraint.INSTANCE), p1, 0)
                        p1.f(-3686930)
                        s_2.a_5
                        val headerChanged = p1.O(headerRef)
                        var screenConstraint = p1.g()
                        // The screen constraint is rebuilt only when O(headerRef) returns true or
                        // the slot still holds the sentinel. For example, on a second pass where
                        // O(headerRef) is false, the stored ConstrainToAnchor is reused and
                        // nothing is allocated.
                        if (headerChanged || screenConstraint === e0.g_2.a_2.b) {
                            screenConstraint = ConstrainToAnchor(headerRef)
                            p1.F(screenConstraint)
                        }
                        p1.K()
                        @Suppress("UNCHECKED_CAST")
                        Step2Screen.Content(
                            scope.c(emptyModifier, screenRef, screenConstraint as l_2<b2.b_2, xp.q_2>), p1, 0
                        )
                        if (scope.b != previousHelpersHash) {
                            onHelpersChanged.invoke()
                        }
                    }
                    return xp.q_2.a
                }
            }
            @Suppress("UNCHECKED_CAST")
            g1.q_2.a(
                m1.o_2.b(layoutModifier, false, semantics, 1),
                p7.a_2.j(currentComposer, -819890232, true, content) as p_2<e0.g_2, Int, xp.q_2>,
                measurePolicy, currentComposer, 48, 0
            )
            currentComposer.K()
        }
        // x() may return null, and in that case no restart lambda is registered.
        val restartScope = currentComposer.x()
        if (restartScope != null) {
            restartScope.a(object : n_2(2), p_2<e0.g_2, Int, xp.q_2> {
                override fun c0(p1: e0.g_2, p2: Int): xp.q_2 {
                    Content(p1, changed or 1)
                    return xp.q_2.a
                }
            })
        }
    }

    /**
     * B returns xp.q_2.a without touching p1, so the header gets only what scope.c applies on its
     * own. The single INSTANCE lets every pass share one object.
     */
    class IdentityConstraint : n_2(1), l_2<b2.b_2, xp.q_2> {
        override fun B(p1: b2.b_2): xp.q_2 {
            return xp.q_2.a
        }

        companion object {
            @JvmField
            val INSTANCE = IdentityConstraint()
        }
    }

    // Links the top of the constrained item to the given anchor, overlapping it by 18.
    class ConstrainToAnchor(@JvmField val anchor: b2.c_2) : n_2(1), l_2<b2.b_2, xp.q_2> {
        /**
         * anchor is captured when the object is built. A cached instance therefore keeps using the
         * old header reference until the O(headerRef) check in Content replaces it.
         */
        override fun B(p1: b2.b_2): xp.q_2 {
            p1.e_4.a(anchor.e, -18f)
            return xp.q_2.a
        }
    }
}
