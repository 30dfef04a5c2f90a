/*
 * Keeps per-level processor singletons in static arrays indexed by level minus one, with levels 1
 * to 4 mapping to the document, face, chip and termsOfUse name prefixes. The getters create a
 * processor named by buildKey on the first request and cache it, so later calls for the same level
 * and purpose return the same object. The level-wide operations walk every array in allProcessors
 * and touch only filled slots. They start threads and install a crash handler, clear the handler,
 * or call stop. Several public arrays are aliases of documentProcessors and faceProcessors, not
 * separate storage.
 */
package app.chip;

import java.util.Objects;

public final class ProcessorRegistry {
    /**
     * All arrays have the same length, taken from ResultLevels.values(4), and slot i belongs to
     * level i + 1.
     */
    public static final ResultCallback2[] networkMainProcessors = new ResultCallback2[ResultLevels.values(4).length];
    public static final ResultCallback2[] documentProcessors = new ResultCallback2[ResultLevels.values(4).length];
    public static final ResultCallback2[] faceProcessors = new ResultCallback2[ResultLevels.values(4).length];
    public static final ExtendedListener[] nfcProcessors = new ExtendedListener[ResultLevels.values(4).length];
    public static final ResultCallback2[] imageProcessors = new ResultCallback2[ResultLevels.values(4).length];
    public static final ResultCallback2[] chipProcessors = new ResultCallback2[ResultLevels.values(4).length];
    /** The "worker" and "network_sub_3" threads of each level. */
    public static final ResultCallback2[] workers = new ResultCallback2[ResultLevels.values(4).length];
    public static final ResultCallback2[] networkWorkers = new ResultCallback2[ResultLevels.values(4).length];
    /**
     * The level-wide loops visit these eight arrays in this order. Because the alias fields below
     * point at documentProcessors and faceProcessors, threads created through those aliases are
     * covered as well.
     */
    public static final ResultCallback2[][] allProcessors = {networkMainProcessors, documentProcessors, faceProcessors, nfcProcessors, imageProcessors, chipProcessors, workers, networkWorkers};
    /** The "network_sub_1" slots (the screens name them differently). */
    public static final ResultCallback2[] networkSub1Processors = documentProcessors;
    /**
     * Another name for documentProcessors. A write through any alias lands in the same slots.
     */
    public static final ResultCallback2[] firstSubProcessors = documentProcessors;
    public static final ResultCallback2[] firstWorkers = documentProcessors;
    /** The "network_sub_2" slots. */
    public static final ResultCallback2[] networkSub2Processors = faceProcessors;
    public static final ResultCallback2[] secondSubProcessors = faceProcessors;
    public static final ResultCallback2[] secondWorkers = faceProcessors;

    /**
     * Example: buildKey(1, "worker") gives "document_worker". Any level other than 1 to 4 throws a
     * NullPointerException through throw null.
     */
    public static String buildKey(int level, String name) {
        StringBuilder sb = new StringBuilder();
        String prefix;
        if (level == 1) {
            prefix = "document";
        } else if (level == 2) {
            prefix = "face";
        } else if (level == 3) {
            prefix = "chip";
        } else {
            if (level != 4) {
                throw null;
            }
            prefix = "termsOfUse";
        }
        return sb.append(prefix).append("_").append(name).toString();
    }

    /**
     * Always uses level 3, so the name is "chip_chip_processing", and the slot comes from
     * ResultLevels.ordinal(3). Unlike most getters, it creates a MainHandlerHolder rather than a
     * ThreadScheduler.
     */
    public static ResultCallback2 getChipProcessor() {
        ResultCallback2[] processors = chipProcessors;
        ResultCallback2 processor = processors[ResultLevels.ordinal(3)];
        if (processor == null) {
            MainHandlerHolder holder = new MainHandlerHolder(buildKey(3, "chip_processing"));
            processors[ResultLevels.ordinal(3)] = holder;
            processor = holder;
        }
        return processor;
    }

    /**
     * Levels are one-based; zero throws, and slot level - 1 is cleared in every array. Processors
     * without a started thread are skipped.
     */
    public static void clearUncaughtExceptionHandler(int level) {
        if (level == 0) {
            throw null;
        }
        int index = level - 1;
        for (ResultCallback2[] processors : allProcessors) {
            ResultCallback2 processor = processors[index];
            if (processor != null) {
                // Each filled slot is treated as a ThreadScheduler, so it must hold one or the
                // cast throws.
                ThreadScheduler threadScheduler = (ThreadScheduler) processor;
                // Locking the scheduler keeps the thread check and the handler change together
                // with respect to setUncaughtExceptionHandler, which locks the same object.
                synchronized (threadScheduler) {
                    if (threadScheduler.thread != null) {
                        BiometricManager logger = threadScheduler.logger;
                        threadScheduler.logCall("clearUncaughtExceptionHandler");
                        Objects.requireNonNull(logger);
                        threadScheduler.thread.setUncaughtExceptionHandler(null);
                    }
                }
            }
        }
    }

