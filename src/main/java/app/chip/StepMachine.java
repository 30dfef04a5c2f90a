/*
 * Drives the session held in the presenter's chipSession, with kind selecting what process() does.
 * Kind 2 moves the current sub-flow state to its next() for the session's document kind, and kind
 * 4 resets every session field. Any other kind steps the top-level phase forward when that phase's
 * condition holds; in phase ordinal 2 it advances the sub-flow instead. fail() records a
 * StepError, which stops every kind except 4 from changing state until a reset clears it, and logs
 * reportable errors.
 */
package app.chip;

import java.util.Objects;

public final class StepMachine {

   public final int kind;
   public ChipReadPresenter context;

   /**
    * Every branch of the switch, including default, stores the same presenter, so kind affects
    * only process(), never the context.
    */
   public StepMachine(ChipReadPresenter chipReadPresenter, int kind) {
      this.kind = kind;
      switch (kind) {
         case 1:
            this.context = chipReadPresenter;
            return;
         case 2:
            this.context = chipReadPresenter;
            return;
         case 3:
            this.context = chipReadPresenter;
            return;
         case 4:
            this.context = chipReadPresenter;
            return;
         case 5:
            this.context = chipReadPresenter;
            return;
         case 6:
            this.context = chipReadPresenter;
            return;
         case 7:
            this.context = chipReadPresenter;
            return;
         case 8:
            this.context = chipReadPresenter;
            return;
         default:
            this.context = chipReadPresenter;
            return;
      }
   }

