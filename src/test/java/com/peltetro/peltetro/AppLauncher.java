/*
 * Runs the app's launch screen once under Robolectric against a StubServer on a local port and
 * records how that screen looks. launchAndScreenshot owns the server's lifetime and sets the API
 * base property before launch() runs. launch() builds the LAUNCHER activity, draws its decor view
 * into a bitmap, and writes the PNG and the dump() text next to each other in the screenshot
 * directory. main runs the same test through JUnitCore.
 */
package com.peltetro.peltetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * "Starts the app": attaches the manifest's content providers, as a device does, launches the manifest's
 * LAUNCHER activity under Robolectric and saves a PNG of its window and its view tree as text.
 * Not a *Test class, so `mvn test` skips it; run it with
 *   mvn -q test-compile exec:exec@run-app           (forked JVM, JUnitCore via main())
 *   mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launchAndScreenshot() throws Exception {
        // the backend stand-in first, on a free port of this machine, and every API call pointed at it
        stubserver.StubServer server = stubserver.StubServer.start(Integer.getInteger("stub.port", 0));
        // The port comes from the stub.port property, where 0 asks for a free one. The base
        // property is set before launch() so the app's API calls read the stub's address.
        System.setProperty("peltetro.api.base", "http://127.0.0.1:" + server.port());
        try {
            launch();
        } finally {
            server.stop();
        }
    }

    private void launch() throws Exception {
        testsupport.StubSession.attachProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        // The launch intent's component names the activity class. asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch)) {
            // setup() takes the activity through create, start, post-create, resume and visible.
            // Idling the looper then runs the work those steps posted.
            Activity activity = controller.setup().get();
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            // If the decor view has not been laid out, it is measured and laid out at a fallback
            // of 720 by 1280 pixels so the bitmap has a size.
            int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, w, h);
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // With NATIVE graphics mode, draw renders real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            // The output directory comes from the screenshot.dir system property, defaulting to
            // target/screenshots, and is created if missing.
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File out = new File(dir, cls.getSimpleName() + ".png");
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality of 100 has no effect. A false return from
                // compress means the image was not written.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IllegalStateException("PNG encoding failed");
            }
            System.out.println("screenshot: " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
            StringBuilder tree = new StringBuilder();
            dump(root, 0, tree);
            File treeOut = new File(dir, cls.getSimpleName() + ".txt");
            try (OutputStream os = new FileOutputStream(treeOut)) {
                os.write(tree.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            System.out.print(tree);
        }
    }

    /** One line a view: its class, id name, visibility and text where it shows some. */
    static void dump(View v, int depth, StringBuilder out) {
        // Each level of depth adds two spaces of indent.
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that are not resource entries, such as ids set
            // in code, so those ids print as numbers.
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(v.getId());
            }
        }
        if (v.getVisibility() != View.VISIBLE) out.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t != null && t.length() > 0) out.append(" \"").append(t).append('"');
        }
        out.append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Each child follows its parent one level deeper, so the output reads as a pre-order
            // tree.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }

    public static void main(String[] args) {
        // The exit code is 0 when every test passed and 1 otherwise, with each failure's trace
        // printed to stderr.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
