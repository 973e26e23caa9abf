package session;

/**
 * The signed-in user of this run, loaded from the preferences by PrefHelper.loadUserInfo.
 */
public final class UserSession {
    public static int userId;
    public static String token;

    private UserSession() {
    }

    /** Badge icon of each runlevel badge level (BADGE_LEVEL 0-9); one placeholder a level stands for the artwork. */
    public static final class BadgeIcons {
        public static final int[] icons = {
                com.peltetro.peltetro.R.drawable.badge_level_0, com.peltetro.peltetro.R.drawable.badge_level_1, com.peltetro.peltetro.R.drawable.badge_level_2, com.peltetro.peltetro.R.drawable.badge_level_3,
                com.peltetro.peltetro.R.drawable.badge_level_4, com.peltetro.peltetro.R.drawable.badge_level_5, com.peltetro.peltetro.R.drawable.badge_level_6, com.peltetro.peltetro.R.drawable.badge_level_7,
                com.peltetro.peltetro.R.drawable.badge_level_8, com.peltetro.peltetro.R.drawable.badge_level_9
        };
        public static final int[] iconIds = icons;

        private BadgeIcons() {
        }
    }
}
