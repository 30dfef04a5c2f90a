/*
 * Runs one step of the chip reading flow against a ChipReadPresenter2, chosen by step. Step 1
 * shows a dialog and posts step 3 through flowSource. Step 2 marks a restart pending before
 * processState, and step 0 calls processState directly. Any other value advances or handles the
 * current flow state, refreshes card state, restarts the chip reader when the flow is at the first
 * explanation, and shows the step.
 */
package app.chip;

import android.app.Activity;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

import java.util.Objects;

public final class StepRunnable implements Action {
  public final ChipReadPresenter2 owner;
  public final int step;

  @Override
  public final void run() {
    int i = 0;
    switch(this.step) {
    case 1: {
      final ChipIdentificationFragment view = (ChipIdentificationFragment) this.owner.view;
      Objects.requireNonNull(view);
      DialogActionTask dialogAction = new DialogActionTask(view, 0);
      Activity activity = view.getActivity();
      // The dialog is skipped when the fragment has no activity, but step 3 is still posted.
      if (activity != null) {
        activity.runOnUiThread(dialogAction);
      }

      ResultCallback2 flowSource = this.owner.flowSource;
      StepRunnable stepRunnable = new StepRunnable(this.owner, 3);
      ((ThreadScheduler)flowSource).post(stepRunnable);
      break;
    }
    case 2: {
      ChipReadPresenter2 presenter = this.owner;
      Objects.requireNonNull(this.owner.logger);
      ((RestartState)((ChipFlowController)presenter.stateHolder.restartFlow).flow.restartState).restartPending = true;
      presenter.processState();
      break;
    }
    case 0:
      this.owner.processState();
      break;
    default: {
      ChipReadingStep firstExplanation = ChipReadingStep.CHIP_READING_EXPLANATION_FIRST;
      RestartState readableMarker = (RestartState) ((ChipFlowController)this.owner.stateHolder.flowHolder).flow.restartState;

      boolean hasNewStep = false;
      // The flow advances only when no result is pending and the current step's ordinal is 2 to 5.
      if (readableMarker.pendingResult == null) {
        FlowStep currentStep = readableMarker.findCurrentStepAndLog();
        if (currentStep != null) {
          // only these steps lead on to a following step
          switch (((ChipReadingStep) currentStep).ordinal()) {
          case 2:
          case 3:
          case 4:
          case 5:
            hasNewStep = true;
            break;
          default:
            break;
          }
        }
      }

      // When the flow cannot advance and no dialog has been shown, the quit dialog is launched and
      // the method returns early, skipping the card state update and showFlowStep.
      if (hasNewStep) {
        ((ChipFlowController)this.owner.stateHolder.flowController).advance();
      } else if (!readableMarker.dialogShown) {
        final ChipIdentificationFragment view = (ChipIdentificationFragment) this.owner.view;
        Objects.requireNonNull(view);
        FragmentUtils.runWithFragmentManager(view, new QuitAction(1));
        return;
      } else {
        this.owner.stateHandler.handle(readableMarker);
      }

      ((CardReadStateUpdater)this.owner.stateHolder.cardStateUpdater).updateState();
      // The current step is read again because advancing or handling may have moved it; i serves
      // as a flag for being back at the first explanation.
      if (readableMarker.pendingResult == null) {
        FlowStep current = readableMarker.findCurrentStepAndLog();
        if (current != null && (ChipReadingStep) current == firstExplanation) {
          i = 1;
        }
      }

      if (i != 0) {
        ChipIdentificationFragment view = (ChipIdentificationFragment) this.owner.view;
        view.chipReader.reset();
        // The reader is reset before reading starts again, so a fresh read begins.
        view.chipReader.startReading();
      }

      this.owner.showFlowStep(readableMarker);
    }
    }

  }

  public StepRunnable(ChipReadPresenter2 owner, int step) {
    this.step = step;
    this.owner = owner;
  }
}
