/*
 * Stand-in for the Android device: starts the API replacement (stubs/server), runs the app's launcher activity under
 * Robolectric, signs in with the login given as -Dlogin, drives the app to the home screen, prints what each screen
 * shows and writes PNGs of the home screen and its drawer. Run with
 *   mvn -q test-compile exec:exec@run-app -Dlogin=investidor
 * Its helpers also drive the app the same way in the tests.
 */
package br.com.dalnevio.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.home.MainActivity;
import br.com.dalnevio.mobile.util.Globals;
import br.com.dalnevio.stubs.api.ApiServer;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * Runs the main looper, its clock following the real one, until the condition holds (the API answers on RxJava's
     * io threads; Picasso's dispatcher waits on the clock).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity found in the manifest, signs in and returns the intent it opens next. */
    public static Intent signIn(String login, StringBuilder screens) throws Exception {
        ApiServer.ensureStarted();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Globals.sharedInstance().clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).setup();
        Activity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_login)).setText(login);
        if (screens != null) screens.append("== ").append(launcher.getSimpleName()).append('\n').append(texts(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs in and opens the home screen until its tabs are built. */
    public static ActivityController<MainActivity> home(String login, StringBuilder screens) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn(login, screens)).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() > 0);
        return controller;
    }

    /** The texts the visible views show, one per line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void png(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }

    @Test
    public void launch() throws Exception {
        StringBuilder screens = new StringBuilder();
        MainActivity activity = home(System.getProperty("login", "investidor"), screens).get();
        View root = activity.getWindow().getDecorView();
        screens.append("== MainActivity\n").append(texts(root));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) screens.append("== dialog\n").append(texts(dialog.getWindow().getDecorView()));
        }
        System.out.print(screens);
        png(root, "target/home.png");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        waitUntil(() -> drawer.isDrawerOpen(GravityCompat.START));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.print("== drawer\n" + texts(activity.findViewById(R.id.nav_view)));
        png(root, "target/home-drawer.png");
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
