package xa;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import o7.a_2;

/**
 * Builds an executor labelled firebase-iid-executor that runs tasks one at a time.
 */
public class b_2 {
    public static final int a;

    static {
        a = 0;
    }

    public static ExecutorService a() {
        // With a core size of 0 and an unbounded queue, the pool never grows past one thread, and
        // that thread exits after 30 idle seconds.
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), new a_2("firebase-iid-executor"));
    }
}
