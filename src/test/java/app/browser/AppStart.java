/*
 * Builds the start intent from the url system property, or from the package's launcher entry, and
 * resolves it to an activity class through the package manager. It then starts that class, which
 * must be a MainActivity, with setup, and runs the main looper so that posted work finishes before
 * the page, the view tree and the screen are read.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, in Robolectric (README): the launcher's activity, or the one that takes the
 * http(s) link in -Durl=…; prints what the web view was asked to load and the visible views, and saves
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("url");
        // A missing or empty property means a plain launcher start. Otherwise a VIEW intent is
        // limited to the app's own package, so only this app's filters can match it.
        Intent intent = url == null || url.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser")
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("app.browser");
        // Resolving first and then setting the component starts exactly the activity the package
        // manager picks. An intent that no activity accepts leaves component null, and the run
        // stops there.
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("intent " + intent + " starts " + component.getClassName());
        // asSubclass throws a ClassCastException at once if the resolved activity is not a
        // MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(component.getClassName()).asSubclass(MainActivity.class),
                intent.setComponent(component)).setup().get();
        // Idling the main looper runs the work posted during start-up, so the shadow's last loaded
        // URL reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView page = (android.webkit.WebView) activity.webView.getView();
        System.out.println("web view asked to load: \"" + shadowOf(page).getLastLoadedUrl() + "\"");
        System.out.println("visible views:");
        print(activity.getWindow().getDecorView(), "  ");
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Drawing into it under native graphics
        // mode gives real pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }

    /**
     * Prints one line per visible view, indented two more spaces per level of depth. A view that
     * is not visible is skipped together with its whole subtree. Views with an id above zero add #
     * and the id's entry name, and text views add their text in quotes, so a child TextView with
     * id title and text Hi prints as "    TextView #title "Hi"".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
