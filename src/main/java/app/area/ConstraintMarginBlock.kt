/*
 * Function object that, when invoked, passes the captured linkSpecifier's e and -14 to p1.e_4.a.
 */
package app.area

import b2.b_2
import b2.c_2

class ConstraintMarginBlock constructor(
    private val linkSpecifier: c_2
) : (b_2) -> Unit {

    override fun invoke(p1: b_2) {
        p1.e_4.a(
            linkSpecifier.e,
            -14
        )
    }
}
