/*
 * Static helpers for several unrelated jobs: scoring runs in a module matrix, turning a chip-read
 * Response into exceptions, reading NCMB cache and JSON files, deleting recursively through a
 * FileStore, bitmap size and config rules, finding the Application behind a Context, and animator
 * timing. The NCMB helpers depend on Ncmb.current() holding a context, which checkInitialized
 * verifies. The methods share no state; none of them reads the public sharedInstance field.
 */
package app.chip;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import e6.Response;
import e6.ServerException;
import f6.ServiceException;
import g6.ChipLog;
import l5.Source;
import org.json.JSONException;
import org.json.JSONObject;
import p5.Scaler;
import tb.ModuleMatrix;
import ub.Ncmb;
import ub.NcmbException;
import ut.FileEntry;
import ut.FileStore;

public class ChipUtils {
    public static ScanResult sharedInstance;

    /**
     * Adds a penalty for each run of five or more equal cells in every row (horizontal) or every
     * column. A run of length n adds n - 5 + 3, so 5 equal cells add 3 and 7 equal cells add 5.
     */
    public static int computeRunPenalty(ModuleMatrix matrix, boolean horizontal) {
        int totalPenalty = 0;
        int end = horizontal ? matrix.height : matrix.width;
        int spanLength = horizontal ? matrix.width : matrix.height;
        byte[][] currentRow = (byte[][]) matrix.array;
        for (int outerIndex = 0; outerIndex < end; outerIndex++) {
            int i = 0;
            // Starting the count at 0 means the first cell leaves a count of 1, whether or not it
            // matches the -1 seed.
            int previousTemp = -1;
            for (int innerIndex = 0; innerIndex < spanLength; innerIndex++) {
                // Horizontal mode reads array[row][col] along a row; vertical mode swaps the
                // indices to walk down a column.
                int currentTemp = horizontal ? currentRow[outerIndex][innerIndex] : currentRow[innerIndex][outerIndex];
                if (currentTemp == previousTemp) {
                    i++;
                } else {
                    if (i >= 5) {
                        totalPenalty += (i - 5) + 3;
                    }
                    previousTemp = currentTemp;
                    i = 1;
                }
            }
            // Checked again after the line ends, so a run that reaches the last cell is still
            // scored.
            if (i >= 5) {
                totalPenalty += (i - 5) + 3;
            }
        }
        return totalPenalty;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
    /**
     * Maps the Response's exception type to an outcome. Type 0 returns normally. Type 1 throws
     * ServiceException when id is 2 and type is 153, and ServerException for any other id and
     * type. Type 32 throws IllegalArgumentException with the response message, and type 34 throws
     * NumberFormatException. Any other type, or a null response, throws a plain Exception. Each
     * branch logs its code through ChipLog first.
     */
    public static void checkResponse(Response response) throws Exception {
        ChipLog.logStep(7, "%s", "000");
        if (response == null) {
            ChipLog.logMessage(2, "%s %s", "704", "Result is null!");
            throw new Exception("Illegal Response");
        } else {
            ChipLog.logMessage(7, "%s %d", "002", response.getExceptionType());
            switch (response.getExceptionType()) {
                case 0:
                    ChipLog.logStep(7, "%s", "999");
                    break;
                case 1:
                    ChipLog.logMessage(2, "%s %s", "701", "FelicaException");
                    Integer d2 = response.getId();
                    Integer h2 = response.getType();
                    ChipLog.logStep(6, "%s", "000");
                    ChipLog.logMessage(6, "%s : otherAppPID = %d", "999", response.otherAppId);
                    ChipLog.logValues(2, "id:%d type:%d appId:%d flg1:%d flg2:%d ", d2, h2, response.otherAppId, response.getFlag1(), response.getFlag2());
                    if (response.getId() == 2 && response.getType() == 153) {
                        throw new ServiceException(2, 153, response.getMessage());
                    }

                    int id = response.getId();
                    int type = response.getType();
                    ChipLog.logStep(6, "%s", "000");
                    ChipLog.logMessage(6, "%s : otherAppPID = %d", "999", response.otherAppId);
                    throw new ServerException(id, type, response.otherAppId, response.getFlag1(), response.getFlag2(), response.getMessage());
                case 34:
                    ChipLog.logException(2, "%s %s %s", "704", "NumberFormatException", response.getMessage());
                    throw new NumberFormatException();
                case 32:
                    ChipLog.logException(2, "%s %s %s", "702", "IllegalArgumentException", response.getMessage());
                    throw new IllegalArgumentException(response.getMessage());
                default:
                    ChipLog.logMessage(2, "%s %s", "703", "Illegal ExceptionType");
                    throw new Exception("Unknown error.");
            }
        }
    }

    /**
     * Throws unless Ncmb.current() is set and holds a context. getCacheFile and readJsonFile rely
     * on this.
     */
    public static void checkInitialized() {
        if (Ncmb.current() == null) {
            throw new RuntimeException("Please run the　NCMB.initialize.");
        } else if ((Context) Ncmb.current().context == null) {
            throw new RuntimeException("NCMB.initialize context may not be null.");
        }
    }

    /**
     * Resolves the name inside the app's private "NCMB" directory, which getDir creates if needed.
     * It reads Ncmb.current() directly without checking, so NCMB must already be initialized.
     */
    public static File getCacheFile(String file) {
        return new File(((Context) Ncmb.current().context).getDir("NCMB", 0), file);
    }

    /**
     * A negative position with a null source returns 1, and a null source otherwise returns 0. A
     * non-negative position uses scaler.forwardFraction, and a negative one uses backwardFraction.
     * A null scaler gives 0 for a non-negative position and 1 for a negative one.
     */
    public static final float computeFraction(Source source, Scaler scaler, float position) {
        if (!(position < 0.0f) || source != null) {
            if (source == null) {
                return 0.0f;
            }
            if (!(position < 0.0f)) {
                if (scaler == null) {
                    return 0.0f;
                }
                return scaler.forwardFraction(source);
            }
            if (scaler != null) {
                return scaler.backwardFraction(source);
            }
        }
        return 1.0f;
    }

    /**
     * Deletes everything under the directory but not the directory itself; a missing directory
     * does nothing. Each subdirectory is emptied before it is deleted.
     */
    public static final void deleteRecursively(FileStore fileStore, FileEntry directory) {
        try {
            List<FileEntry> children;
            try {
                children = fileStore.list(directory);
            } catch (FileNotFoundException e) {
                return;
            }

            // keep deleting after a failure and rethrow the first error at the end
            IOException ex = null;
            for (FileEntry entry : children) {
                try {
                    if (fileStore.metadata(entry).isDirectory) {
                        deleteRecursively(fileStore, entry);
                    }
                    fileStore.delete(entry);
                } catch (IOException e) {
                    if (ex == null) {
                        ex = e;
                    }
                }
            }
            if (ex != null) {
                throw ex;
            }
        } catch (Throwable thr) {
            // sneakyThrow rethrows the checked IOException without declaring it, so callers
            // receive the original exception type.
            throw sneakyThrow(thr);
        }
    }

    /**
     * Rejects recycled bitmaps and otherwise returns getAllocationByteCount. If that call throws,
     * it estimates width × height × bytes per pixel; for example, 100 × 50 in RGB_565 gives 10000.
     */
    public static final int getBitmapSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }

        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception unused) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            // ALPHA_8 counts as 1 byte and RGB_565 or ARGB_4444 as 2. RGBA_F16 on API 26+ counts
            // as 8. Everything else, including a null config, counts as 4.
            int bytesPerPixel = config == Bitmap.Config.ALPHA_8 ? 1 : config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2 : (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.RGBA_F16) ? 4 : 8;

            return width * height * bytesPerPixel;
        }
    }

    /**
     * Returns the context itself if it is an Application. Otherwise it unwraps base contexts until
     * it finds one, and throws if the chain ends without one.
     */
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context baseContext = context;
        while (baseContext instanceof ContextWrapper) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
            if (baseContext instanceof Application) {
                return (Application) baseContext;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    /**
     * Falls back to ARGB_8888 when the bitmap reports no config.
     */
    public static final Bitmap.Config getConfigOrDefault(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            return Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /**
     * Returns true only when no cell in [start, end) equals 1. A negative start or an end past the
     * array returns false instead of throwing.
     */
    public static boolean isRowClear(byte[] tempWhiteRow, int start, int end) {
        if (start < 0 || tempWhiteRow.length < end) {
            return false;
        }
        for (int i = start; i < end; i++) {
            if (tempWhiteRow[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule for one column, over rows start to end - 1; the column index itself is not
     * bounds-checked.
     */
    public static boolean isColumnClear(byte[][] bitMatrix, int column, int start, int end) {
        if (start < 0 || bitMatrix.length < end) {
            return false;
        }
        for (int i = start; i < end; i++) {
            if (bitMatrix[i][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inserts at the front a zero-valued ValueAnimator whose duration is the latest end time
     * (start delay plus duration) among the animators, so the set runs at least that long. For
     * example, one animator with delay 100 and duration 300 and another with duration 350 give
     * 400. The list is changed in place, so it must be mutable.
     */
    public static void playWithDelay(AnimatorSet as, List<Animator> animators) {
        long totalDuration = 0;
        for (int i = 0; i < animators.size(); ++i) {
            Animator el = animators.get(i);
            totalDuration = Math.max(totalDuration, el.getStartDelay() + el.getDuration());
        }
        Animator dumpAnim = ValueAnimator.ofInt(new int[]{0, 0}).setDuration(totalDuration);
        animators.add(0, dumpAnim);
        as.playTogether(animators);
    }

    /**
     * Parses only the first line of the file as JSON, and an empty file gives an empty object.
     * Read errors, parse errors and NullPointerException are wrapped in NcmbException.
     */
    public static JSONObject readJsonFile(File file) throws NcmbException {
        JSONObject jsonObject;
        // Nullチェック
        checkInitialized();

        jsonObject = new JSONObject();

        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            String json = br.readLine();
            br.close();
            if (json != null) {
                jsonObject = new JSONObject(json);
            }
        } catch (IOException | JSONException | NullPointerException e) {
            throw new NcmbException(e);
        }

        return jsonObject;
    }

    /**
     * Same fallback as getConfigOrDefault, but HARDWARE, which exists only from API 26, is also
     * replaced with ARGB_8888.
     */
    public static final Bitmap.Config getSafeConfig(Bitmap.Config config) {
        return (config == null || isHardwareConfig(config)) ? Bitmap.Config.ARGB_8888 : config;
    }

    /**
     * True for two nulls or the same reference; otherwise the result comes from obj1.equals.
     */
    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * The cast to the erased type T lets a checked Throwable escape as if it were unchecked. The
     * declared RuntimeException is never returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
