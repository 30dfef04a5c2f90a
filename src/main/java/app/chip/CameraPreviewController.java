/*
 * Drives a camera2 preview. configure finds the camera matching a facing value, stores its
 * characteristics and picks a YUV capture size and a preview size, creating an ImageReader whose
 * frames go to ImageAvailableHandler. openCamera takes the single-permit cameraLock and asks
 * CameraManager to open that camera, with state delivered to CameraStateCallback on the host
 * handler. startPreview then builds one repeating request that targets both the SurfaceTexture and
 * the reader, with an FPS range and auto focus, exposure and white balance. close tears down
 * session, device and reader under the same lock, and most failures go to errorReporter as
 * CameraErrorCode values instead of being thrown.
 */
package app.chip;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;


public final class CameraPreviewController {

    /**
     * Integer frame rates accepted as the upper bound of an AE target range in setFpsRange;
     * contains compares with equals, so the order of 30 and 15 does not rank them.
     */
    public static final ArrayList TARGET_FPS = new ArrayList<>(Arrays.asList(30, 15));

    public CaptureListener listener;
    /**
     * openCamera takes this with a 2.5 s timeout and keeps it once the open request is issued,
     * while close blocks on acquire before tearing down.
     */
    public Semaphore cameraLock;
    /**
     * Each Objects.requireNonNull(logger) throws NullPointerException when this is null, and
     * nothing here catches it, so it escapes configure and startPreview.
     */
    public BiometricManager logger;
    public RequestCallback errorReporter;
    public AsyncResultListener previewCallback;
    public FlowScheduler releaseCallback;
    public ExtendedListener host;

    /**
     * startPreview and onConfigured read this; close closes it and sets it back to null.
     */
    public CameraDevice cameraDevice;
    /**
     * Assigned in onConfigured once the session is ready.
     */
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest captureRequest;
    /**
     * Created by chooseSizes; its surface is the second output of the session and of every preview
     * request.
     */
    public ImageReader imageReader;
    public byte[] packedBuffer;
    public byte[] rowBuffer;
    public byte[] nv21Buffer;

    public CameraFrame stateLock;
    public boolean closed;
    public boolean initialized;
    /**
     * Set by chooseSizes; while null, startPreview throws ChipException.
     */
    public Size previewSize;
    public CameraCharacteristics characteristics;
    /**
     * Copied from SENSOR_ORIENTATION by chooseSizes.
     */
    public int sensorOrientation;

    public CameraPreviewController(final AsyncResultListener previewCallback, final CaptureListener listener,
                            final RequestCallback errorReporter, final ExtendedListener host,
                            final FlowScheduler releaseCallback, final BiometricManager logger) {

        cameraDevice = null;
        captureSession = null;
        requestBuilder = null;
        captureRequest = null;
        imageReader = null;
        // One permit, so openCamera and close cannot both hold the device lifecycle at once.
        cameraLock = new Semaphore(1);
        packedBuffer = null;
        rowBuffer = null;
        nv21Buffer = null;
        stateLock = new CameraFrame();
        closed = false;
        initialized = false;

        this.previewCallback = previewCallback;
        this.listener = listener;
        this.errorReporter = errorReporter;
        this.host = host;
        this.releaseCallback = releaseCallback;
        this.logger = logger;
    }

    /**
     * Sets 3A modes on the builder from what the camera advertises; the caller builds the request
     * afterwards, as onConfigured does, because a built CaptureRequest does not see later builder
     * changes.
     */
    public static void applyAutoModes(@NonNull CameraPreviewController thiz, final CameraCharacteristics availableFeatures, final CaptureRequest.Builder requestBuilder) {
        requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);

        Float minimumLens = availableFeatures.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        // A missing or zero minimum focus distance marks a fixed-focus lens, and then the AF mode
        // is left as the builder had it.
        boolean hasFocuser = minimumLens != null && minimumLens != 0.0f;

        if (hasFocuser) {
            int[] modes = availableFeatures.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);

