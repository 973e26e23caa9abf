/*
 * Lists time zones, each with a numeric code and the string resource for its display name, and
 * finds an entry from a stored code. Codes are explicit, so reordering or adding entries leaves
 * existing codes unchanged as long as each number is kept.
 */
package cn.peltetro.rq.api.rq_enum.profile

import com.peltetro.peltetro.R

enum class TimeZoneEnum(val code: Int, val stringId: Int) {
    /**
     * Codes run from 1 here to 78 on the last entry with no gaps, so at present each code equals
     * ordinal plus one; for example Pacific has code 8 and ordinal 7.
     */
    Samoa(1, R.string.Samoa_Time),
    Hawaii(2, R.string.Hawaii_Time),
    HawaiiAleutian(3, R.string.Hawaii_Aleutian_Time),
    Marquesas(4, R.string.Marquesas_Time),
    Gambier(5, R.string.Gambier_Time),
    Alaska(6, R.string.Alaska_Time),
    PitcairnIsland(7, R.string.Pitcairn_Island_Time),
    Pacific(8, R.string.Pacific_Time),
    MountainUSCanada(9, R.string.Mountain_Time_US_Canada),
    MountainArizona(10, R.string.Mountain_Time_Arizona),
    CentralCentralAmerica(11, R.string.Central_Time_Central_America),
    CentralUSCanada(12, R.string.Central_Time_US_Canada),
    EasterIsland(13, R.string.Easter_Island_Time),
    Colombia(14, R.string.Colombia_Time),
    EasternUSCanada(15, R.string.Eastern_Time_US_Canada),
    Amazon(16, R.string.Amazon_Time),
    Paraguay(17, R.string.Paraguay_Time),
    /**
     * The two Atlantic entries are separate choices with codes 18 and 19 and their own labels, so
     * a lookup never merges them.
     */
    AtlanticDaylightSavings(18, R.string.Atlantic_Time_daylight_savings),
    AtlanticCanadaCentralAmerica(19, R.string.Atlantic_Canada_Central_America),
    Newfoundland(20, R.string.Newfoundland_Time),
    Argentina(21, R.string.Argentina_Time),
    Brazil(22, R.string.Brazil_Time),
    WesternGreenland(23, R.string.Western_Greenland_Time),
    MidAtlantic(24, R.string.Mid_Atlantic_Time),
    CapeVerde(25, R.string.Cape_Verde_Time),
    Azores(26, R.string.Azores_Time),
    WesternEuropean(27, R.string.Western_European_Time),
    Faroe(28, R.string.Faroe_Time),
    Greenwich(29, R.string.Greenwich_Mean_Time),
    WestAfrica(30, R.string.West_Africa_Time),
    CentralEuropean(31, R.string.Central_European_Time),
    SouthAfrica(32, R.string.South_Africa_Time),
    Kaliningrad(33, R.string.Kaliningrad_Time),
    CentralAfrica(34, R.string.Central_Africa_Time),
    Famagusta(35, R.string.Famagusta_Time),
    EuropeAthens(36, R.string.Europe_Athens_Time),
    EasternAfrica(37, R.string.Eastern_Africa_Time),
    EuropeIstanbul(38, R.string.Europe_Istanbul_Time),
    Moscow(39, R.string.Moscow_Time),
    Baghdad(40, R.string.Baghdad_Time),
    Iran(41, R.string.Iran_Time),
    Armenia(42, R.string.Armenia_Time),
    Samara(43, R.string.Samara_Time),
    UAEOman(44, R.string.UAE_Oman_Time),
    Afghanistan(45, R.string.Afghanistan_Time),
    Mawson(46, R.string.Mawson_Time),
    Pakistan(47, R.string.Pakistan_Time),
    Ekaterinburg(48, R.string.Ekaterinburg_Time),
    India(49, R.string.India_Time),
    Nepal(50, R.string.Nepal_Time),
    Omsk(51, R.string.Omsk_Time),
    Myanmar(52, R.string.Myanmar_Time),
    Indochina(53, R.string.Indochina_Time),
    Krasnoyarsk(54, R.string.Krasnoyarsk_Time),
    Novosibirsk(55, R.string.Novosibirsk_Time),
    /**
     * Taiwan and China are separate entries with codes 56 and 57, each with its own label
     * resource.
     */
    Taiwan(56, R.string.Taiwan_Standard_Time),
    China(57, R.string.China_Standard_Time),
    Irkutsk(58, R.string.Irkutsk_Time),
    WesternAustralia(59, R.string.Western_Time_Australia),
    Eucla(60, R.string.Eucla_Time),
    Japan(61, R.string.Japan_Standard_Time),
    Yakutsk(62, R.string.Yakutsk_Time),
    CentralSouthAustralia(63, R.string.Central_Time_South_Australia),
    CentralNorthernTerritory(64, R.string.Central_Time_Northern_Territory),
    PapuaNewGuinea(65, R.string.Papua_New_Guinea_Time),
    EasternNSW(66, R.string.Eastern_Time_NSW),
    Vladivostok(67, R.string.Vladivostok_Time),
    LordHowe(68, R.string.Lord_Howe_Time),
    Micronesia(69, R.string.Micronesia_Time),
    Srednekolymsk(70, R.string.Srednekolymsk_Time),
    Macquarie(71, R.string.Macquarie_Time),
    Norfolk(72, R.string.Norfolk_Time),
    NewZealand(73, R.string.New_Zealand_Time),
    Fiji(74, R.string.Fiji_Time),
    PetropavlovskKamchatsky(75, R.string.Petropavlovsk_Kamchatsky_Time),
    Chatham(76, R.string.Chatham_Time),
    Tonga(77, R.string.Tonga_Time),
    /**
     * LineIsland holds the highest code, 78; a new zone needs an unused number to keep lookups
     * unambiguous.
     */
    LineIsland(78, R.string.Line_Island_Time);

    companion object Lookup {
        /**
         * Cached once so each lookup avoids building a new copy of the values array.
         */
        private val allValues = values()

        /**
         * Searches by the stored code, not the ordinal, so the result holds even if the ordinals
         * drift; findByCode(57) returns China, and 0 or 79 return null.
         */
        fun findByCode(code: Int): TimeZoneEnum? = allValues.find { it.code == code }
    }
}
