/*
 * Wraps a Provider so the delegate's get() runs at most once, with later calls returning the
 * stored object. It uses double-checked locking on volatile fields, and the delegate reference is
 * dropped once a value is stored. A recursive call during creation that yields a different object
 * throws.
 */
package app.di;

import java.util.Objects;
import javax.inject.Provider;

public final class MemoizedProvider<T> implements Provider<T> {
  /**
   * Private sentinel that no provider can return, which lets a null result be memoized like any
   * other value.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Object instance = UNINITIALIZED;
  private volatile Provider<T> provider;

  private MemoizedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P provider) {
    Objects.requireNonNull(provider);
    // A provider that is already memoized is returned as is, so wrapping twice adds no extra lock
    // layer.
    return provider instanceof MemoizedProvider ? provider : new MemoizedProvider<>(provider);
  }

  /**
   * isReentrant is true when current already holds a value. A recursive get() that stored a
   * different value throws; otherwise newInstance is returned.
   */
  public static Object checkCurrentValue(Object current, Object newInstance) {
    boolean isReentrant = current != UNINITIALIZED;
    if (isReentrant && current != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + current
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }

    return newInstance;
  }

  /** Resolve an instance from provider with memoization. */
  @Override
  public T get() {
    Object local = instance;
    if (local == UNINITIALIZED) {
      synchronized (this) {
        local = instance;
        if (local == UNINITIALIZED) {
          local = provider.get();
          // The field is re-read here because a recursive get() from provider.get() on the same
          // thread re-enters this lock and may already have stored a value.
          instance = checkCurrentValue(instance, local);
          // Once instance holds a value, the delegate is never called again, so the reference is
          // cleared and can be collected.
          provider = null;
        }
      }
    }
    @SuppressWarnings("unchecked")
    T result = (T) local;
    return result;
  }
}
