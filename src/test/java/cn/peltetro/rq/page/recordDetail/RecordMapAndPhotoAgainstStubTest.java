package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltetro.peltetro.R;
import com.peltetro.peltetro.shadows.ShadowMapEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.converter.ImageStorage;
import app.prefs.PrefHelper;
import cn.peltetro.rq.page.ShadowBaseFragment;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.activity.MapActivity;
import cn.peltetro.rq.page.activity.WatermarkCustomActivity;
import remote.RecordApi;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** Route map and watermark photo, reached from the record detail of a run uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class RecordMapAndPhotoAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    /** Logs in against a stand-in seeded from the given seed (null: the project's seed). */
    private void start(Path seed) throws Exception {
        if (seed != null) System.setProperty("stub.data", seed.toString());
        try {
            stub = StubSession.start();
        } finally {
            System.clearProperty("stub.data");
        }
        // The "support us" prompt was shown today, so it does not come up over the screen.
        PrefHelper.putString("LAST_SHOW_SUPPORT_ALERT_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        // The device has shared storage (the editor's photo paths and the crop's output are there).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        stub.logIn();
    }

    /** The paid flag for the map gate: the stand-in's seed with its user marked VIP (records then come back isVip). */
    private static Path vipSeed() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/data/seed.json"))).getAsJsonObject();
        seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("isVip", true);
        Path file = Files.createTempFile("seed-vip", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString(), StandardCharsets.UTF_8);
        return file;
    }

    @After
    public void stop() throws Exception {
        if (stub != null) stub.stop();
        StubSession.forgetDatabase();
    }

    /** About 1 km due north in 11 points, one a minute, as the run recorder uploads it. */
    private static int uploadRun() throws Exception {
        ChartLandscapeAgainstStubTest.clearTable("trkpt_entity");
        ChartLandscapeAgainstStubTest.clearTable("record_entity");
        return StubSession.uploadRun();
    }

    private Fragment current() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Main tab → Record tab → first row → the detail, with its record loaded. */
    private RecordDetailFragment openDetail() throws Exception {
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        RecordDetailFragment page = StubSession.openFirstRecord(host);
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        return page;
    }

    /** The detail row's view with this id, scrolled into the list first. */
    private static View rowView(RecordDetailFragment page, int id) throws Exception {
        RecyclerView rv = page.requireView().findViewById(R.id.record_detail_recyclerView);
        AtomicReference<View> found = new AtomicReference<>();
        for (int i = 0; i < rv.getAdapter().getItemCount() && found.get() == null; i++) {
            rv.scrollToPosition(i);
            StubSession.idle();
            found.set(rv.findViewById(id));
        }
        return found.get();
    }

    private static AlertDialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** The map snapshot the detail saves once its map has loaded (the host's map engine draws nothing, so it never does). */
    private static void mapSnapshotSaved(int recordId) {
        ImageStorage.INSTANCE.saveBitmap(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), String.valueOf(recordId));
    }

    @Test
    public void vipOpensTheMapWithTheRecordsRoute() throws Exception {
        start(vipSeed());
        uploadRun();
        RecordDetailFragment page = openDetail();
        // The detail's live map, once it has drawn the route (again on each bind of its row), is tapped.
        android.view.ViewGroup detailMap = (android.view.ViewGroup) rowView(page, R.id.record_detail_mapView);
        assertTrue(waitFor(() -> !ShadowMapEngine.mapIn(detailMap).polylines.isEmpty()));
        detailMap.getChildAt(0).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            if (started.get() == null) started.set(Shadows.shadowOf(controller.get()).getNextStartedActivity());
            return started.get() != null;
        }));
        assertEquals(MapActivity.class.getName(), started.get().getComponent().getClassName());
        MapActivity activity = stub.launch(MapActivity.class, started.get()).get();
        ShadowMapEngine.EngineMap map = ShadowMapEngine.mapIn(activity.getWindow().getDecorView());
        assertTrue(waitFor(() -> map.polylines.size() == 1));
        // The run went due north from (25.0, 121.5) to (25.009, 121.5): start and finish markers there,
        // the camera on the bounds of the route, and the route's line, which a straight run simplifies to its ends.
        LatLng start = new LatLng(25.0, 121.5), finish = new LatLng(25.009, 121.5);
        assertEquals(2, map.markers.size());
        assertLatLng(start, map.markers.get(0).getPosition());
        assertLatLng(finish, map.markers.get(1).getPosition());
        LatLngBounds bounds = (LatLngBounds) map.camera;
        assertLatLng(start, bounds.southwest);
        assertLatLng(finish, bounds.northeast);
        List<LatLng> line = map.polylines.get(0).getPoints();
        assertEquals(2, line.size());
        assertLatLng(start, line.get(0));
        assertLatLng(finish, line.get(1));
    }

    /** The coach shares a run without its map (privacy 2); another runner opening it sees the placeholder, never the route. */
    @Test
    public void anotherRunnerSeesNoRouteOfARunSharedWithoutItsMap() throws Exception {
        start(null);
        int id = uploadRun();
        java.util.HashMap<String, Object> hideMap = new java.util.HashMap<>();
        hideMap.put("privacy", 2);
        Outcome<Object> edited = new Outcome<>();
        RecordApi.INSTANCE.editRecord(id, hideMap, edited);
        assertNull(edited.await().error.get());
        stub.logIn("wu@stub.example", "wu-pass");
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("recordId", id);
        host.getNavController().navigate(R.id.recordDetailFragment, args);
        assertTrue(waitFor(() -> current() instanceof RecordDetailFragment && current().getView() != null));
        RecordDetailFragment page = (RecordDetailFragment) current();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null && trkptsStored(id)));
        android.view.ViewGroup detailMap = (android.view.ViewGroup) rowView(page, R.id.record_detail_mapView);
        assertFalse(waitFor(() -> !ShadowMapEngine.mapIn(detailMap).polylines.isEmpty()));
        assertEquals(View.VISIBLE, rowView(page, R.id.record_detail_map_imageView).getVisibility());
    }

    private static boolean trkptsStored(int recordId) {
        java.util.concurrent.CompletableFuture<List<?>> points = new java.util.concurrent.CompletableFuture<>();
        cn.peltetro.rq.database.AsyncDatabaseAccess.INSTANCE.queryTrkptsByRecordIdAsync(recordId, points::complete);
        return points.join() != null && !points.join().isEmpty();
    }

    /** Leaving the route map and coming back (pause, resume) draws the route once, not again over the first. */
    @Test
    public void routeMapDrawsTheRouteOnceAfterResume() throws Exception {
        start(vipSeed());
        int id = uploadRun();
        RecordDetailFragment page = openDetail();
        android.view.ViewGroup detailMap = (android.view.ViewGroup) rowView(page, R.id.record_detail_mapView);
        assertTrue(waitFor(() -> !ShadowMapEngine.mapIn(detailMap).polylines.isEmpty()));
        ActivityController<MapActivity> map = stub.launch(MapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("recordId", id));
        ShadowMapEngine.EngineMap drawn = ShadowMapEngine.mapIn(map.get().getWindow().getDecorView());
        assertTrue(waitFor(() -> drawn.polylines.size() == 1));
        drawn.camera = null;
        map.pause().resume();
        assertTrue(waitFor(() -> drawn.camera != null));
        assertEquals(1, drawn.polylines.size());
        assertEquals(2, drawn.markers.size());
    }

    private static void assertLatLng(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    @Test
    public void unpaidOwnerGetsThePremiumPromptAndNoMap() throws Exception {
        start(null);
        int id = uploadRun();
        mapSnapshotSaved(id);
        RecordDetailFragment page = openDetail();
        rowView(page, R.id.record_detail_map_imageView).performClick();
        AlertDialog gate = latestDialog();
        assertNotNull(gate);
        assertEquals(page.getString(R.string.go_premium_for_map),
                ((android.widget.TextView) gate.findViewById(android.R.id.message)).getText().toString());
        // No ad can be had (the ads stand-in never fills), so "watch an ad" unlocks nothing.
        gate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        StubSession.idle();
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    private static Intent startedForResult(org.robolectric.shadows.ShadowActivity shadow, String action) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadow.getNextStartedActivityForResult()) != null; ) {
            if (action.equals(i.intent.getAction())) return i.intent;
        }
        return null;
    }

    /** Detail → long-press the photo → "Edit watermark". */
    private WatermarkCustomActivity openWatermarkEditor() throws Exception {
        RecordDetailFragment page = openDetail();
        rowView(page, R.id.record_detail_photo_imageView).performLongClick();
        latestDialog().getListView().performItemClick(null, 1, 1);
        Intent editor = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WatermarkCustomActivity.class.getName(), editor.getComponent().getClassName());
        return stub.launch(WatermarkCustomActivity.class, editor).visible().get();
    }

    @Test
    public void watermarkFromThePhotoRowIsBuiltAndUploadedAsTheRecordPhoto() throws Exception {
        start(null);
        int id = uploadRun();
        WatermarkCustomActivity activity = openWatermarkEditor();
        // The record's figures: 1.00 km in 10:00.
        assertEquals("1.00", ((android.widget.TextView) activity.findViewById(R.id.tv_custom_watermark_bottom_left)).getText().toString());

        // Photo → gallery: the picked image goes to the crop, whose output becomes the background.
        activity.findViewById(R.id.iv_custom_watermark_photo).performClick();
        latestDialog().getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent pick = startedForResult(shadow, Intent.ACTION_GET_CONTENT);
        java.io.File photo = new java.io.File(activity.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Intent crop = startedForResult(shadow, "com.android.camera.action.CROP");
        assertEquals(4, crop.getIntExtra("aspectX", 0));
        assertEquals(3, crop.getIntExtra("aspectY", 0));
        shadow.receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        assertTrue(waitFor(() -> ((android.widget.ImageView) activity.findViewById(R.id.iv_custom_watermark_photo)).getDrawable() != null));

        // Confirm: the 400:300 frame is captured and uploaded as the record's photo.
        activity.findViewById(R.id.tv_setting_header_view_sub_title).performClick();
        assertTrue(waitFor(activity::isFinishing));
        String url = EditRecordAgainstStubTest.fetch(id).getRecordPhotoUrl();
        assertNotNull(url);
        java.awt.image.BufferedImage uploaded = javax.imageio.ImageIO.read(new java.net.URL(url));
        assertEquals(uploaded.getWidth() * 300, uploaded.getHeight() * 400);
    }

    @Test
    public void refusedUploadShowsTheServersMessageAndKeepsTheEditorOpen() throws Exception {
        start(null);
        int id = uploadRun();
        WatermarkCustomActivity activity = openWatermarkEditor();
        // The record was deleted elsewhere before the watermark is confirmed.
        Outcome<Object> gone = new Outcome<>();
        RecordApi.INSTANCE.deleteRecord(id, gone);
        assertNull(gone.await().error.get());
        activity.findViewById(R.id.tv_setting_header_view_sub_title).performClick();
        assertTrue(waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("record not found")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingThePhotoShowsTheRecordPhotoDialog() throws Exception {
        start(null);
        uploadRun();
        RecordDetailFragment page = openDetail();
        rowView(page, R.id.record_detail_photo_imageView).performClick();
        StubSession.idle();
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("RecordPhotoDialog");
        assertTrue(dialog instanceof cn.peltetro.rq.view.alert.RecordPhotoDialog);
        assertTrue(((cn.peltetro.rq.view.alert.RecordPhotoDialog) dialog).requireDialog().isShowing());
    }

    /** The photo dialog is still up, and its link still works, after the screen is recreated (rotation). */
    @Test
    public void recordPhotoDialogOutlivesRecreation() throws Exception {
        start(null);
        // The get-runlevel prompt was shown before, so the main screen holds no dialog of its own.
        PrefHelper.putBoolean("HAS_SHOW_GET_RUNLEVEL", true);
        uploadRun();
        rowView(openDetail(), R.id.record_detail_photo_imageView).performClick();
        StubSession.idle();
        controller.recreate();
        host = StubSession.navHost(controller.get());
        Fragment dialog = current().getChildFragmentManager().findFragmentByTag("RecordPhotoDialog");
        assertTrue(dialog instanceof cn.peltetro.rq.view.alert.RecordPhotoDialog);
        assertTrue(((cn.peltetro.rq.view.alert.RecordPhotoDialog) dialog).requireDialog().isShowing());
        // Its article link reaches the recreated screen, which opens the article.
        new cn.peltetro.rq.view.alert.RecordPhotoArticleTask((cn.peltetro.rq.view.alert.RecordPhotoDialog) dialog).run();
        assertTrue(Shadows.shadowOf(controller.get()).getNextStartedActivity().getDataString().contains("/article/single/38"));
    }
}
