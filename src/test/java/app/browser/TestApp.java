/*
 * Helpers shared by the Robolectric tests. They start MainActivity, drive Robolectric's paused
 * main looper by hand, click views and dialog buttons, and read the page through the shadow of the
 * system WebView inside activity.webView. For download tests they run a local JDK HttpServer that
 * streams a body slowly with Range support, and they bind FileDownloader's service in-process so
 * the library's calls reach it. exits() installs a SecurityManager so that a System.exit inside a
 * test becomes a boolean result instead of ending the JVM.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Launches the app's activity as its launcher does, and reads what it did. */
public final class TestApp {

    /**
     * Twenty milliseconds of main-looper time after setup() let the activity's queued start-up
     * work run, so webView is set before the caller reads it.
     */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        return activity;
    }

    /**
     * Moves the main looper's fake clock forward by millis and runs everything due by then. Zero
     * runs only what is already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static ShadowWebView page(MainActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView.getView());
    }

    /**
     * idle(0) runs the work that the click posted to the main looper, so the caller sees its
     * effects at once.
     */
    public static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** Clicks a button of the latest MessageDialog. */
    public static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If the latest dialog has no view with this id, button is null and the click throws
        // NullPointerException.
        View button = dialog.findViewById(id);
        button.performClick();
        idle(0);
    }

    /** Runs the main looper until {@code done}, for at most ten seconds of real time. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of up to 400 rounds sleeps 25 ms of real time, so background threads such as
        // downloads can make progress, and then advances the looper by 25 ms. 400 × 25 ms gives
        // the ten-second cap. When time runs out it returns quietly, so the caller must check done
        // itself.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(25);
        }
    }

    /** A server on 127.0.0.1 that sends {@code body} at /file (ranges too), in 10 kB pieces {@code pauseMs} apart. */
    public static HttpServer serve(byte[] body, int pauseMs) throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // A header such as bytes=20480- gives from = 20480. Only the start is read: any end
            // value is ignored and the whole rest of the body is sent.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            if (range != null) {
                // For a 50000-byte body and from = 20480 this sends "bytes 20480-49999/50000".
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            // The declared length is the number of bytes still to send, 29520 in that example. The
            // status is 206 for a range request and 200 otherwise.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Each 10240-byte piece is flushed and then followed by the pause, so a client
                // sees the file arrive slowly and can be stopped part way.
                for (int at = from; at < body.length; at += 10240) {
                    out.write(body, at, Math.min(10240, body.length - at));
                    out.flush();
                    Thread.sleep(pauseMs);
                }
            } catch (InterruptedException | IOException e) {
                // the client went away
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
    }

    /** Binds FileDownloader's service in this process, as Android would. */
    public static void bindDownloadService() {
        // The service is created directly and its binder registered with the shadow application. A
        // bindService call for this component then connects to this instance instead of starting
        // another process.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), service.onBind(intent));
    }

    /** Runs {@code action}; true when it called System.exit, which is stopped. */
    public static boolean exits(Runnable action) {
        // The previous manager is restored in finally, even when action throws something other
        // than SecurityException.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the rest of the test running normally while this
            // manager is installed.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
