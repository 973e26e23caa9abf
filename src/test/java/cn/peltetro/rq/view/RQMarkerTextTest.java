/*
 * Builds the chart marker views directly and checks the text their refreshContent writes for a
 * given entry. The one-series marker formats x as minutes:seconds and formats y by chart type. The
 * two-series marker reads both data sets at the index of the touched entry.
 */
package cn.peltetro.rq.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.peltetro.peltetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.peltetro.rq.api.rq_enum.ChartEnum;

/** What the chart markers show for the touched point. */
@RunWith(RobolectricTestRunner.class)
public class RQMarkerTextTest {
    /**
     * Wrapping the application in AppTheme lets the marker layouts resolve the app's theme
     * attributes when they inflate.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void singleMarkerShowsElapsedTimeAndWholeHeartRate() {
        RQMarkerView marker = new RQMarkerView(context, R.layout.view_rq_marker, ChartEnum.HEART_RATE);
        // An x of 125 s reads 02:05 (2 min 5 s). A y of 151.7 shows as 151, cut to a whole number
        // rather than rounded.
        marker.refreshContent(new Entry(125f, 151.7f), null);
        assertEquals("02:05", ((TextView) marker.findViewById(R.id.rq_markerView_time_textView)).getText().toString());
        assertEquals("151 " + ChartEnum.HEART_RATE.getSubtitle(),
                ((TextView) marker.findViewById(R.id.rq_markerView_detail_textView)).getText().toString());
    }

    @Test
    public void paceMarkerShowsSpeedAsPacePerKm() {
        RQMarkerView marker = new RQMarkerView(context, R.layout.view_rq_marker, ChartEnum.PACE);
        // A y of 12 is read as km/h: 60 / 12 = 5 minutes per km, shown as 5'00".
        marker.refreshContent(new Entry(60f, 12f), null);
        assertEquals("5'00\" " + context.getString(R.string.km_unit),
                ((TextView) marker.findViewById(R.id.rq_markerView_detail_textView)).getText().toString());
    }

    @Test
    public void twoSeriesMarkerReadsEachSetAtTheTouchedIndex() {
        LineDataSet hr = new LineDataSet(List.of(new Entry(0f, 140f), new Entry(10f, 150f)), "hr");
        LineDataSet alt = new LineDataSet(List.of(new Entry(0f, 12.34f), new Entry(10f, 13f)), "alt");
        RQMarkerViewForTwo marker = new RQMarkerViewForTwo(context, R.layout.view_rq_marker_for_two,
                ChartEnum.HEART_RATE, ChartEnum.ALTITUDE, hr, alt);
        // Passing alt's entry at index 1 makes the marker read index 1 from both sets: 150 from hr
        // and 13 from alt. The 13f value is shown without decimals.
        marker.refreshContent(alt.getEntryForIndex(1), null);
        assertEquals("150 " + ChartEnum.HEART_RATE.getSubtitle(),
                ((TextView) marker.findViewById(R.id.rq_markerView_for_two_detail_textView_1)).getText().toString());
        assertEquals("13 " + ChartEnum.ALTITUDE.getSubtitle(),
                ((TextView) marker.findViewById(R.id.rq_markerView_for_two_detail_textView_2)).getText().toString());
    }
}
