package app.work;

/**
 * Supplies the {@link InputMerger} to use for a given class name.
 */
public abstract class InputMergerFactory {

    /**
     * Returns the {@link InputMerger} for the given class name. Returning {@code null} will result
     * in creating a default one.
     *
     * @param workerClassName The class name
     * @return The instance of {@link InputMerger} that should be used.
     */
    public abstract InputMerger createWorker(String workerClassName);

    /**
     * Returns the {@link InputMerger} for the given class name. Falls back to
     * {@link InputMerger#create(String)} if the result from {@link #createWorker(String)} is
     * {@code null}.
     *
     * @param workerClassName The class name
     * @return The instance of {@link InputMerger} that should be used.
     */
    public final InputMerger createWorkerOrDefault(String workerClassName) {
        // The custom factory is asked first. Only a null answer falls back to reflection on the
        // same name, and that fallback can still return null.
        InputMerger result = createWorker(workerClassName);
        if (result == null) {
            result = InputMerger.create(workerClassName);
        }
        return result;
    }

    /**
     * @return A default {@link InputMergerFactory}
     */
    public static InputMergerFactory getDefault() {
        // Always answers null, so every lookup through this factory goes to InputMerger.create.
        return new InputMergerFactory() {
            @Override
            public InputMerger createWorker(String workerClassName) {
                return null;
            }
        };
    }
}
