package app.work;

/**
 * The result state of an operation: {@link #SUCCESS}, {@link #IN_PROGRESS}, or a
 * {@link State.Failure} holding a {@link Throwable}, which can be retrieved via
 * {@link State.Failure#getThrowable()}.
 */
public interface Operation {

    /**
     * The Operation was successful.
     */
    State.Success SUCCESS = new State.Success();

    /**
     * The Operation is in progress.
     */
    State.InProgress IN_PROGRESS = new State.InProgress();

    /**
     * The state of an Operation.
     */
    abstract class State {

        /**
         * Package-private, so State can be subclassed only from within app.work.
         */
        State() {
        }

        /**
         * The success state.
         */
        public static final class Success extends app.work.Operation.State {
            /**
             * Private constructor; the shown code creates only the shared SUCCESS instance, so it
             * can be compared by identity.
             */
            private Success() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        /**
         * The in progress state.
         */
        public static final class InProgress extends app.work.Operation.State {
            /**
             * Private constructor; the shown code creates only the shared IN_PROGRESS instance.
             */
            private InProgress() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        /**
         * The failure state that contains a reference to a throwable.
         */
        public static final class Failure extends app.work.Operation.State {
            private final Throwable mThrowable;

            /**
             * Unlike the other states, a new Failure is made per error and carries its own
             * throwable.
             */
            public Failure(Throwable throwable) {
                super();
                mThrowable = throwable;
            }

            public Throwable getThrowable() {
                return mThrowable;
            }

            @Override
            public String toString() {
                // Shows the throwable's message, not its type.
                return "FAILURE (" + mThrowable.getMessage() + ")";
            }
        }
    }
}
