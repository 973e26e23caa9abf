/*
 * Formats paces, durations, distances and site links for display. Missing or non-positive numbers
 * show a dash placeholder. Kilometre values go through roundToMaxDigits. Both link builders append
 * user parameters and then the language code, which currentLanguage supplies through
 * addLanguageParam.
 */
package app.format

import android.text.format.DateUtils
import android.util.Log
import app.ext.logTag
import app.prefs.PrefHelper
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object UnitFormatter
{
    fun formatPace(speed : Double, withKm : Boolean) : String
    {
        return if (speed <= 0)
            "－"
        else
        {
            // Gives seconds per unit of distance: a speed of 12 gives 1/12*3600 = 300 s, which
            // splits into 5 minutes and 0 seconds and prints 5'00".
            val time = 1 / speed * 3600

            var minutes = (time / 60).toInt()
            var seconds = (time % 60).toInt()

            // Paces of an hour or more return a fixed maximum string; a speed of 0.9 gives 4000 s,
            // which is 66 minutes.
            if (minutes >= 60)
                "99'99\""
            else
            {
                if (seconds >= 60)
                {
                    minutes += 1
                    seconds = 0
                }

                if (withKm)
                {
                    if (seconds < 10)
                        "$minutes\'0$seconds\"/km"
                    else
                        "$minutes\'$seconds\"/km"
                }
                else
                {
                    if (seconds < 10)
                        "$minutes\'0$seconds\""
                    else
                        "$minutes\'$seconds\""
                }
            }
        }
    }

    fun formatDuration(seconds: Int) : String
    {
        // Shows hours only when needed, e.g. 3725 gives 1:02:05.
        return DateUtils.formatElapsedTime(seconds.toLong())
    }

    fun appendUserAndToken(urlString : String?) : String
    {
        var completeUrl = ""

        val rqUrl = "https://www.peltetro.com/"

        if (urlString != null)
        {
            // Only links starting with the site prefix are changed. If either parameter is
            // missing, userId, token and pure=1 are appended, followed by lang. A null link yields
            // an empty string, and other links are returned unchanged.
            if (urlString.startsWith(rqUrl))
            {
                if (!urlString.contains("&userId=") || !urlString.contains("&token="))
                {
                    val userId = PrefHelper.getInt("USER_ID", 0)
                    val token = TokenStore.token
                    completeUrl = if (urlString.contains("?"))
                        urlString + "&userId=" + userId + "&token=" + token + "&pure=1"
                    else
                        urlString + "?userId=" + userId + "&token=" + token + "&pure=1"

                    completeUrl = addLanguageParam(completeUrl)
                }
                else
                    completeUrl = urlString
            }
            else
                completeUrl = urlString
        }

        return completeUrl
    }

    fun appendUserId(urlString: String?): String
    {
        var completeUrl = ""

        val rqUrl = "https://www.peltetro.com/"

        if (urlString != null)
        {
            // Unlike appendUserAndToken, this accepts the prefix anywhere in the link, checks only
            // for &userId= and adds no token.
            if (urlString.contains(rqUrl))
            {
                if (!urlString.contains("&userId="))
                {
                    val userId = PrefHelper.getInt("USER_ID", 0)
                    completeUrl = if (urlString.contains("?"))
                        urlString + "&userId=" + userId + "&pure=1"
                    else
                        urlString + "?userId=" + userId + "&pure=1"

                    completeUrl = addLanguageParam(completeUrl)
                }
                else
                    completeUrl = urlString
            }
            else
                completeUrl = urlString
        }

        return completeUrl
    }

    fun addLanguageParam(url: String): String
    {
        val lang = currentLanguage()
        val param = "lang=$lang"
        // Joins with & when the link already has a query, so the result keeps a single ?.
        return if (url.contains("?"))
            "$url&$param"
        else
            "$url?$param"
    }

    fun currentLanguage() : String
    {
        var language = "en"
        val localeString = Locale.getDefault().toString()
        // Reads the default locale's toString: zh_TW or any Hant script maps to zh-TW, and zh_CN
        // or Hans maps to zh-CN. Every other locale, including Chinese ones without these markers,
        // keeps en.
        if (!localeString.startsWith("en"))
        {
            if (localeString.contains("zh_TW") || localeString.contains("Hant")) {
                language = "zh-TW"
            }
            else if (localeString.contains("zh_CN") || localeString.contains("Hans")) {
                language = "zh-CN"
            }
        }

        return language
    }

    fun formatKilometers(meters : Int, digits: Int) : String
    {
        // Meters become kilometres first, so 1500 with one digit gives 1.5, and 0 gives the
        // placeholder.
        return roundToMaxDigits(meters / 1000.00, digits)
    }

    //roundToMaxDigits(2.00, 2) => "2"
    //roundToMaxDigits(2.60, 2) => "2.6"
    //roundToMaxDigits(2.34, 2) => "2.34"
    //roundToMaxDigits(2.48, 1) => "2.5"
    fun roundToMaxDigits(number: Double?, digits: Int): String
    {
        var cleanNumber = "\uFF0D"

        if (number != null && number != 0.00)
        {
            // Null and exactly zero skip this and return the placeholder. The formatter follows
            // the default locale, so in an English locale 1234.5 prints 1,234.5.
            val formatter = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = digits
            formatter.minimumFractionDigits = 0
            formatter.roundingMode = RoundingMode.HALF_UP
            try {
                cleanNumber = formatter.format(number)
            } catch (e: NumberFormatException) {
                Log.d(logTag(this), "roundToMaxDigits exception: ${e.localizedMessage}")
            }
        }

        return cleanNumber
    }
}
