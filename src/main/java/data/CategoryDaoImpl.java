/*
 * Implements the query-less CategoryDao and reports that it needs no type converters.
 */
package data;

import java.util.Collections;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
    public CategoryDaoImpl() {
    }

    public static List<Class<?>> getRequiredConverters() {
        // The shared empty list is immutable, so callers cannot add converters to it.
        return Collections.emptyList();
    }
}
