/*
 * Supplies display metadata for each chart metric through the RankItemInfo interface: a fixed
 * label, a line colour, a title, a name and a unit subtitle. Colours and strings are read through
 * ResUtil from Android resources each time a method is called, so nothing is stored in the
 * constants. Names are built in one of two ways. The first five constants read a dedicated
 * resource, while the last six join their own title and subtitle.
 */
package cn.peltetro.rq.api.rq_enum

import app.common2.ResUtil
import app.rank.model.RankItemInfo
import com.peltetro.peltetro.R

/**
 * The empty constructor gives the constants no fields, and the enum class body implements none of
 * the RankItemInfo methods. Every value therefore comes from the per-constant bodies, and a new
 * metric must supply the same overrides as its siblings.
 */
enum class ChartEnum(): RankItemInfo {
    DISTANCE {
        // Returns a fixed Chinese literal instead of a resource lookup, so unlike the other
        // methods its value never follows the app's string resources. Every other constant's
        // getUrl follows the same pattern.
        override fun getUrl(): String {
            return "距離"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.black)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.distance)
        }

        // For the first five constants, getName reads its own string resource independently of
        // getTitle and getSubtitle. Changing a unit resource therefore leaves these names
        // untouched.
        override fun getName(): String {
            return ResUtil.getString(R.string.total_distance_per_km)
        }

        // Holds the unit text. For the last six constants, this same value is also embedded in
        // getName.
        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.km_ch)
        }
    },
    PACE {
        override fun getUrl(): String {
            return "配速"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.paceChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.pace)
        }

        override fun getName(): String {
            return ResUtil.getString(R.string.pace_chart_title)
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.pace_unit)
        }
    },
    ALTITUDE {
        override fun getUrl(): String {
            return "海拔"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.altitudeChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.altitude)
        }

        override fun getName(): String {
            return ResUtil.getString(R.string.altitude_chart_title)
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.meter)
        }
    },
    HEART_RATE {
        override fun getUrl(): String {
            return "心率"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.heartRateChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.heart_rate)
        }

        override fun getName(): String {
            return ResUtil.getString(R.string.hr_chart_title)
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.beats_per_minute)
        }
    },
    CADENCE {
        override fun getUrl(): String {
            return "步頻"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.cadenceChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.cadence)
        }

        override fun getName(): String {
            return ResUtil.getString(R.string.cadence_chart_title)
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.step_minute)
        }
    },
    STANCE_TIME {
        override fun getUrl(): String {
            return "觸地時間"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.stanceTimeChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.avg_stance)
        }

        override fun getName(): String {
            // Builds the name from this constant's own title and subtitle. For example, if
            // avg_stance resolved to "Stance" and millisecond to "ms", the result would be
            // "Stance(ms)", with no space before the parenthesis. Editing either resource changes
            // the name as well.
            return getTitle() + "(" + getSubtitle() + ")"
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.millisecond)
        }
    },
    POWER {
        override fun getUrl(): String {
            return "功率"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.powerChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.power)
        }

        // Uses the same composition as STANCE_TIME. POWER, FORM_POWER and AIR_POWER all use the
        // watt subtitle, so their composed names differ only by title.
        override fun getName(): String {
            return getTitle() + "(" + getSubtitle() + ")"
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.watt)
        }
    },
    VERTICAL_OSCILLATION {
        override fun getUrl(): String {
            return "垂直振幅"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.verticalOscillationChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.vertical_oscillation)
        }

        override fun getName(): String {
            return  getTitle() + "(" + getSubtitle() + ")"
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.millimeter)
        }
    },
    FORM_POWER {
        override fun getUrl(): String {
            return "姿勢功率"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.formPowerChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.form_power)
        }

        override fun getName(): String {
            return getTitle() + "(" + getSubtitle() + ")"
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.watt)
        }
    },
    LEG_SPRING_STIFFNESS {
        override fun getUrl(): String {
            return "下肢剛性"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.lssChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.lss)
        }

        override fun getName(): String {
            return getTitle() + "(" + getSubtitle() + ")"
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.kN_m)
        }
    },
    AIR_POWER {
        override fun getUrl(): String {
            return "風阻功率"
        }

        override fun getColor(): Int {
            return ResUtil.getColor(R.color.airPowerChartLine)
        }

        override fun getTitle(): String {
            return ResUtil.getString(R.string.air_power)
        }

        override fun getName(): String {
            return getTitle() + "(" + getSubtitle() + ")"
        }

        override fun getSubtitle(): String {
            return ResUtil.getString(R.string.watt)
        }
    }
}
