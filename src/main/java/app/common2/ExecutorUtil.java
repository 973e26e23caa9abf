/*
 * Runs each task on one shared fixed thread pool, sized to the processor count when first needed,
 * and returns that pool.
 */
package app.common2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtil {

    static ExecutorService executor;

    public static ExecutorService execute(Runnable r) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        executor.submit(r);
        return executor;
    }

}
