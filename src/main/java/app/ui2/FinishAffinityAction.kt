/*
 * Action that, when invoked, calls finishAffinity on its activity.
 */
package app.ui2

class FinishAffinityAction(
    val activity: BaseActivity
) : () -> Unit {

    override fun invoke() = activity.finishAffinity()
}
