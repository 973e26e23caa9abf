/*
 * Robolectric tests that resolve hard-coded resource numbers back to type and entry names and then
 * check that real screens show the resources those numbers stand for. The first test builds a bare
 * Activity, hosts a RecyclerView with WorkoutAdapter, lays it out by hand and polls the main
 * looper until the row's image arrives. It then compares the centre pixel with the colour of the
 * expected GradientDrawable. The second test checks that appcompat's SearchView tooltip matches
 * the app's R.string text, and that a literal number resolves to search_menu_title.
 */
package app.training.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel;

/** The numbers the code writes for resources (res/values/public.xml) name the resources meant. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumericResourceIdsTest {

    /**
     * The callbacks do nothing because the tests only bind and render rows and never click. Since
     * it holds no state, one constant can serve every adapter.
     */
    private static final WorkoutAdapter.WorkoutListener NO_CLICKS = new WorkoutAdapter.WorkoutListener() {
        @Override public void onOnlineCoachClick() { }
        @Override public void onWorkoutClick(TodayWorkoutModel it) { }
        @Override public void onRunningGeneratorClick() { }
        @Override public void onWeightGeneratorClick() { }
    };

    @Test
    public void workoutRowShowsTheIconItsNumberNames() throws Exception {
        // Cleared prefs give the logged-out state, and the row order described below depends on
        // it.
        PrefHelper.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = activity.getResources();
        // The bare number is resolved to "type/entry" first, so a drifted id fails here with a
        // readable message before any rendering starts.
        assertEquals("drawable/icon_what_to_run",
                res.getResourceTypeName(2131231627) + "/" + res.getResourceEntryName(2131231627));

        // logged out: separator, header, then the running workout generator row
        RecyclerView list = new RecyclerView(activity);
        // The fixed 600x2000 size leaves the list room to bind at least the first three rows.
        activity.setContentView(list, new FrameLayout.LayoutParams(600, 2000));
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(new WorkoutAdapter(NO_CLICKS));
        // measure and layout are called directly because no frame is drawn in the test.
        // findViewHolderForAdapterPosition only returns holders that a layout pass has already
        // bound.
        list.measure(600, 2000);
        list.layout(0, 0, 600, 2000);
        // Position 2 is the generator row, counting separator 0 and header 1. A null holder here
        // means layout did not reach that row.
        ImageView icon = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tools_imageView);
        Drawable shown = null;
        // This polls at most 100 times, 20 ms apart (about 2 s). Each round drains the main looper
        // so the finished load can be posted to the ImageView, and the loop stops as soon as a
        // drawable is set.
        for (int i = 0; i < 100 && shown == null; i++) {   // Glide decodes off the main thread
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown = icon.getDrawable();
        }
        // The resource is a shape, so its solid colour is the reference. The ImageView ends up
        // holding a BitmapDrawable, and NATIVE graphics mode gives that bitmap real pixels to
        // sample.
        GradientDrawable expected = (GradientDrawable) activity.getDrawable(R.drawable.icon_what_to_run);
        android.graphics.Bitmap drawn = ((BitmapDrawable) shown).getBitmap();
        // A different drawable behind the same number would give a different centre colour and
        // fail here.
        assertEquals(expected.getColor().getDefaultColor(), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void appcompatFindsItsStringsUnderTheNumbersOfItsOwnRString() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchView search = new SearchView(activity);
        // The button is found by appcompat's own R id, and appcompat sets its tooltip from its own
        // R.string. Matching the app's R.string text shows that both R classes lead to the same
        // string.
        ImageView button = search.findViewById(androidx.appcompat.R.id.search_button);
        assertEquals(activity.getString(R.string.abc_searchview_description_search), button.getTooltipText());
        assertEquals("search_menu_title", activity.getResources().getResourceEntryName(2132018589));
    }
}
