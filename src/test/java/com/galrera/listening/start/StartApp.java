package com.galrera.listening.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/**
 * Starts the app under Robolectric as Android would: resolves the launcher activity from the
 * merged manifest (or takes the activity / intent action given), attaches the stand-ins asked for,
 * follows the activities the app itself starts, lets the main looper run, then prints the screen
 * that shows (views as a tree with their ids and texts) and writes a PNG of it.
 *
 * <p>Arguments: {@code [--activity CLASS] [--action ACTION] [--data URI] [--with standin,...]
 * [--steps STEP;...] [--wait SECONDS] [--png FILE]}. Each step acts as a user on the window on top:
 * a text or content description (or {@code #id}) taps the view showing it, {@code type:TEXT} types
 * into the focused field and submits it, {@code back} presses back. Run it through the README's
 * start command.
 */
public class StartApp {
    public static void main(String[] args) {
        // The session runs in Robolectric's sandbox class loader, which has its own statics.
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(Session.class, "start"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static String option(String name, String fallback) {
        String[] args = System.getProperty("start.args", "").split("\n");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals(name)) {
                return args[i + 1];
            }
        }
        return fallback;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xxhdpi",
            shadows = {standins.HeadphonesShadowBluetoothDevice.class, standins.HeadphonesShadowBluetoothAdapter.class})
    public static class Session {

        @Test
        public void start() throws Exception {
            String with = option("--with", "");
            for (String standIn : with.split(",")) {
                if (!standIn.isEmpty()) {
                    StandIns.attach(standIn.trim(), RuntimeEnvironment.getApplication());
                }
            }
            bindOwnMediaBrowserServices();
            Intent intent = firstIntent();
            long waitMillis = (long) (Double.parseDouble(option("--wait", "2")) * 1000);
            Activity top = null;
            for (int step = 0; intent != null && step < 10; step++) {
                System.out.println("start: " + intent);
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
                // As on a phone, an activity that finishes in onCreate is never started or shown.
                if (!controller.get().isFinishing()) {
                    controller.start().postCreate(null).resume().visible().topActivityResumed(true);
                    top = controller.get();
                }
                idle(waitMillis);
                intent = nextOwnActivity(controller.get());
            }
            if (top == null) {
                throw new IllegalStateException("nothing to start");
            }
            for (String step : option("--steps", "").split(";")) {
                if (!step.isEmpty()) {
                    top = act(top, step, waitMillis);
                }
            }
            View root = topWindow(top);
            System.out.println("screen: " + top.getClass().getName());
            print(root, "");
            writePng(root, option("--png", "target/screen.png"));
        }

        /** Does one step on the window on top, then follows an activity the app starts. */
        private static Activity act(Activity top, String step, long waitMillis) throws Exception {
            System.out.println("step: " + step);
            View window = topWindow(top);
            if (step.equals("back")) {
                if (window == top.getWindow().getDecorView()) {
                    top.onBackPressed();
                } else {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (step.startsWith("type:")) {
                View focused = window.findFocus();
                TextView field = (TextView) (focused instanceof EditText ? focused : find(window, view -> view instanceof EditText));
                field.setText(step.substring(5));
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            } else {
                View view = find(window, shown -> shows(shown, step));
                if (view == null) {
                    throw new IllegalStateException("nothing shows " + step);
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // Pressed while it clicks, as under a finger: some listeners act only on isPressed().
                view.setPressed(true);
                view.performClick();
                view.setPressed(false);
            }
            idle(waitMillis);
            Intent next = nextOwnActivity(top);
            if (next == null) {
                return top;
            }
            System.out.println("start: " + next);
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(cls, next).setup().get();
            idle(waitMillis);
            return started;
        }

        /** The window on top: a dialog or sheet over the activity, or the activity's own. */
        private static View topWindow(Activity top) throws ReflectiveOperationException {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            View found = top.getWindow().getDecorView();
            for (Object view : (List<?>) views.get(global)) {
                if (((View) view).isShown() && ((View) view).getWidth() > 0) {
                    found = (View) view;
                }
            }
            return found;
        }

        /** Whether the view shows that text or content description, or has the id #that. */
        private static boolean shows(View view, String that) {
            boolean byId = that.startsWith("#") && view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                    && ("#" + view.getResources().getResourceEntryName(view.getId())).equals(that);
            return byId || (view instanceof TextView && that.contentEquals(((TextView) view).getText()))
                    || that.equals(String.valueOf(view.getContentDescription()));
        }

        /** The first shown view that matches, depth first. */
        private static View find(View view, Predicate<View> matches) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (matches.test(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), matches);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static Intent firstIntent() {
            String activity = option("--activity", null);
            String action = option("--action", null);
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = new Intent(action != null ? action : Intent.ACTION_MAIN);
            if (option("--data", null) != null) {
                intent.setData(android.net.Uri.parse(option("--data", null)));
            }
            if (activity != null) {
                return intent.setComponent(new ComponentName(pkg, activity));
            }
            if (action == null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            intent.setPackage(pkg);
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no activity answers " + intent);
            }
            return intent.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
        }

        /**
         * Robolectric binds no service by itself: as Android would, a bind to one of the app's media
         * browser services reaches that service's binder.
         */
        private static void bindOwnMediaBrowserServices() {
            Application app = RuntimeEnvironment.getApplication();
            Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentServices(browse, 0)) {
                ComponentName component = new ComponentName(app, info.serviceInfo.name);
                try {
                    Class<? extends Service> cls = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                    Service service = Robolectric.buildService(cls).create().get();
                    Intent bind = new Intent(browse).setPackage(null).setComponent(component);
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** The next activity the app started (its own), skipping intents that leave the app. */
        private static Intent nextOwnActivity(Activity from) {
            String pkg = from.getPackageName();
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null
                    || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                    return next;
                }
                System.out.println("leaves the app: " + next);
            }
            return null;
        }

        private static void idle(long millis) throws InterruptedException {
            // The clock moves on as real time passes, so that work on other threads (network
            // fetches, the headphones' answers) keeps pace with the app's timeouts.
            long start = System.currentTimeMillis();
            long last = start;
            while (last - start < millis) {
                Thread.sleep(20);
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                last = now;
            }
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException unnamed) {
                    line.append(" #").append(view.getId());
                }
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            } else if (view.getContentDescription() != null) {
                line.append(" [").append(view.getContentDescription()).append(']');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }

        private static void writePng(View root, String path) throws Exception {
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(drawn));
            // A phone's screen has no see-through pixels: what the software draw leaves clear (a
            // TextureView whose video has no frame here) shows black, as on the phone.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas screen = new Canvas(bitmap);
            screen.drawColor(android.graphics.Color.BLACK);
            screen.drawBitmap(drawn, 0, 0, null);
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + path + " (" + width + "x" + height + ")");
        }
    }
}
