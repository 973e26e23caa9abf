package app.work;

/**
 * Supplies the {@link InputMerger} to use for a given class name.
 */
public abstract class InputMergerFactory {

    /**
     * Returns the {@link InputMerger} for the given class name. Returning {@code null} will result
     * in creating a default one.
     *
     * @param className The class name
     * @return The instance of {@link InputMerger} that should be used.
     */
    public abstract InputMerger createInputMerger(String className);

    /**
     * Returns the {@link InputMerger} for the given class name. Falls back to
     * {@link InputMerger#create(String)} if the result from {@link #createInputMerger(String)} is
     * {@code null}.
     *
     * @param className The class name
     * @return The instance of {@link InputMerger} that should be used.
     */
    public final InputMerger createInputMergerWithDefaultFallback(String className) {
        // The custom factory is asked first. Only a null answer falls back to reflection on the
        // same name, and that fallback can still return null.
        InputMerger result = createInputMerger(className);
        if (result == null) {
            result = InputMerger.create(className);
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
            public InputMerger createInputMerger(String className) {
                return null;
            }
        };
    }
}
