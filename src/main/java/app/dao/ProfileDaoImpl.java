package app.dao;

import java.util.Collections;
import java.util.List;

/**
 * Holds no database and declares no queries or converters.
 */
public final class ProfileDaoImpl implements ProfileDao {
    public ProfileDaoImpl() {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
