/*
 * Runs a fixed sequence of calls across the given composers and returns a new z1_2 wrapping
 * updaterComposer. Between composer.u() and composer.i(), it checks checkedComposer against
 * checkedName through l_2.e. In the same span it hands each of four values, with its setter, to
 * o2_2.b on that value's own composer. A second l_2.e check on another composer and name follows
 * once i() has run.
 */
package app.campaign2;

import androidx.compose.ui.platform.f2_2;

import e0.g_2;
import e0.o2_2;
import e0.z1_2;

import layout.u_2;

import jq.p_2;

import kq.l_2;

import y1.b_2;
import y1.j_2;

public final class ComposeLayout {
    public static z1_2 createLayout(g_2 composer, g_2 checkedComposer, String checkedName, g_2 policyComposer, u_2 measurePolicy, p_2 setMeasurePolicy, g_2 densityComposer, b_2 density, p_2 setDensity, g_2 directionComposer, j_2 layoutDirection, p_2 setLayoutDirection, g_2 configComposer, f2_2 viewConfiguration, p_2 setViewConfiguration, g_2 secondCheckedComposer, String secondCheckedName, g_2 updaterComposer) {
        composer.u();
        l_2.e(checkedComposer, checkedName);
        o2_2.b(policyComposer, measurePolicy, setMeasurePolicy);
        o2_2.b(densityComposer, density, setDensity);
        o2_2.b(directionComposer, layoutDirection, setLayoutDirection);
        o2_2.b(configComposer, viewConfiguration, setViewConfiguration);
        composer.i();
        l_2.e(secondCheckedComposer, secondCheckedName);
        return new z1_2<>(updaterComposer);
    }
}
