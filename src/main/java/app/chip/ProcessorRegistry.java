package app.chip;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's worker threads, one per screen and purpose, named "<screen>_<purpose>" (screens:
 * 1 document, 2 face, 3 chip, 4 terms of use). Threads are created on first use, share a crash
 * handler while their screen is shown, and are stopped when the screen's activity is destroyed.
 */
public final class ProcessorRegistry {
    private static final Map<String, ThreadScheduler> THREADS = new LinkedHashMap<>();

    private ProcessorRegistry() {
    }

    /** "document", "face", "chip" or "termsOfUse" for screens 1 to 4. */
    public static String screenName(int screen) {
        switch (screen) {
            case 1:
                return "document";
            case 2:
                return "face";
            case 3:
                return "chip";
            case 4:
                return "termsOfUse";
            default:
                throw new IllegalArgumentException("Unknown screen " + screen);
        }
    }

    public static String buildKey(int screen, String purpose) {
        return screenName(screen) + "_" + purpose;
    }

    public static String buildThreadName(int screen, String purpose) {
        return buildKey(screen, purpose);
    }

    public static String threadName(int screen, String purpose) {
        return buildKey(screen, purpose);
    }

    /** The screen's thread for the purpose, created on first use. */
    public static synchronized ThreadScheduler thread(int screen, String purpose) {
        String name = buildKey(screen, purpose);
        ThreadScheduler thread = THREADS.get(name);
        if (thread == null) {
            thread = new ThreadScheduler(name);
            THREADS.put(name, thread);
        }
        return thread;
    }

    public static ThreadScheduler getNetworkMainProcessor(int screen) {
        return thread(screen, "network_main");
    }

    public static ThreadScheduler getImageProcessor(int screen) {
        return thread(screen, "capture");
    }

    public static ThreadScheduler worker(int screen) {
        return thread(screen, "worker");
    }

    public static ThreadScheduler networkWorker(int screen) {
        return thread(screen, "network_sub_3");
    }

    public static ThreadScheduler getChipProcessor() {
        return thread(3, "chip_processing");
    }

    /** Stops and forgets every thread of the screen. */
    public static synchronized void stopProcessors(int screen) {
        String prefix = screenName(screen) + "_";
        List<String> names = new ArrayList<>(THREADS.keySet());
        for (String name : names) {
            if (name.startsWith(prefix)) {
                THREADS.remove(name).stop();
            }
        }
    }

    /** Installs the crash handler on every running thread of the screen. */
    public static synchronized void setUncaughtExceptionHandler(int screen, Thread.UncaughtExceptionHandler handler) {
        String prefix = screenName(screen) + "_";
        for (Map.Entry<String, ThreadScheduler> entry : THREADS.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                entry.getValue().setUncaughtExceptionHandler(handler);
            }
        }
    }

    public static void setCrashHandler(int screen, Thread.UncaughtExceptionHandler handler) {
        setUncaughtExceptionHandler(screen, handler);
    }

    public static void clearUncaughtExceptionHandler(int screen) {
        setUncaughtExceptionHandler(screen, null);
    }

    public static void clearCrashHandler(int screen) {
        clearUncaughtExceptionHandler(screen);
    }
}
