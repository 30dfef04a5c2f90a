/*
 * One-method callback contract whose g method receives a vc_2 value.
 */
package x9;

import app.chip.vc_2;

public interface a_2 {
    void g(vc_2 value);
}