   public void process() {
      int kind = this.kind;
      int advance = 0;
      switch (kind) {
         // Acts only when no error is recorded; documentKind ordinals 0, 1 and 2 select
         // phaseOneState, phaseTwoState or phaseThreeState, and any other ordinal or a null next()
         // leaves the session unchanged.
         case 2: {
            ProcessState chipSession = this.context.chipSession;
            if (chipSession.error == null) {
               ChipStepContract state = chipSession.currentState();
               if (state != null) {
                  ChipStepContract next = state.next();
                  if (next != null) {
                     int ordinal = chipSession.documentKind.ordinal();
                     if (ordinal != 0) {
                        if (ordinal != 1) {
                           if (ordinal == 2) {
                              chipSession.phaseThreeState = next;
                              BiometricManager biometrics = chipSession.biometrics;
                              // requireNonNull throws NullPointerException when biometrics is
                              // null, after next has already been stored.
                              Objects.toString(next);
                              Objects.requireNonNull(biometrics);
                           }
                        } else {
                           chipSession.phaseTwoState = next;
                           BiometricManager biometrics = chipSession.biometrics;
                           Objects.toString(next);
                           Objects.requireNonNull(biometrics);
                        }
                     } else {
                        chipSession.phaseOneState = next;
                        BiometricManager biometrics = chipSession.biometrics;
                        Objects.toString(next);
                        Objects.requireNonNull(biometrics);
                     }
                  }
               }
            }
            return;
         }
         case 4: {
            // Resets the session to its initial state
            ProcessState chipSession = this.context.chipSession;
            // started is set to true here; the default branch checks it when the phase ordinal is
            // 0.
            chipSession.request = null;
            chipSession.phase = ChipReadState2.INIT_START;
            chipSession.error = null;
            chipSession.sendError = null;
            chipSession.started = true;
            chipSession.stopped = false;
            chipSession.isRetried = false;
            // lastOutcome and outcome both become ConnectionState.NONE through the chained
            // assignment; the timer is replaced by a new CardDetector2.
            ConnectionState status = chipSession.lastOutcome = ConnectionState.NONE;
            chipSession.pendingAction = null;
            chipSession.outcome = status;
            chipSession.isVerified = false;
            chipSession.isSubmitted = false;
            chipSession.completed = false;
            chipSession.phaseOneState = ChipReadingFlow.START;
            chipSession.phaseTwoState = ChipReadingStep4.START;
            chipSession.phaseThreeState = ChipFlowStep.START;
            chipSession.timer = new CardDetector2();
            chipSession.timedOut = false;
            chipSession.closed = false;
            return;
         }
         default: {
            ProcessState chipSession = this.context.chipSession;
            StepError error = chipSession.error;
            // An error recorded by fail() makes this branch do nothing, so the phase stays put
            // until kind 4 clears it.
            if (error == null && error == null) {
               // Advance rules by phase ordinal: 0 needs started, 5 needs isSubmitted, 3 needs
               // isVerified, and 2 needs the current sub-flow state to be finished, while 1, 4, 6
               // or any higher ordinal advance at once.
               int ordinal = chipSession.phase.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 5) {
                     if (ordinal != 2) {
                        if (ordinal != 3 || chipSession.isVerified) {
                           advance = 1;
                        }
                     } else if (!chipSession.currentState().isFinished()) {
                        ChipStepContract state = chipSession.currentState();
                        if (state != null) {
                           int kindOrdinal = chipSession.documentKind.ordinal();
                           if (kindOrdinal != 0) {
                              if (kindOrdinal != 1) {
                                 if (kindOrdinal == 2) {
                                    // During CAPTURE_DURING the card capture flow decides:
                                    // ordinals 7, 8 and 10 leave everything as is, 12 resolves
                                    // phaseThreeState before the timer advances, and any other
                                    // ordinal only advances the timer.
                                    if (chipSession.phaseThreeState == ChipFlowStep.CAPTURE_DURING) {
                                       int flowOrdinal = chipSession.timer.cardCaptureFlow.ordinal();
                                       if (flowOrdinal != 7 && flowOrdinal != 8 && flowOrdinal != 10) {
                                          if (flowOrdinal == 12) {
                                             chipSession.phaseThreeState = state.resolve();
                                          }
                                          chipSession.timer.advance();
                                       }
                                    } else if (state.isInProgress()) {
                                       if (chipSession.isRetried) {
                                          chipSession.phaseThreeState = state.resolve();
                                       }
                                    } else {
                                       chipSession.phaseThreeState = state.resolve();
                                    }
                                    BiometricManager biometrics = chipSession.biometrics;
                                    Objects.toString(chipSession.phaseThreeState);
                                    Objects.toString(chipSession.timer.cardCaptureFlow);
                                    Objects.requireNonNull(biometrics);
                                 }
                              } else {
                                 if (state.isInProgress()) {
                                    if (chipSession.isRetried) {
                                       chipSession.phaseTwoState = state.resolve();
                                    }
                                 } else {
                                    chipSession.phaseTwoState = state.resolve();
                                 }
                                 BiometricManager biometrics = chipSession.biometrics;
                                 Objects.toString(chipSession.phaseTwoState);
                                 Objects.requireNonNull(biometrics);
                              }
                           } else {
                              if (state.isInProgress()) {
                                 if (chipSession.isRetried) {
                                    chipSession.phaseOneState = state.resolve();
                                 }
                              } else {
                                 chipSession.phaseOneState = state.resolve();
                              }
                              BiometricManager biometrics = chipSession.biometrics;
                              Objects.toString(chipSession.phaseOneState);
                              Objects.requireNonNull(biometrics);
                           }
                        }
                     } else {
                        advance = 1;
                     }
                  } else if (chipSession.isSubmitted) {
                     advance = 1;
                  }
               } else if (chipSession.started) {
                  advance = 1;
               }
               // Moves on to the next phase once the current one is complete
               if (advance != 0) {
                  ChipReadState2 phase = chipSession.phase;
                  ChipReadState2 nextPhase;
                  switch (phase.ordinal()) {
                     // For example, phase ordinal 3 with isVerified set becomes VERIFY_START,
                     // ordinal 6 becomes NOP, and any ordinal from 7 up reaches the default and
                     // throws IllegalStateException.
                     case 0:
                        nextPhase = ChipReadState2.INIT_END;
                        break;
                     case 1:
                        nextPhase = ChipReadState2.CHIP_READING;
                        break;
                     case 2:
                        nextPhase = ChipReadState2.CHECK_SEND_STATUS_WAIT;
                        break;
                     case 3:
                        nextPhase = ChipReadState2.VERIFY_START;
                        break;
                     case 4:
                        nextPhase = ChipReadState2.VERIFY_WAIT;
                        break;
                     case 5:
                        nextPhase = ChipReadState2.END;
                        break;
                     case 6:
                        nextPhase = ChipReadState2.NOP;
                        break;
                     default:
                        throw new IllegalStateException("Unexpected value: " + phase);
                  }
                  chipSession.phase = nextPhase;
                  BiometricManager biometrics = chipSession.biometrics;
                  Objects.toString(nextPhase);
                  Objects.requireNonNull(biometrics);
               }
            }
            return;
         }
      }
   }

   /**
    * Stores the error and its info in chipSession, replacing any earlier one. Only when
    * shouldReport() is true does it send the error's name with an empty detail to the presenter's
    * log marker, cast to EventLogger.
    */
   public void fail(ErrorCode2 error, int info) {
      ChipReadPresenter context = this.context;
      context.chipSession.error = new StepError(error, info);
      if (error.shouldReport()) {
         ChipLogMarker logMarker = context.logMarker;
         String name = error.name();
         ((EventLogger) logMarker).logError(name, "");
      }
   }
}
