package session;

/**
 * The signed-in user of this run, loaded from the preferences by PrefHelper.loadUserInfo.
 */
public final class Session2 {
    public static int userId;
    public static String token;

    private Session2() {
    }
}
