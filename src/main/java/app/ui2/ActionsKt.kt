package app.ui2

/**
 * Runs action before afterAction; chainActionsReversed gives the same order with the receiver
 * last.
 */
fun chainActions(action: () -> Unit, afterAction: () -> Unit): () -> Unit = {
    action()
    afterAction()
}

/** Returns an action that runs [beforeAction] first and then this action. */
fun (() -> Unit).chainActionsReversed(beforeAction: () -> Unit): () -> Unit = {
    beforeAction()
    this.invoke()
}
