/*
 * Action that writes one int into the CardState held by a CardCaptureController, with opType
 * choosing which field receives it.
 */
package app.chip;

public final class FieldSetAction implements Action {
    public final CardCaptureController target;
    public final int value;
    public final int opType;

    public FieldSetAction(CardCaptureController target, int value, int opType) {
        this.opType = opType;
        switch (opType) {
            case 1: {
                this.target = target;
                this.value = value;
                break;
            }
            case 2: {
                this.target = target;
                this.value = value;
                break;
            }
            default: {
                this.target = target;
                this.value = value;
                break;
            }
        }
    }

    @Override
    public final void run() {
        switch (opType) {
            case 0: {
                // target.state must be a CardState, or this cast throws.
                CardState state = (CardState) target.state;
                int value = this.value;
                // firstValue latches the first nonzero write: values 5 then 7 leave firstValue 5
                // and currentValue 7. Values 0 then 4 leave firstValue 4, because a 0 write keeps
                // it unset.
                if (state.firstValue == 0) state.firstValue = value;
                state.currentValue = value;
                break;
            }
            // opType 1 sets secondValue; every other code except 0, including 2, sets thirdValue.
            case 1: {
                ((CardState) this.target.state).secondValue = this.value;
                break;
            }
            default: {
                ((CardState) this.target.state).thirdValue = this.value;
                break;
            }
        }
    }
}
