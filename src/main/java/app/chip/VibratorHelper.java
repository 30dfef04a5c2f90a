/*
 * Vibrates the device once for 200 ms, using VibrationEffect on API 26 and later and the plain
 * duration call on older versions.
 */
package app.chip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.Objects;

public final class VibratorHelper {
    public Marker3 callback;
    public Vibrator vibrator;

    public VibratorHelper(Context context, NoOpHandler callback) {
        this.callback = callback;
        // The service is looked up once here; if getSystemService returns null, vibratePulse
        // throws NullPointerException.
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @SuppressLint({"NewApi"})
    public final void vibratePulse() {
        // Throws if callback is null or is not a NoOpHandler, before any vibration starts.
        Objects.requireNonNull((NoOpHandler) this.callback);
        if (Build.VERSION.SDK_INT >= 26) {
            // -1 is VibrationEffect.DEFAULT_AMPLITUDE.
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(200L, -1);
            this.vibrator.vibrate(vibrationEffect);
            return;
        }
        this.vibrator.vibrate(200L);
    }
}
