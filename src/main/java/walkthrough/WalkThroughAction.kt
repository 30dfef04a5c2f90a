/*
 * Defines the one-shot actions the walkthrough screen emits to trigger side effects: opening the
 * next startup screen from a loaded resource, sending an analytics state with or without operation
 * info, or doing nothing through the shared NoOp object.
 */
package walkthrough

import app.auth.state.Resource
import app.auth.state.StartupScreen
import app.model.DeviceInfoSource
import app.model.ServiceDetail

public sealed class WalkThroughAction {

    public data class LaunchNextScreen(
        public val screenType: Resource<StartupScreen>
    ) : WalkThroughAction()

    public data class SendTrackState(
        public val analyticsState: DeviceInfoSource
    ) : WalkThroughAction()

    /**
     * With no argument, this defaults to ServiceDetail.ServiceDetailCode1.
     */
    public data class SendTrackStateAndOperationInfo(
        public val analyticsState: DeviceInfoSource = ServiceDetail.ServiceDetailCode1
    ) : WalkThroughAction()

    public object NoOp : WalkThroughAction()
}
