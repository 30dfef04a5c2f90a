/*
 * Declares H, which builds another a_2 from two e0_2 values, items and data.
 */
package jr;

import java.util.List;

import types.projection.e0_2;

import xp.i_2;

public interface a_2 extends zq.b_2 {
    a_2 H(e0_2 first, List<h_2> items, e0_2 second, i_2<zq.a_2.a_3<?>, ?> data);
}
