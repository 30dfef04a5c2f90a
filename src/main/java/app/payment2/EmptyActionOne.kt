/*
 * Does nothing when invoked; PaymentPager uses it as the default onPrevClick.
 */
package app.payment2

public object EmptyActionOne : Function0<Unit> {
    public override fun invoke() {
    }
}
