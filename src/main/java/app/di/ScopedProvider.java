package app.di;

import jn.a_2;

/**
 * Declares no members of its own beyond those it extends.
 */
public interface ScopedProvider<T> extends a_2<T> {}