    public static void setUncaughtExceptionHandler(int level, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (level == 0) {
            throw null;
        }
        int index = level - 1;
        for (ResultCallback2[] processors : allProcessors) {
            ResultCallback2 processor = processors[index];
            if (processor != null) {
                ThreadScheduler threadScheduler = (ThreadScheduler) processor;
                synchronized (threadScheduler) {
                    // Unlike the clear path, this starts a processor whose thread was never
                    // started, so installing a handler starts every filled slot of the level.
                    if (threadScheduler.thread == null) {
                        threadScheduler.start();
                    }
                    BiometricManager logger = threadScheduler.logger;
                    threadScheduler.logCall("setUncaughtExceptionHandler");
                    Objects.requireNonNull(logger);
                    threadScheduler.thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
            }
        }
    }

    /**
     * Example: level 2 uses slot 1, and on the first call it creates a MainHandlerHolder named
     * "face_image_processing".
     */
    public static ResultCallback2 getImageProcessor(int level) {
        ResultCallback2[] processors = imageProcessors;
        if (level == 0) {
            throw null;
        }
        int index = level - 1;
        ResultCallback2 processor = processors[index];
        if (processor == null) {
            MainHandlerHolder holder = new MainHandlerHolder(buildKey(level, "image_processing"));
            if (level == 0) {
                throw null;
            }
            processors[index] = holder;
            processor = holder;
        }
        return processor;
    }

    /**
     * Example: level 1 caches a ThreadScheduler named "document_network_main" in slot 0.
     */
    public static ResultCallback2 getNetworkMainProcessor(int level) {
        ResultCallback2[] processors = networkMainProcessors;
        if (level == 0) {
            throw null;
        }
        int index = level - 1;
        ResultCallback2 processor = processors[index];
        if (processor == null) {
            ThreadScheduler threadScheduler = new ThreadScheduler(buildKey(level, "network_main"));
            if (level == 0) {
                throw null;
            }
            processors[index] = threadScheduler;
            processor = threadScheduler;
        }
        return processor;
    }

    /**
     * Calls stop on each filled slot but leaves the objects in the arrays, so later getters for
     * this level return the same instances instead of creating new ones.
     */
    public static void stopProcessors(int level) {
        if (level == 0) {
            throw null;
        }
        int index = level - 1;
        for (ResultCallback2[] processors : allProcessors) {
            ResultCallback2 processor = processors[index];
            if (processor != null) {
                ((ThreadScheduler) processor).stop();
            }
        }
    }

    /** Same as {@link #buildKey(int, String)}. */
    public static String threadName(int level, String name) {
        return buildKey(level, name);
    }

    /** Same as {@link #buildKey(int, String)}. */
    public static String buildThreadName(int level, String name) {
        return buildKey(level, name);
    }

    /** The level's "worker" thread, created on first use. */
    public static ResultCallback2 worker(int level) {
        return cached(workers, level, "worker");
    }

    /** The level's "network_sub_3" thread, created on first use. */
    public static ResultCallback2 networkWorker(int level) {
        return cached(networkWorkers, level, "network_sub_3");
    }

    /** The level's "network_sub_1" or "network_sub_2" thread, created on first use. */
    public static ResultCallback2 thread(int level, String purpose) {
        // Any purpose other than exactly "network_sub_1" goes to the network_sub_2 slots, but the
        // thread is still named after the given purpose. For example, thread(2, "x") caches
        // "face_x" in slot 1 of faceProcessors.
        return cached("network_sub_1".equals(purpose) ? networkSub1Processors : networkSub2Processors, level, purpose);
    }

    /**
     * Shared lazy cache. It rejects level 0, reuses slot level - 1 if it is filled, and otherwise
     * stores a new ThreadScheduler named by buildKey.
     */
    private static ResultCallback2 cached(ResultCallback2[] processors, int level, String purpose) {
        if (level == 0) {
            throw null;
        }
        int index = level - 1;
        ResultCallback2 processor = processors[index];
        if (processor == null) {
            processor = new ThreadScheduler(buildKey(level, purpose));
            processors[index] = processor;
        }
        return processor;
    }

    /** Same as {@link #setUncaughtExceptionHandler(int, Thread.UncaughtExceptionHandler)}. */
    public static void setCrashHandler(int level, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        setUncaughtExceptionHandler(level, uncaughtExceptionHandler);
    }

    /** Same as {@link #clearUncaughtExceptionHandler(int)}. */
    public static void clearCrashHandler(int level) {
        clearUncaughtExceptionHandler(level);
    }
}
