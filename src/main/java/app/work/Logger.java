package app.work;

import android.util.Log;

/**
 * A simple Logging facade. You can extend this class and call {@link #setLogger(Logger)} to
 * supply your own logging implementation.
 *
 */
public abstract class Logger {

    /**
     * Limit on the caller's part of a tag. With the "WM-" prefix, a created tag is at most 23
     * characters.
     */
    private static final int LOG_MAX_LENGTH = 20;
    private static final Object LOCK = new Object();
    private static volatile Logger sInstance;

    public Logger(int level) {
    }

    /**
     * @return A global instance of {@link Logger}.
     */
    public static Logger get() {
        // The null check and the lazy default run under the same lock as setLogger. A logger set
        // concurrently is therefore never overwritten by the default.
        synchronized (LOCK) {
            if (sInstance == null) {
                // The default log level is Log.DEBUG
                sInstance = new LogcatLogger(Log.DEBUG);
            }
            return sInstance;
        }
    }

    /**
     * Sets the current global {@link Logger} instance.
     *
     * @param logger The instance of the current workManager logger.
     */
    public static void setLogger(Logger logger) {
        synchronized (LOCK) {
            // Passing null makes the next get() install a fresh default logcat logger at
            // Log.DEBUG.
            app.work.Logger.sInstance = logger;
        }
    }

    /**
     * Creates a logging tag.
     *
     * @param tag The tag to be embedded in the generated one.
     * @return An unique and generated logging tag by {@link Logger}.
     */
    public static String createTag(String tag) {
        // "InputMerger" (11 characters) gives "WM-InputMerger". A 25-character tag keeps only its
        // first 20, and a tag of exactly 20 goes through substring and stays whole.
        final int tagLength = tag.length();
        final StringBuilder builder = new StringBuilder(23); // "WM-" plus at most LOG_MAX_LENGTH characters
        builder.append("WM-");
        if (tagLength >= LOG_MAX_LENGTH) {
            builder.append(tag.substring(0, LOG_MAX_LENGTH));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    /**
     * Verbose log.
     *
     * @param tag     A log tag
     * @param message A log message
     */
    public abstract void verbose(String tag, String message);

    /**
     * Debug log.
     *
     * @param tag     A logging tag
     * @param message A log message
     */
    public abstract void debug(String tag, String message);

    /**
     * Debug log.
     *
     * @param tag       A logging tag
     * @param message   A log message
     * @param throwable An instance of {@link Throwable}
     */
    public abstract void debug(
            String tag,
            String message,
            Throwable throwable);

    /**
     * Information log.
     *
     * @param tag     A logging tag
     * @param message A log message
     */
    public abstract void info(String tag, String message);

    /**
     * Information log.
     *
     * @param tag       A logging tag
     * @param message   A log message
     * @param throwable An instance of {@link Throwable}
     */
    public abstract void info(
            String tag,
            String message,
            Throwable throwable);

    /**
     * Warning log.
     *
     * @param tag     A logging tag
     * @param message A log message
     */
    public abstract void warning(String tag, String message);

    /**
     * Warning log.
     *
     * @param tag     A logging tag
     * @param message A log message
     * @param throwable An instance of {@link Throwable}
     */
    public abstract void warning(
            String tag,
            String message,
            Throwable throwable);

    /**
     * Error log.
     *
     * @param tag     A logging tag
     * @param message A log message
     */
    public abstract void error(String tag, String message);

    /**
     * Error log.
     *
     * @param tag     A logging tag
     * @param message A log message
     * @param throwable An instance of {@link Throwable}
     */
    public abstract void error(
            String tag,
            String message,
            Throwable throwable);


    /**
     * The default logger that pipes code through to logcat.
     * <p/>
     * Respects Log levels.
     */
    public static class LogcatLogger extends app.work.Logger {
        /**
         * Minimum priority: each method logs only when this level is at or below its own Log
         * constant. Those constants rise from VERBOSE to ERROR, so with the default DEBUG only
         * verbose calls are dropped.
         */
        private final int level;

        public LogcatLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void verbose(String tag, String message) {
            if (level <= Log.VERBOSE) {
                Log.v(tag, message);
            }
        }

        @Override
        public void debug(String tag, String message) {
            if (level <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void debug(String tag, String message, Throwable throwable) {
            if (level <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (level <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public void info(String tag, String message, Throwable throwable) {
            if (level <= Log.INFO) {
                Log.i(tag, message, throwable);
            }
        }

        @Override
        public void warning(String tag, String message) {
            if (level <= Log.WARN) {
                Log.w(tag, message);
            }
        }

        @Override
        public void warning(
                String tag,
                String message,
                Throwable throwable) {
            if (level <= Log.WARN) {
                Log.w(tag, message, throwable);
            }
        }

        @Override
        public void error(String tag, String message) {
            // Error output passes for every level up to Log.ERROR; a level above it silences every
            // method.
            if (level <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public void error(
                String tag,
                String message,
                Throwable throwable) {
            if (level <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }
    }
}
