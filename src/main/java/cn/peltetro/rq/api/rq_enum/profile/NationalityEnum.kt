/*
 * Lists nationalities with numeric codes 1 to 11, each implementing Named through its own getLabel
 * override. Labels are fetched from string resources through ResUtil each time getLabel runs, not
 * stored in the entry. findByCode turns a stored code back into an entry.
 */
package cn.peltetro.rq.api.rq_enum.profile

import app.common.Named
import app.common2.ResUtil
import com.peltetro.peltetro.R

enum class NationalityEnum(val code: Int) : Named {
    /**
     * Each constant body overrides getLabel separately, so a new entry must supply its own
     * override and string resource.
     */
    TAIWAN(1) {
        override fun getLabel() = ResUtil.getString(R.string.taiwan)
    },
    /**
     * Constant names mix upper case and title case, so name and valueOf use these exact spellings,
     * such as "China" and not "CHINA".
     */
    China(2) {
        override fun getLabel() = ResUtil.getString(R.string.China)
    },
    HONG_KONG(3) {
        override fun getLabel() = ResUtil.getString(R.string.hong_kong)
    },
    MACAO(4) {
        override fun getLabel() = ResUtil.getString(R.string.macao)
    },
    OTHER(5) {
        override fun getLabel() = ResUtil.getString(R.string.other)
    },
    USA(6) {
        override fun getLabel() = ResUtil.getString(R.string.usa)
    },
    Malaysia(7) {
        override fun getLabel() = ResUtil.getString(R.string.malaysia)
    },
    Japan(8) {
        override fun getLabel() = ResUtil.getString(R.string.Japan)
    },
    Canada(9) {
        override fun getLabel() = ResUtil.getString(R.string.Canada)
    },
    Australia(10) {
        override fun getLabel() = ResUtil.getString(R.string.Australia)
    },
    Singapore(11) {
        override fun getLabel() = ResUtil.getString(R.string.Singapore)
    };

    companion object Lookup {
        private val allValues = values()

        /**
         * Matches on code, not ordinal; findByCode(6) returns USA, while 0 or 12 return null.
         */
        fun findByCode(code: Int) = allValues.find { it.code == code }
    }
}
