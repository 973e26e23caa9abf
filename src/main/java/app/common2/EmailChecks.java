/*
 * Tests whether a whole string is an email address by Android's built-in pattern; null yields
 * false.
 */
package app.common2;

import android.util.Patterns;

public class EmailChecks {
    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
