/*
 * Drives the app inside Robolectric for the start and the tests: opens TestActivity, types the
 * URL, taps Go and opens the MainActivity it starts; then plays the page's and the user's part
 * (bridge calls, taps on buttons) and lets the main looper and the web tasks run between steps,
 * printing what the app sends the page, its toasts and the windows it opens.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvetro.unisdk.micro.R;
import com.melvetro.unisdk.mirco.JavaScriptInterfaceImpl;
import com.melvetro.unisdk.mirco.MainActivity;
import com.melvetro.unisdk.mirco.TestActivity;
import com.melvetro.unisdk.mirco.X5WebView;

import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.GameServer;

public final class AppDriver {

    /** Thrown where the app ends its process. */
    public static final class ProcessEnded extends SecurityException {
        ProcessEnded() {
            super("process ended");
        }
    }

    private final PausedExecutorService background = new PausedExecutorService();
    private final List<View> windows = new ArrayList<>();
    private int pageCallsSeen;
    private int toastsSeen;

    public final ActivityController<TestActivity> testController;
    public ActivityController<MainActivity> mainController;
    public MainActivity main;
    public X5WebView webView;
    public JavaScriptInterfaceImpl bridge;

    /**
     * Opens TestActivity and, when url is not null, types it; then taps Go and opens the
     * MainActivity that TestActivity starts, if it starts one.
     */
    public AppDriver(String url) throws Exception {
        GameServer.start();
        ShadowPausedAsyncTask.overrideExecutor(background);
        System.setSecurityManager(new SecurityManager() {
            // Unlike java.lang.SecurityManager, whose checkExit asks the policy for the exitVM
            // permission, this override decides by the stack alone. When any frame belongs to a
            // class whose name starts with com.melvetro, it throws ProcessEnded, so that
            // System.exit call returns to its caller as an exception and the JVM keeps running.
            // Any other exit goes ahead.
            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : new Throwable().getStackTrace()) {
                    if (frame.getClassName().startsWith("com.melvetro")) {
                        throw new ProcessEnded();
                    }
                }
            }

            // The body is empty, unlike java.lang.SecurityManager, which throws SecurityException
            // for a permission the policy does not grant. Here every permission checked through
            // this method is allowed, so the only check this manager can refuse is the exit above.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        testController = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity test = testController.get();
        EditText edit = test.findViewById(R.id.editUrl);
        if (url != null) {
            edit.setText(url);
        }
        System.out.println("[app] TestActivity url: " + edit.getText());
        test.findViewById(R.id.btnGo).performClick();
        report();
        Intent next = shadowOf(test).getNextStartedActivity();
        if (next == null) {
            return;
        }
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        webView = findWebView(main);
        bridge = (JavaScriptInterfaceImpl) shadowOf(webView).getJavascriptInterface("UniSdk");
        System.out.println("[app] MainActivity loaded " + shadowOf(webView).getLastLoadedUrl()
                + ", bridge UniSdk " + (bridge != null ? "registered" : "missing"));
        pump();
    }

    private static X5WebView findWebView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (X5WebView) content.getChildAt(0);
    }

    /** Runs the web tasks and the main looper until both are quiet. */
    public void pump() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean worked = true;
        while (worked) {
            worked = false;
            while (background.runNext()) {
                worked = true;
            }
            while (!looper.isIdle()) {
                looper.runOneTask();
                report();
                worked = true;
            }
        }
        report();
    }

    /** Lets the given time pass on the main looper, then pumps. */
    public void waitFor(double seconds) {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
        report();
        pump();
    }

    /**
     * Calls the bridge as the page does: "name arg ...", each argument a JSON value; returns what
     * the call returns.
     */
    public Object call(String line) throws Exception {
        List<Object> values = values(line);
        String name = values.remove(0).toString();
        List<String> args = new ArrayList<>();
        for (Object value : values) {
            args.add(value.toString());
        }
        Method method = null;
        for (Method m : JavaScriptInterfaceImpl.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.size()) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no bridge call " + name + " with " + args.size() + " arguments");
        }
        Object result;
        try {
            result = method.invoke(bridge, args.toArray());
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
        if (method.getReturnType() != void.class) {
            System.out.println("[bridge] " + name + " returned " + result);
        }
        report();
        pump();
        return result;
    }

    /** The JSON values in text, in order; an unquoted word is a string. */
    static List<Object> values(String text) throws Exception {
        JSONTokener tokens = new JSONTokener(text);
        List<Object> values = new ArrayList<>();
        while (tokens.more()) {
            values.add(tokens.nextValue());
        }
        return values;
    }

    /** Taps the newest shown button with this text, or image button with this drawable name. */
    public void tap(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View button = find(roots.get(i), text);
            if (button != null) {
                System.out.println("[user] tap " + text);
                try {
                    button.performClick();
                } finally {
                    report();
                }
                pump();
                return;
            }
        }
        throw new IllegalStateException("no button " + text + " on screen");
    }

    private View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ImageButton && view.getBackground() != null) {
            int id = shadowOf(view.getBackground()).getCreatedFromResId();
            if (id != 0 && text.equals(view.getResources().getResourceEntryName(id))) {
                return view;
            }
        }
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Everything the app has sent the page, in order. */
    public List<String> pageCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JavaScriptCallback")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The texts of the windows on screen above the activities, newest last. */
    public List<String> windowTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && !isActivityWindow(root)) {
                texts.add(describe(root));
            }
        }
        return texts;
    }

    private boolean isActivityWindow(View root) {
        return (main != null && root == main.getWindow().getDecorView())
                || root == testController.get().getWindow().getDecorView();
    }

    private void report() {
        List<String> calls = pageCalls();
        for (; pageCallsSeen < calls.size(); pageCallsSeen++) {
            System.out.println("[page] " + calls.get(pageCallsSeen));
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        List<View> now = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (View root : now) {
            if (!windows.contains(root) && !isActivityWindow(root)) {
                System.out.println("[window] " + describe(root));
            }
        }
        windows.clear();
        windows.addAll(now);
    }

    private String describe(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    private void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!(view instanceof ImageButton) && view.getBackground() instanceof BitmapDrawable) {
            out.append(" (picture)");
        }
        if (view instanceof Button) {
            out.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ImageButton && view.getBackground() != null) {
            int id = shadowOf(view.getBackground()).getCreatedFromResId();
            out.append(" [").append(id == 0 ? "image" : view.getResources().getResourceEntryName(id)).append(']');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            CharSequence text = ((TextView) view).getText();
            out.append(' ').append(text);
            if (text instanceof Spanned) {
                for (URLSpan link : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) {
                    out.append(" <link ").append(link.getURL()).append('>');
                }
            }
        } else if (view instanceof ProgressBar) {
            out.append(" (loading)");
        } else if (view instanceof WebView) {
            out.append(" <web ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('>');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Throws the cause of a reflective call's failure as it is, or returns a checked one. */
    static Exception rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return (Exception) cause;
    }
}
