/*
 * Implements ConverterProvider with no state; getRequiredConverters returns an empty list of
 * converter classes.
 */
package app.data;

import java.util.Collections;
import java.util.List;

public final class ConverterProviderImpl implements ConverterProvider {
    public ConverterProviderImpl() {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
