package session;

/**
 * The signed-in user of this run, loaded from the preferences by PrefHelper.loadUserInfo.
 */
public final class Session2 {
    public static int userId;
    public static String token;

    private Session2() {
    }

    /** Badge icon of each runlevel badge level (BADGE_LEVEL 0-9); placeholders stand for the artwork. */
    public static final class BadgeIcons {
        public static final int[] icons = {
                com.peltetro.peltetro.R.drawable.badge_level_placeholder, com.peltetro.peltetro.R.drawable.badge_level_placeholder,
                com.peltetro.peltetro.R.drawable.badge_level_placeholder, com.peltetro.peltetro.R.drawable.badge_level_placeholder,
                com.peltetro.peltetro.R.drawable.badge_level_placeholder, com.peltetro.peltetro.R.drawable.badge_level_placeholder,
                com.peltetro.peltetro.R.drawable.badge_level_placeholder, com.peltetro.peltetro.R.drawable.badge_level_placeholder,
                com.peltetro.peltetro.R.drawable.badge_level_placeholder, com.peltetro.peltetro.R.drawable.badge_level_placeholder
        };
        public static final int[] iconIds = icons;

        private BadgeIcons() {
        }
    }
}
