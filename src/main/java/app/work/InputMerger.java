package app.work;

import androidx.work.Data;

import java.util.List;

/**
 * Merges a list of inputs into a single input.
 */
public abstract class InputMerger {
    private static final String TAG = Logger.createTag("InputMerger");

    /**
     * Computes a merged {@link Data} from the given inputs.
     *
     * @param inputs A {@link List} of {@link Data} that need to be merged
     * @return A merged {@link Data} object
     */
    public abstract Data merge(List<Data> inputs);

    /**
     * Instantiates the named class reflectively; returns {@code null} if that fails.
     */
    public static InputMerger create(String className) {
        InputMerger result = null;
        try {
            // Any failure is logged and yields null: a missing class, no usable no-argument
            // constructor, or a class that is not an InputMerger (the cast below throws inside the
            // try).
            Class<?> clazz = Class.forName(className);
            result = (InputMerger) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Logger.get().error(TAG, "Trouble instantiating + " + className, e);
        }
        return result;
    }
}
