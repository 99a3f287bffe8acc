package com.peltebex.truetv;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.constant.SpacialPermission;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.PrintWriter;
import java.util.function.BooleanSupplier;

import server.LocalBackend;

/** The start command: runs the app to MainActivity against the local stand-ins and writes its screen to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.App.class)
public class StartApp {

    /**
     * CoreApplication as a device starts it: the manifest's FirebaseInitProvider attached first (Robolectric installs no
     * manifest provider) and Retrofit on its Android platform, which answers on the main looper.
     */
    public static class App extends CoreApplication {
        @Override
        public void onCreate() {
            // Class.forName with initialize=true runs retrofit2.Platform's static setup while
            // java.vm.name reads "Dalvik", so Retrofit takes its Android platform for the rest of
            // the process.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, getClassLoader());
            } catch (ClassNotFoundException e) {
                // Retrofit missing from the test classpath is a setup error, so the test fails
                // here rather than later in a network call.
                throw new IllegalStateException(e);
            } finally {
                // The real VM name comes back even when loading fails, so other code still sees
                // the JVM it runs on.
                System.setProperty("java.vm.name", vm);
            }
            // Robolectric drops android.media.MediaRouter's statics after each test, while the served androidx router
            // (one per process) keeps using them: getting the service sets them up again, as they live on a device.
            getSystemService(MEDIA_ROUTER_SERVICE);
            // FirebaseApp keeps its instances in statics that outlive each test's new Application;
            // clearing them lets the provider create the default app again rather than find the
            // previous test's one.
            FirebaseApp.clearInstancesForTest();
            ProviderInfo info = getPackageManager().resolveContentProvider("com.peltebex.truetv.firebaseinitprovider", 0);
            // The provider has to run before super.onCreate, because CoreApplication expects the
            // default FirebaseApp to exist by then.
            new FirebaseInitProvider().attachInfo(this, info);
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Activity main = startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's 480 x 800, so the
        // drawing fills the image without clipping or blank edges.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target/ must already exist or the stream
        // throws.
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File("target/start-screen.txt"), "UTF-8")) {
            writeText(root, out);
        }
    }

    /** Starts the back-end and LauncherActivity, lets Guard run up to timeoutMillis and opens the MainActivity it starts, or returns null. */
    public static Activity startToMain(long timeoutMillis) throws InterruptedException {
        LocalBackend.start();
        // Granting the permissions up front keeps a runtime permission request from stopping the
        // launcher before it hands over.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SpacialPermission.appPermissionRequires);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        Intent next = null;
        // Each round runs the main looper's posted tasks and then checks for a started activity;
        // the sleep gives backend replies on other threads time to arrive. When time runs out,
        // next stays null.
        for (long end = System.currentTimeMillis() + timeoutMillis; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        if (next == null) return null;
        // Robolectric records started activities but never launches them, so MainActivity is built
        // from the recorded intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs the tasks MainActivity posted during setup before callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Stores a catalogue user and its token the way the sign-in flow ends (LoginTrueIdTvServiceActivity.onLoginSuccess). */
    public static void signIn(String ssoId) throws Exception {
        LocalBackend backend = LocalBackend.start();
        String token = backend.accessTokenFor(ssoId);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "trueid/userinfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        String json;
        // getInputStream throws on an HTTP error status, so an unknown ssoId or a rejected token
        // fails the sign-in here.
        try (InputStream in = c.getInputStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        new PreferencesTrueID(RuntimeEnvironment.getApplication()).setAccess_token_client(token);
        UserManager.getInstance().setUser(json);
        UserManager.getInstance().setTrueIdToken(token);
        // Nothing is persisted until save, so the three setters above have to come first.
        UserManager.getInstance().save();
    }

    /** The first view of the type in the tree under view, depth first, or null. */
    public static <T> T find(View view, Class<T> type) {
        // The root view itself counts as a match.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ends quietly on timeout; callers have to check the condition themselves.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs the tasks posted in the round that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writeText(View view, PrintWriter out) {
        // A view that isn't VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
