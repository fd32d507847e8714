/*
 * Starts the app the way a launcher would. It resolves the package's launcher activity, runs it,
 * waits for it to start the next screen, and then builds that screen from the intent it received.
 * Each of the two screens has its class and title printed and is drawn into a 480 by 800 PNG. It
 * does not extend AppTestSupport, so the app talks to whatever server address the command line
 * gives.
 */
package net.cytabex.weixiaobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the host's part of starting the app (Robolectric stands in for Android): launches the
 * manifest's launcher activity with the app's own MyApplication, lets the splash move on, opens
 * the screen it started, prints it and writes a PNG of each screen under target/.
 * Not part of the plain test run: mvn -B test -Dtest=StartApp -Dserver.url=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Gives the device a fixed ANDROID_ID so that code reading it sees the same value on every
        // run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "start-app-device");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity; get(0) throws if the manifest declares no launcher
        // activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass).setup().get();
        show(splash);

        Intent next = null;
        // Polls up to 200 times 100 ms apart, about 20 seconds, idling the main looper each time
        // so that the splash's delayed or posted work can run.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash screen did not move on");
        }
        Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building the screen from the splash's own intent passes its extras along.
        Activity screen = Robolectric.buildActivity(nextClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(screen);
    }

    private static void show(Activity activity) throws Exception {
        CharSequence title = activity.getTitle();
        // Uses the support action bar's title when there is one, and otherwise the activity's
        // title.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + ", title: " + title);
        View decor = activity.getWindow().getDecorView();
        // With no real window, the decor view is measured and laid out by hand at exactly 480 by
        // 800 so that draw has a size to paint into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named by the simple class name, so a rerun overwrites the earlier picture;
        // the target directory must already exist, or the stream cannot be opened.
        File file = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath());
    }
}
