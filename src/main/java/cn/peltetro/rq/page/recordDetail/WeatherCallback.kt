/*
 * Decides which weather dialog the record detail fragment shows once the track points load. A
 * non-empty list marks GPS as present, and hasWeather comes from the caller. The choice then
 * follows the adapter's VIP, premium and editable checks, on the main thread.
 */
package cn.peltetro.rq.page.recordDetail

import app.callbacks3.OnItemsLoadedListener
import app.entity.TrkptEntity
import app.converter.AppExecutors
import com.peltetro.peltetro.R
import kotlin.jvm.internal.Ref

// 根据是否有天气/GPS 数据及会员状态，显示天气信息或提示升级。
class WeatherCallback internal constructor(
    private val hasGps: Ref.BooleanRef,
    private val hasWeather: Ref.BooleanRef,
    private val fragment: RecordDetailFragment,
    private val title: String
) : OnItemsLoadedListener {
    override fun onItemsLoaded(trkptList: List<TrkptEntity>?) {
        // A null or empty list leaves hasGps as the caller set it, possibly already true.
        trkptList?.let { if (it.isNotEmpty()) hasGps.element = true }
        AppExecutors.getInstance().mainThread().execute {
            // With no weather data: no GPS shows the no-weather message; with GPS, non-VIP users
            // get the premium dialog when isEditable() is true, else the owner-upgrade message;
            // VIP users get the fixed text below.
            if (!hasWeather.element) {
                if (!hasGps.element)
                    fragment.showMessageDialog(null, fragment.getString(R.string.no_weather_info))
                else if (!fragment.adapter.isVip()) {
                    if (fragment.adapter.isEditable())
                        fragment.showWeatherPremiumDialog()
                    else
                        fragment.showMessageDialog(null, fragment.getString(R.string.owner_need_upgrade_for_weather))
                } else
                    fragment.showMessageDialog(
                        null,
                        "\u6b64\u7d00\u9304\u61c9\u6709\u5929\u6c23\u8cc7\u6599\uff0c\u8acb\u91cd\u65b0\u4e0a\u50b3\u6b64\u7d00\u9304\u3002\u82e5\u4ecd\u7121\u6cd5\u986f\u793a\u5929\u6c23\uff0c\u8acb\u806f\u7e6b\u5ba2\u670d\uff0c\u53ef\u5230\u300c\u66f4\u591a\u300d\u5167\u7684\u300c\u554f\u984c\u56de\u5831\u300d\uff0c\u9644\u4e0a\u6b64\u7d00\u9304\u7684\u622a\u5716\u7b49\u76f8\u95dc\u8cc7\u8a0a\u4f86\u4fe1\uff0c\u8b1d\u8b1d\u3002"
                    )
            } else {
                // With weather data, VIP or premium shows only the title; otherwise isEditable()
                // picks the premium dialog, else the owner-upgrade message.
                if (fragment.adapter.isVip() || fragment.adapter.isPremium())
                    fragment.showMessageDialog(title, null)
                else if (fragment.adapter.isEditable())
                    fragment.showWeatherPremiumDialog()
                else
                    fragment.showMessageDialog(null, fragment.getString(R.string.owner_need_upgrade_for_weather))
            }
        }
    }
}
