/*
 * Starts a verification session. It resets the session's flags and the tracker's counters and
 * marks the session started. It then configures the connector's verifier with a new RequestTask
 * and a token, and posts the connector's work to the worker scheduler; the completion slot posts
 * session.run() to the UI executor. Without API info the session only gets the NO_API_INFO state.
 * An InitException while preparing the verifier posts an InitErrorTask with NETWORK_ERROR_INIT to
 * the UI executor instead of starting the work.
 */
package app.chip;

import app.analytics2.RequestTask;
import biometric.BiometricManager;
import face.FaceVerifier;
import java.util.Objects;

public final class SessionStarter implements ResultMarker {

   public FlowScheduler worker;
   public FlowScheduler uiExecutor;

   public PhotoResultProcessor connector;
   public ApiInfoHolder apiInfo;

   public RequestTask session;
   public FaceTracker settings;
   public ChipLogMarker tracker;

   public SessionStarter(RequestTask vm, FaceTracker cardVm, PhotoResultProcessor cm, ApiInfoHolder ci,
      DefaultScheduler worker, DefaultScheduler uiExecutor, ChipLogMarker eventSink) {
      this.session = vm;
      this.settings = cardVm;
      this.connector = cm;
      this.apiInfo = ci;
      this.worker = worker;
      this.uiExecutor = uiExecutor;
      this.tracker = eventSink;
   }

   public final void start() {
      RequestTask session = this.session;
      Objects.requireNonNull(session);
      // A fresh SessionFlags replaces the previous status, so flags from an earlier run do not
      // carry over.
      session.status = new SessionFlags();
      TrackerState trackerState = (TrackerState) this.settings.state;
      trackerState.firstCount = 0;
      trackerState.firstFlag = false;
      trackerState.secondCount = 0;
      trackerState.secondFlag = false;
      RequestTask current = this.session;
      ((SessionFlags) current.status).started = true;

      TextPair apiInfo = this.apiInfo.info;
      if (apiInfo == null) {
         current.setState(FaceErrorCode.NO_API_INFO);
         return;
      }

      PhotoResultProcessor connector = this.connector;
      FlowScheduler worker = this.worker;

      // Runs the session on the UI executor once the connector is done
      final class SlotCallback implements Slot<FaceErrorCode> {
         public final void onComplete() {
            SessionStarter.this.uiExecutor.post(new Action() {
               @Override
               public final void run() {
                  SessionStarter.this.session.run();
               }
            });
         }
      }

      SlotCallback slot = new SlotCallback();
      Objects.requireNonNull(connector);
      try {
         FaceVerifier verifier = connector.verifier;
         String second = apiInfo.second;
         String first = apiInfo.first;
         String token = ((TokenProvider) connector.tokenSource).getToken();
         // RequestTask receives apiInfo.second before apiInfo.first; request and token are set on
         // the calling thread before ActionTask is posted.
         verifier.request = new RequestTask(second, first, (BiometricManager) verifier.biometricManager);
         verifier.token = token;
      } catch (InitException e) {
         FaceErrorCode code = FaceErrorCode.NETWORK_ERROR_INIT;
         this.uiExecutor.post(new InitErrorTask(slot, e, code));
         return;
      }

      worker.post(new ActionTask(connector, slot));
   }
}
