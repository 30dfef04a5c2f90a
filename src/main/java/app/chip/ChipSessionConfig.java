/*
 * Groups the request task, the MultiTask controller, the capture size selector and two
 * FlowScheduler instances for a session. The MainScheduler is stored in frontCamera and the
 * CameraPermissionHandler in flashCamera.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.flow.task.MultiTask;

public final class ChipSessionConfig {
    public CaptureSizeSelector sizeSelector;
    public MultiTask controller;
    public FlowScheduler flashCamera;
    public FlowScheduler frontCamera;
    public RequestTask settings;

    public ChipSessionConfig(RequestTask requestTask, MultiTask multiTask, CaptureSizeSelector captureSizeSelector, MainScheduler mainScheduler, CameraPermissionHandler cameraPermissionHandler) {
        this.settings = requestTask;
        this.controller = multiTask;
        this.sizeSelector = captureSizeSelector;
        this.frontCamera = mainScheduler;
        this.flashCamera = cameraPermissionHandler;
    }
}
