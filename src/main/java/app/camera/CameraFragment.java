/*
 * Hosts a camera preview with a line overlay, forwards hardware-check codes and license-expiry
 * notices to listeners, and runs two background loops while the fragment is visible. onCreateView
 * builds the views and opens the camera after the first layout pass. onStart starts a 1 ms timer
 * that watches configStore.scanPaused and resets the preview on the main thread when scanning
 * resumes. onResume starts a low-priority thread that repeatedly launches a ConstructorMarker
 * task, guarded by taskRunning. onActivityResult decodes a picked image, downsampled, into the
 * preview's bitmap decoder, while onPause and onStop end the worker thread and the timer.
 */
package app.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import device.DeviceInfo;
import license.ExpiryNotifier;
import license.OverlayController;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class CameraFragment extends Fragment implements PreviewListener
{
    public static final String TAG; 
    /**
     * Passed to each ConstructorMarker the worker thread starts; clearing taskRunning when the
     * task finishes lets the worker launch the next one, so a new task starts only after the
     * previous one reports finished.
     */
    public final ConstructorMarker.ResultCallbackBase resultCallback = new ConstructorMarker.ResultCallbackBase() {
        @Override
        public void onFinished()
        {
            taskRunning = false;
        }
    };
    public Handler mainHandler;
    public DeviceInfo deviceInfo;
    public CameraPreview cameraPreview;
    
    public LineSurfaceView overlayView;

    public OverlayController overlayController;

    public FrameLayout container;
    public QrCodeTracker tracker;
    public PeriodicTaskThread workerThread;
    public Timer pollTimer;
    /**
     * Set by the worker thread just before it launches a task and cleared by resultCallback;
     * onResume also clears it so a restarted worker is not held back by a task launched before the
     * pause.
     */
    public boolean taskRunning;
    /**
     * Filled by cameraPreview.getHardwareChecked() in onCreateView, which reads indices 0, 1, 3, 4
     * and 5 to decide which views to attach and which codes to forward to the tracker.
     */
    public int[] hardwareStatus;
    public ConfigStore configStore;

    public ExpiryNotifier expiryNotifier;

    public SimpleDateFormat dateFormat;
    /**
     * Static, so every instance shares it: holds the "yyyyMMdd" day on which an expiry notice was
     * last sent, which limits the notice to once per calendar day.
     */
    public static String lastDate;

    static
    {
        TAG = CameraFragment.class.getSimpleName();
        lastDate = "";
    }

    public CameraFragment()
    {
        configStore = ConfigStore.getInstance();
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
    }

    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent returnede)
    {
        super.onActivityResult(requestCode, resultCode, returnede);
        // Request code 0 with RESULT_OK (-1) means an image was returned; any other result only
        // clears configStore.scanPaused, which the timer task then treats as scanning resuming.
        if(requestCode == 0 && resultCode == -1)
        {
            try
            {
                Bitmap bitmap = null;
                BitmapFactory.Options myOptions = new BitmapFactory.Options();
                myOptions.inJustDecodeBounds = true;

                // 最初は画像の大きさを得る
                InputStream in = this.getActivity().getContentResolver().openInputStream(returnede.getData());
                BitmapFactory.decodeStream(in, null, myOptions);
                // The stream is opened a second time below because the bounds-only decode has
                // consumed it.
                in.close();

                // 次に入力
                in = this.getActivity().getContentResolver().openInputStream(returnede.getData());
                float inWidth = myOptions.outWidth;
                float inHeight = myOptions.outHeight; 
                float maxEdge = 500.0F; 
                float wScale = 0, hScale = 0;
                float dev = 0;

                // Downsampling applies only when both sides exceed 1000 px, a scale above 2
                // against the 500 px reference edge. The loop keeps the largest power of two not
                // above the floor of the smaller scale: a 3000x2000 image gives scales 6 and 4, so
                // inSampleSize becomes 2 and then 4, and it decodes at 750x500.
                wScale = inWidth / maxEdge;
                hScale = inHeight / maxEdge;

                if(wScale > 2 && hScale > 2)
                {
                    BitmapFactory.Options outputOptions = new BitmapFactory.Options();
                    if(wScale > hScale) dev = hScale; else dev = wScale;
                    int scale = (int) Math.floor(dev);
                    int num = 2;
                    while(num <= scale)
                    {
                        outputOptions.inSampleSize = num;
                        num *= 2;
                    }                    
                    bitmap = BitmapFactory.decodeStream(in, null, outputOptions);
                }
                else
                {
                    bitmap = BitmapFactory.decodeStream(in);
                }

                in.close();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The decoded bitmap goes to the preview's decoder together with the overlay;
                // failures while opening or decoding the stream are caught below.
                cameraPreview.decodeBitmap(bitmap, overlayView);
            }
            catch (Exception e)
            {
                e.getLocalizedMessage();
            }    
        }
        else
        {
            configStore.scanPaused = false;            
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup vg, Bundle bundle)
    {
        // With no parent container there is nothing to attach to, so no view is created and none
        // of the fields below are set.
        if(vg == null)
        {
            return null;
        }
        else
        {
            mainHandler = new Handler();
            container = new FrameLayout(getActivity());
            // -1 is MATCH_PARENT, so the container fills its parent in both directions.
            container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            cameraPreview = new CameraPreview(getActivity());
            // The hardware checks run as the preview is constructed; their codes decide below
            // whether the views are attached and which codes go to the tracker.
            hardwareStatus = cameraPreview.getHardwareChecked();
            overlayView = new LineSurfaceView(getActivity());
            deviceInfo = DeviceInfo.getInstance();
            deviceInfo.context = getActivity().getApplicationContext();
            deviceInfo.load();
            // Each check forwards only its code with empty or zero fields, and only when a tracker
            // was set before the view was created.
            if(hardwareStatus[1] == 5)
            {
                if(tracker != null)
                {
                    tracker.forwardCallback("", "", null, 0, "", 5, "");
                }
            }
            if(hardwareStatus[0] != 4)
            {
                // The overlay is added first, so the preview, added later, is drawn above it in
                // the FrameLayout.
                container.addView(overlayView);
                container.addView(cameraPreview);
                // The camera is opened after the first layout pass, when the preview's measured
                // size is known; the listener removes itself so later layouts do not open the
                // camera again.
                cameraPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    public void onGlobalLayout()
                    {
                        cameraPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = cameraPreview.getMeasuredWidth();
                        int height = cameraPreview.getMeasuredHeight();
                        try
                        {
                            cameraPreview.openCamera(width, height);
                        }
                        catch (CameraAccessException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                if(tracker != null)
                {
                    tracker.setQrCodeListener(cameraPreview);
                }
                
                if(overlayController != null)
                {
                    overlayController.attachTo(container);
                }
                // This unbraced if governs the whole if block that follows it.
                if(hardwareStatus[3] == 7)
                if(tracker != null)
                {
                    tracker.forwardCallback("", "", null, 0, "", 7, "");
                }
                if(hardwareStatus[4] == 8)
                {
                    if(tracker != null)
                    {
                        tracker.forwardCallback("", "", null, 0, "", 8, "");
                    }
                }
                if(hardwareStatus[5] == 9)
                {
                    if(tracker != null)
                    {
                        tracker.forwardCallback("", "", null, 0, "", 9, "");
                    }
                }
                deviceInfo.latitude = 0.0;
                deviceInfo.longitude = 0.0;
            }
            else
            {
                // When index 0 reports 4, nothing is attached and no view is returned, but the
                // tracker still receives the preview as its listener and the code 4.
                if(tracker != null)
                {
                    tracker.setQrCodeListener(cameraPreview);
                    tracker.forwardCallback("", "", null, 0, "", 4, "");                
                }
                return null;
            }
            return container;
        }
    }

    public void onDestroyView()
    {
        super.onDestroyView();
    }

    public void onPause()
    {
        super.onPause();
        // Clearing the flag ends the worker's loop once its current sleep finishes; onResume
        // creates a fresh thread.
        workerThread.running = false;
        workerThread = null;
    }

    public void onResume()
    {
        super.onResume();
        try
        {
            // Throws when the preview has no settings, which skips the pending-sound reload; the
            // catch lets the rest of resume continue.
            Objects.requireNonNull(cameraPreview.settings);
            if(cameraPreview.pendingSound != 0)
            {
                cameraPreview.soundPool.load(cameraPreview.getContext(), 0, 0);
                cameraPreview.pendingSound = 0;
            }
        }
        catch (Exception e)
        {
        }
        // The preview and the overlay's drawing thread are started only while the preview is not
        // yet running, and the thread is created only if none exists.
        if(!cameraPreview.previewStarted)
        {
            cameraPreview.startPreview();
            overlayView.holder.setFormat(1);
            if(overlayView.thread == null)
            {
                overlayView.thread = new Thread(overlayView);
                overlayView.thread.start();
            }
        }

        int dwQrStatus = cameraPreview.getDwDecoder().decoder.DCD_GetExpirationDateInfo();
        // Expiry status 1 sends notice 13 and status 2 sends notice 14, at most once per calendar
        // day; lastDate moves forward only when a notifier is set, so without one the check
        // repeats on every resume.
        if(dwQrStatus == 2 || dwQrStatus == 1)
        {        
            Calendar calendar = Calendar.getInstance();
            String now = dateFormat.format(calendar.getTime());
            if(!lastDate.equals(now))
            {
                if(expiryNotifier != null)
                {
                    if(dwQrStatus == 1)
                    {
                        expiryNotifier.notifyStatus(13);
                    }
                    else if(dwQrStatus == 2)
                    {
                        expiryNotifier.notifyStatus(14);
                    }                    
                    lastDate = now;
                }
            }
        }
        deviceInfo.latitude = 0.0;
        deviceInfo.longitude = 0.0;
        // Device details are refreshed on each resume, and the location is reset to zero.
        deviceInfo.androidId = Settings.Secure.getString(getActivity().getContentResolver(), "android_id");
        deviceInfo.language = Locale.getDefault().getLanguage();
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.model = Build.MODEL;
        // Cleared before the new worker starts, so a task still marked running from before the
        // pause cannot block it.
        taskRunning = false;
        workerThread = new PeriodicTaskThread();
        // Priority 1 is Thread.MIN_PRIORITY.
        workerThread.setPriority(1);
        workerThread.start();
    }

    public void onStart()
    {
        super.onStart();
        cameraPreview.stopped = false;
        pollTimer = new Timer(true);
        // Runs StateSyncTask every 1 ms on a daemon timer thread; onStop cancels it, and each
        // onStart creates a new timer because a cancelled Timer cannot be reused.
        pollTimer.scheduleAtFixedRate(new StateSyncTask(), 0, 1);
        cameraPreview.startScanning();
    }

    /**
     * Fragment が停止したときに呼び出されます
     */
    public void onStop()
    {
        super.onStop();
        if(pollTimer != null)
        {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
        // The tone generator is stopped, released and set to null, so a later stop does not
        // release it twice.
        ToneGenerator toneGenerator = cameraPreview.toneGenerator;
        if(toneGenerator != null)
        {
            toneGenerator.stopTone();
            cameraPreview.toneGenerator.release();
            cameraPreview.toneGenerator = null;
        }
        cameraPreview.stopped = true;
    }

    public void setArguments(Bundle bundle)
    {
        super.setArguments(bundle);
    }

    /**
     * Waits 2 s, then every deviceInfo.intervalSeconds launches a ConstructorMarker task unless
     * the previous task has not yet reported finished; the loop ends once running is cleared.
     */
    public class PeriodicTaskThread extends Thread
    {
        /** プロセスを続行するフラグ。 */
        public boolean running = true;

        @Override
        public void run()
        {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            while (running)
            {
                if (!taskRunning)
                {
                    taskRunning = true;
                    ConstructorMarker ra = new ConstructorMarker(resultCallback);
                    ra.execute();
                }

                try {
                    Thread.sleep(deviceInfo.intervalSeconds * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Polls configStore.scanPaused and compares it with the last value seen. A change to paused is
     * only recorded. A change back to not paused is handled on the main thread, where the value is
     * checked again: lastState updates only there, so the timer may post several runnables before
     * the first runs, and the recheck lets only the first one reset the preview.
     */
    public class StateSyncTask extends TimerTask
    {
        public boolean lastState = false;
        public void run()
        {
            try
            {
                Thread.sleep(1);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            boolean current = configStore.scanPaused;
            if(lastState != current)
            {
                if(current)
                {
                    lastState = current;
                }
                else
                {
                    // scanning resumed: reset the preview on the main thread
                    mainHandler.post(new Runnable() 
                    {
                        public void run()
                        {
                            if(lastState != configStore.scanPaused)
                            {
                                lastState = configStore.scanPaused;
                                try
                                {
                                    // When the preview is showing a decoded picked image, the
                                    // default mode, result count and indicator are restored and
                                    // the preview handler is refreshed before scanning resumes.
                                    if(cameraPreview.bitmapMode)
                                    {
                                        cameraPreview.resultCount = 0;
                                        cameraPreview.setIndicator(-1, -1, -1);
                                        cameraPreview.settings.mode = cameraPreview.defaultMode;
                                        cameraPreview.bitmapMode = false;
                                        cameraPreview.previewHandler.clear();
                                        cameraPreview.previewHandler.refresh();
                                    }
                                    DecodeState decodeState = cameraPreview.decodeState;
                                    Objects.requireNonNull(cameraPreview.settings);
                                    decodeState.setActive(false);
                                    cameraPreview.resumeScanning();
                                }
                                catch (Exception e)
                                {
                                }
                            }
                        }
                    });
                }
            }            
        }
    }
}
