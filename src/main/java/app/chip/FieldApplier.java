/*
 * Action that writes a stored int into one of three Workflow objects reached through the
 * presenter's container, which is cast to ChipReaderComponents. The mode given at construction
 * picks the target in run(): 0 is the result mapper's workflow, 1 is the workflow held as the
 * clock dispatcher's payload, and any other value is the error mapper's workflow, which also
 * tracks an initial value.
 */
package app.chip;

import app.dispatch.TaskDispatcher;

public final class FieldApplier implements Action {

    public final CardReaderPresenter target;
    public final int value;
    public final int mode;

    public FieldApplier(CardReaderPresenter target, int value, int mode) {
        this.mode = mode;
        // Every branch assigns the same fields, so mode only affects which target run() chooses.
        switch (mode) {
            case 1:
                this.target = target;
                this.value = value;
                return;
            case 2:
                this.target = target;
                this.value = value;
                return;
            default:
                this.target = target;
                this.value = value;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ChipReaderComponents) this.target.container).resultMapper.workflow.resultValue = this.value;
                return;
            case 1:
                TaskDispatcher dispatcher = ((ChipReaderComponents) this.target.container).clock;
                int newValue = this.value;
                // The clock dispatcher's payload must be a Workflow, or this cast throws
                // ClassCastException.
                Workflow workflow = (Workflow) dispatcher.payload;
                workflow.clockValue = newValue;
                return;
            default:
                WorkflowHolder holder = ((ChipReaderComponents) this.target.container).errorMapper;
                int currentValue = this.value;
                // Zero serves as "unset" for the initial value. Applying 0, then 4, then 9 leaves
                // the initial value at 4 and the current value at 9.
                Workflow workflow2 = holder.workflow;
                // the first value applied is kept as the initial one
                if (workflow2.initialValue == 0) {
                    workflow2.initialValue = currentValue;
                }
                workflow2.currentValue = currentValue;
                return;
        }
    }
}