            boolean hasContinuousPicture = false;
            if (modes != null) {
                for (int mode : modes) {
                    if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                        hasContinuousPicture = true;
                        break;
                    }
                }
            }

            // If continuous picture mode is available, use it
            if (hasContinuousPicture) {
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            } else { // otherwise, use the default autofocus mode
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            }
        }

        // Prefer auto-exposure with auto flash when available, otherwise plain auto-exposure
        int[] exposureModes = availableFeatures.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        boolean hasAutoFlash = false;
        if (exposureModes != null) {
            for (int mode : exposureModes) {
                if (mode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH) {
                    hasAutoFlash = true;
                    break;
                }
            }
        }
        if (hasAutoFlash) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        } else {
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        }

        // If auto-white-balance mode is available, use it
        int[] whiteBalanceModes = availableFeatures.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        boolean hasAutoWhiteBalance = false;
        if (whiteBalanceModes != null) {
            for (int mode : whiteBalanceModes) {
                if (mode == CaptureRequest.CONTROL_AWB_MODE_AUTO) {
                    hasAutoWhiteBalance = true;
                    break;
                }
            }
        }
        if (hasAutoWhiteBalance) {
            // Without AWB auto, the builder keeps whatever AWB value it already had.
            requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
        }
    }

    /**
     * Uses the first camera whose LENS_FACING equals CameraFacing.toLensFacing(facing); the open
     * result arrives asynchronously at CameraStateCallback on the host handler. A timeout or
     * interrupt means no permit was taken, so only the access and argument errors release it.
     */
    public final void openCamera(@NonNull final Context context, int facing) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // A timeout becomes CancelException, which is reported as ACQUIRE_LOCK_FAILURE.
            if(!cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) { throw new CancelException(); }
            String[] cameraIds = cameraManager.getCameraIdList();
            String cameraId = "";
            for(final String id : cameraIds) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if(lensFacing != null && lensFacing == CameraFacing.toLensFacing(facing)) {
                    cameraId = id;
                    break;
                }
            }
            // On this path the permit is not released here, so it stays held after the method
            // returns.
            cameraManager.openCamera(cameraId, new CameraStateCallback(this), ((MainHandlerHolder) host).getHandler());
        } catch(CancelException ce) {
            errorReporter.onSuccess(CameraErrorCode.ACQUIRE_LOCK_FAILURE);
        } catch (InterruptedException ie) {
            errorReporter.onFailure(CameraErrorCode.INTERRUPTED, ie);
        } catch (CameraAccessException cae) {
            cameraLock.release();
            errorReporter.onFailure(CameraErrorCode.CAMERA_ACCESS_FAILURE, cae);
        } catch (IllegalArgumentException iae) {
            cameraLock.release();
            errorReporter.onSuccess(CameraErrorCode.NO_DEVICE);
        }
    }

    /**
     * Needs configure to have set previewSize, characteristics and imageReader, and cameraDevice
     * to be open. The request lists both surfaces as targets, and the session is created with the
     * same two outputs, since a request may only target configured outputs; setup finishes
     * asynchronously in onConfigured.
     */
    public void startPreview(final SurfaceTexture surface) throws ChipException {
        if (this.previewSize != null) {
            try {
                Objects.requireNonNull(logger);
                // Sizes the texture's buffers to the size chooseSizes picked, so the preview
                // stream is configured at that size.
                surface.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());

                Surface previewSurface = new Surface(surface);
                this.requestBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                this.requestBuilder.addTarget(previewSurface);
                this.requestBuilder.addTarget(this.imageReader.getSurface());

                setFpsRange(characteristics, requestBuilder);

                // The null handler means these session callbacks run on the calling thread's
                // Looper.
                this.cameraDevice.createCaptureSession(Arrays.asList(previewSurface, this.imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                    @Override
                    public final void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        session.close();
                    }

                    @Override
                    public final void onConfigured(@NonNull CameraCaptureSession session) {
                        // close may clear the device while the session is being set up; in that
                        // case the session is left unused.
                        if (cameraDevice != null) {
                            captureSession = session;
                            try {
                                // Modes are applied before build because the built request is a
                                // snapshot of the builder at that moment.
                                applyAutoModes(CameraPreviewController.this, characteristics, requestBuilder);
                                captureRequest = requestBuilder.build();
                                ThreadScheduler scheduler = (MainHandlerHolder) host;
                                Handler handler;
                                // The handler field is read under the scheduler's monitor, the
                                // same way chooseSizes reads it.
                                synchronized (scheduler) {
                                    handler = scheduler.handler;
                                }
                                // No per-capture callback; frames flow to the texture and to
                                // imageReader.
                                captureSession.setRepeatingRequest(captureRequest, null, handler);
                            } catch (CameraAccessException e) {
                                errorReporter.onFailure(CameraErrorCode.SET_REPEATING_REQUEST_FAILURE, e);
                            }

                        }
                    }
                }, (Handler) null);
            } catch (CameraAccessException e) {
                this.errorReporter.onFailure(CameraErrorCode.CREATE_CAPTURE_SESSION_FAILURE, e);
            }

        } else {
            throw new ChipException();
        }
    }

    /**
     * Takes the first sorted range whose upper bound is 30 or 15, otherwise the first range after
     * sorting, and sets it as the AE target range; with no reported ranges the builder is left
     * unchanged.
     */
    public final void setFpsRange(@NonNull final CameraCharacteristics characteristics, final CaptureRequest.Builder requestBuilder) {
        Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null && ranges.length != 0) {
            Objects.requireNonNull(logger);
            // The OrderComparator(0) order decides which matching range is met first.
            Arrays.sort(ranges, new OrderComparator(0));
            Objects.requireNonNull(logger);

            Range desiredRange = null;
            Range range;
            Range[] targetFpsRanges = ranges;
            int length = ranges.length;

            for(int i = 0; i < length; ++i) {
                range = targetFpsRanges[i];
                if (TARGET_FPS.contains(range.getUpper())) {
                    desiredRange = range;
                    break;
                }
            }

            if (desiredRange == null) {
                desiredRange = ranges[0];
            }

            // Some devices report the range scaled by 1000
            int lowerRange = (Integer) desiredRange.getLower();
            // Example: a reported range of 7500 to 30000 becomes 7 to 30 through integer division;
            // a lower bound of exactly 1000 is left as reported.
            if (lowerRange >1000) {
                int lowerRangeNew = (Integer) desiredRange.getLower() / 1000;
                int upperRangeNew = (Integer) desiredRange.getUpper() / 1000;
                desiredRange = Range.create(lowerRangeNew, upperRangeNew);
            }

            Objects.requireNonNull(logger);
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, desiredRange);

        } else {
            Objects.requireNonNull(logger);
        }
    }


    /**
     * Picks the YUV_420_888 capture size and the SurfaceTexture preview size, creates imageReader
     * and reports the preview size through previewCallback.onProgress. A null map returns with
     * nothing set, leaving previewSize null. No orientation throws NoSensorOrientationException,
     * no capture candidate throws ChipReadException, and no preview candidate throws ChipException
     * after imageReader is already assigned.
     */
    public final void chooseSizes(@NonNull final CameraCharacteristics characteristics, StreamConfigurationMap map,
                             int facing) throws NoSensorOrientationException, ChipException, ChipReadException {
        if (map == null) {
            return;
        }

        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (orientation == null) {
            throw new NoSensorOrientationException();
        }

        this.sensorOrientation = orientation;
        List<Size> allOutputSizes = Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888));
        Objects.requireNonNull(logger);
        List<Size> candidateOutputSizes = new ArrayList<>();
        Size chosenOutputSize = null;

        // Prefer 1920x1080, otherwise the largest 16:9 size below 1080p
        boolean found = false;

        for (Iterator<Size> preferredOutputSizes = allOutputSizes.iterator(); preferredOutputSizes.hasNext(); ) {
            Size preferredOutputSize = preferredOutputSizes.next();
            int width = preferredOutputSize.getWidth();
            int height = preferredOutputSize.getHeight();
            // An exact 1920x1080 ends the scan, and candidates gathered before it are ignored.
            if (width == 1920 && height == 1080) {
                found = preferredOutputSize != null;
                chosenOutputSize = preferredOutputSize;
                break;
            }

            int candidateWidth = preferredOutputSize.getWidth();
            float aspectRatio = 0.5625f;
            int candidateHeight = preferredOutputSize.getHeight();
            // Exact float equality with 9/16: 1280x720 gives 720/1280 = 0.5625 and qualifies,
            // while 854x480 gives about 0.5621 and is skipped.
            if (aspectRatio == (float) candidateHeight / (float) candidateWidth) {
                if (candidateHeight < 1080) {
                    candidateOutputSizes.add(preferredOutputSize);
                }
            }
        }

        if (!found) {
            if (candidateOutputSizes.size() > 0) {
                // Takes the greatest candidate under SizeComparator.
                chosenOutputSize = Collections.max(candidateOutputSizes, new SizeComparator());
            } else {
                throw new ChipReadException();
            }
        }

        Objects.requireNonNull(logger);

        // maxImages of 2 caps how many acquired images from this reader can be open at the same
        // time.
        ImageReader reader = ImageReader.newInstance(chosenOutputSize.getWidth(), chosenOutputSize.getHeight(), ImageFormat.YUV_420_888, 2);
        ImageAvailableHandler imageAvailableHandler = new ImageAvailableHandler(this);
        ThreadScheduler scheduler = (MainHandlerHolder) this.host;
        Handler handler;
        synchronized (scheduler) {
            handler = scheduler.handler;
        }
        // Image-available callbacks run on the host handler.
        reader.setOnImageAvailableListener(imageAvailableHandler, handler);
        this.imageReader = reader;

        List<Size> allPreviewOutputSizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
        Objects.requireNonNull(logger);

        List<Size> candidatePreviewSizes = new ArrayList<>();
        Size chosenPreviewSize = null;

        // Prefer the capture size, otherwise the largest 16:9 size below 1080p
        for (Iterator<Size> previewSizes = allPreviewOutputSizes.iterator(); previewSizes.hasNext(); ) {
            Size preferredPreviewSize = previewSizes.next();
            // A preview size equal to the capture size is taken first, so a 1920x1080 capture gets
            // a 1920x1080 preview when the texture supports it.
            if (chosenOutputSize.equals(preferredPreviewSize)) {
                chosenPreviewSize = preferredPreviewSize;
                break;
            }

            int preferredPreviewWidth = preferredPreviewSize.getWidth();
            float aspectRatio = 0.5625f;
            int preferredPreviewHeight = preferredPreviewSize.getHeight();
            if (aspectRatio == (float) preferredPreviewHeight / (float) preferredPreviewWidth) {
                if (preferredPreviewHeight < 1080) {
                    candidatePreviewSizes.add(preferredPreviewSize);
                }
            }
        }

        if (chosenPreviewSize == null) {
            if (candidatePreviewSizes.size() <= 0) {
                throw new ChipException();
            }

            chosenPreviewSize = Collections.max(candidatePreviewSizes, new SizeComparator());
        }

        this.previewSize = chosenPreviewSize;
        Objects.requireNonNull(logger);
        // Width is passed before height.
        this.previewCallback.onProgress(this.previewSize.getWidth(), this.previewSize.getHeight());

    }

    /**
     * Closes session, then device, then reader, nulling each so a late onConfigured sees no
     * device. acquire has no timeout, so this waits until the permit is free, including one still
     * held since a successful openCamera.
     */
    public final void close() {
        try {
            this.cameraLock.acquire();
            if (this.captureSession != null) {
                this.captureSession.close();
                this.captureSession = null;
            }

            if (this.cameraDevice != null) {
                this.cameraDevice.close();
                this.cameraDevice = null;
            }

            if (this.imageReader != null) {
                this.imageReader.close();
                this.imageReader = null;
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting reports CLOSE_FAILURE and skips the teardown.
            this.errorReporter.onSuccess(CameraErrorCode.CLOSE_FAILURE);
        } finally {
            this.cameraLock.release();
        }

        // These steps run whether or not the teardown above happened.
        this.closed = true;
        ((ThreadScheduler) host).stop();
        this.releaseCallback.stop();
    }

    /**
     * Must run before startPreview, since it stores characteristics and, through chooseSizes,
     * imageReader and previewSize; it does not take cameraLock. Each size and orientation
     * exception maps to its own CameraErrorCode.
     */
    public final void configure(@NonNull final Context context, int facing) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            String cameraId = "";

            for (final String id : cameraIds) {
                final CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);

                Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == CameraFacing.toLensFacing(facing)) {
                    cameraId = id;
                    break;
                }
            }

            // Kept for startPreview's FPS and 3A setup.
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            chooseSizes(characteristics, map, facing);
        } catch (ChipReadException e) {
            errorReporter.onSuccess(CameraErrorCode.NO_SUITABLE_CAPTURE_SIZE);
        } catch (ChipException ce) {
            errorReporter.onSuccess(CameraErrorCode.NO_SUITABLE_PREVIEW_SIZE);
        } catch (NoSensorOrientationException se) {
            errorReporter.onSuccess(CameraErrorCode.GET_SENSOR_ORIENTATION_FAILURE);
        } catch (CameraAccessException cae) {
            errorReporter.onFailure(CameraErrorCode.CAMERA_ACCESS_FAILURE, cae);
        } catch (IllegalArgumentException iae) {
            errorReporter.onSuccess(CameraErrorCode.NO_DEVICE);
        }
    }

}
