/*
 * Holds what one flow run needs: the screen result, an action task and a log marker. model is
 * derived once from the marker and cannot be replaced, while the other fields can.
 */
package app.chip;

public final class FlowContext {
    public ScreenResult config;
    public ActionTask handler;
    public ChipLogMarker listener;
    public final ViewContract model;

    public FlowContext(final ScreenResult configuration,
                final ActionTask handler, final ChipLogMarker chipLogMarker) {
        this.config = configuration;
        this.handler = handler;
        this.listener = chipLogMarker;
        this.model = ChipUtils2.getMainExecutor(chipLogMarker);
    }
}
