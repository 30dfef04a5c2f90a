/*
 * Does nothing when invoked; PaymentPager uses it as the default onNextClick.
 */
package app.payment2

public object EmptyActionTwo : Function0<Unit> {
    public override fun invoke() {
    }
}
