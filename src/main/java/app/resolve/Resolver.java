package app.resolve;

import source.UriSource;

import fallback.FallbackResolver;
import fallback.ResolvedData;

import lookup.ResolverSource;

import location.ResolvedLocation;

public class Resolver {
    /**
     * Tries the primary source first, then the fallback resolver, each with the
     * raw string and then with a {@link UriSource} built from it.
     *
     * @return resolved location, or null if no resolver accepted the input
     */
    public static ResolvedLocation resolve(String raw) {
        // The order is fixed and the first non-null result wins. Both sources get the raw string
        // before either is tried with a UriSource.
        ResolvedData data = ResolverSource.fromString(raw);

        if (data == null) {
            // UriSource throws IllegalArgumentException for input it won't accept. In that case
            // data stays null and the next step runs.
            try {
                data = ResolverSource.fromSource(new UriSource(raw));
            } catch (IllegalArgumentException ignored) {
                // input not accepted by UriSource; try the next resolver
            }
        }

        if (data == null) {
            data = FallbackResolver.fromString(raw);
        }

        if (data == null) {
            try {
                data = FallbackResolver.fromSource(new UriSource(raw));
            } catch (IllegalArgumentException ignored) {
                // input not accepted by UriSource
            }
        }

        // Null is returned only when all four attempts failed.
        if (data == null) {
            return null;
        }

        return new ResolvedLocation(
                raw,
                data.firstValue(),
                data.secondValue(),
                data.thirdValue(),
                data.fourthValue(),
                data.fifthValue()
        );
    }
}
