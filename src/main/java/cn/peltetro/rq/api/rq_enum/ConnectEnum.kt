/*
 * Identifies linked services through RankItemLabel. getLabel returns a lowercase key and getDetail
 * returns a display name, and both are fixed literals with no resource lookup. Two pairs of
 * constants return the same getDetail text but different getLabel keys. Only getLabel or the
 * constant itself tells each pair apart, so matching on getDetail would merge them.
 */
package cn.peltetro.rq.api.rq_enum

import app.rank.model.RankItemLabel

enum class ConnectEnum: RankItemLabel{
    GOOGLE {
        override fun getLabel(): String {
            return "google"
        }

        override fun getDetail(): String {
            return "Google"
        }
    },
    FACEBOOK {
        override fun getLabel(): String {
            return "facebook"
        }

        override fun getDetail(): String {
            return "Facebook"
        }
    },
    LINE {
        override fun getLabel(): String {
            return "line"
        }

        override fun getDetail(): String {
            return "Line"
        }
    },
    APPLE {
        override fun getLabel(): String {
            return "apple"
        }

        override fun getDetail(): String {
            return "Apple"
        }
    },
    GARMIN {
        override fun getLabel(): String {
            return "garminconnect"
        }

        override fun getDetail(): String {
            return "Garmin"
        }
    },
    COROS {
        override fun getLabel(): String {
            return "coros"
        }

        override fun getDetail(): String {
            return "Coros"
        }
    },
    /**
     * Shares its display name with the constant above it; only the label key differs.
     */
    COROS2 {
        override fun getLabel(): String {
            return "coros2"
        }

        override fun getDetail(): String {
            return "Coros"
        }
    },
    UNDER_ARMOUR {
        override fun getLabel(): String {
            return "underarmour"
        }

        override fun getDetail(): String {
            return "Under Armour"
        }
    },
    STRAVA {
        override fun getLabel(): String {
            return "strava"
        }

        override fun getDetail(): String {
            return "Strava"
        }
    },
    /**
     * Shares its display name with an earlier constant; its label key is distinct.
     */
    GARMIN_WORKOUT {
        override fun getLabel(): String {
            return "gctraining"
        }

        override fun getDetail(): String {
            return "Garmin"
        }
    }

}
