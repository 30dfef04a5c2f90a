/*
 * Handles the next button on the document screen by restarting capture when the chip flow has no
 * first step but has a current state with a result.
 */
package app.chip;

import android.view.View;

public final class NextButtonClickListener implements View.OnClickListener {

    public final DocumentVerificationFragment screen;

    public NextButtonClickListener(DocumentVerificationFragment mscreen) {
        screen = mscreen;
    }

    @Override
    public void onClick(View v) {
        CardReaderPresenter cardReaderPresenter = this.screen.presenter;
        ProcessState flow = ((ChipReaderComponents) cardReaderPresenter.container)
                .traceLog.callback.chipSession;

        StateSnapshot state;
        // The checks short-circuit, so currentState() is called only when firstStep is null.
        boolean restart = flow.firstStep == null
                && (state = flow.currentState()) != null
                && state.getResult() != null;
        ChipFlowStep2 error = ChipFlowStep2.CAPTURE;

        if (restart) {
            ChipReaderComponents components = (ChipReaderComponents) cardReaderPresenter.container;
            CaptureTimer timer = flow.timer;
            // Before the log is reset and the CAPTURE callback fires, the capture timer returns to
            // START with zero elapsed time and count and is marked running.
            timer.phase = CapturePhase.START;
            timer.elapsed = 0;
            timer.count = 0;
            timer.running = true;
            components.sessionLog.reset();
            ((ResultCallback) cardReaderPresenter.callback).onError(error, flow);
        }
    }
}
