/*
 * Drives the app from a line script on standard input. main runs the run test through JUnit. run
 * hands @ lines to host, launches MainActivity on the first channel line, decodes the JSON
 * arguments and sends them through call. call pumps the main looper until a Reply records its
 * line. After each reply, started activities are drained and printed.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import attribution.server.AttributionServer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import ir.dorravo.internal.init.InitProvider;
import ir.prinovex.farsi1.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command: runs MainActivity under Robolectric and plays the Dart side. Each input line
 * {@code CHANNEL METHOD {json arguments}} is one call; each reply prints as one line
 * ({@code success <json>}, {@code error <code> <message>}, {@code notImplemented}), and so does each
 * activity the app started. Lines starting with '@' set up the host; blank and '#' lines are skipped.
 * At end of input the activity is destroyed (onDestroy runs) and {@code destroyed} is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Runs run as a JUnit test, so Robolectric sets up the Android environment; each failure's
     * trace goes to standard error, and the exit status is 0 only when the test passed.
     */
    public static void main(String[] a) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AttributionServer.startForSdk();
        // Stays null until the first channel line, so host lines before it shape the device the
        // app is launched into.
        ActivityController<MainActivity> controller = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // At most three parts, so JSON arguments containing spaces stay whole: ch m {"a": 1}
            // splits into ch, m and {"a": 1}.
            String[] parts = line.split("\\s+", 3);
            if (line.startsWith("@")) {
                // The value is everything after the first word, trimmed, so "@androidId" alone
                // passes an empty value to host.
                host(app, parts[0].substring(1), line.substring(parts[0].length()).trim());
                continue;
            }
            if (parts.length < 2) {
                throw new IllegalArgumentException("Expected CHANNEL METHOD [json]: " + line);
            }
            if (controller == null) {
                controller = launch();
            }
            // nextValue accepts any JSON value, including a bare string, number or null; a line
            // with no third part sends null arguments.
            Object arguments = parts.length > 2 ? decode(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println(call(controller.get(), parts[0], parts[1], arguments));
            // Every activity the app started during this call is printed after its reply, in start
            // order, with its flags in hex.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("activity " + intent.getAction() + " " + intent.getDataString()
                        + " flags=0x" + Integer.toHexString(intent.getFlags()));
            }
        }
        (controller != null ? controller : launch()).destroy();
        System.out.println("destroyed");
    }

    /** Starts the app as Android does: the SDK's init provider, then the activity. */
    static ActivityController<MainActivity> launch() {
        // Android creates the manifest's providers before the first activity; Robolectric leaves that to its caller.
        Robolectric.setupContentProvider(InitProvider.class, "ir.prinovex.farsi1.dorravoinitprovider");
        // setup takes the activity through create, start and resume, so its engine and channels
        // exist before the first call.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Sends one call to the channel as the Dart side does, runs the app's executors and the main
     * looper until the reply comes, and returns the reply's line.
     */
    public static String call(MainActivity activity, String channel, String method, Object arguments) throws InterruptedException {
        // Each call gets its own Reply, whose line stays null until this call is answered.
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments), reply);
        long deadline = System.currentTimeMillis() + 60_000;
        // Idling the main looper runs posts made from the app's executors; the short real sleep
        // gives those threads time to post back before the next pass.
        while (reply.line == null && System.currentTimeMillis() < deadline) {
            // The main looper's clock follows the wall clock, so its delayed posts (timeouts) fire too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            if (reply.line == null) {
                Thread.sleep(5);
            }
        }
        // An unanswered call still yields exactly one line, so the output keeps one line per input
        // call.
        return reply.line != null ? reply.line : "error START_TIMEOUT No reply within 60 s.";
    }

    /** Host settings: {@code @androidId <value>} sets what Settings.Secure reports; {@code @bazaar}, {@code @myket}: see StoreHosts. */
    static void host(Application app, String setting, String value) {
        switch (setting) {
            case "androidId":
                // An empty value stores null, so "@androidId" with nothing after it leaves the
                // device without an id.
                Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, value.isEmpty() ? null : value);
                break;
            case "bazaar":
            case "myket":
                StoreHosts.set(app, setting, value);
                break;
            default:
                throw new IllegalArgumentException("Unknown host setting: @" + setting);
        }
    }

    /** JSON as the Dart side's codec hands it over: maps, lists, null. */
    static Object decode(Object json) throws Exception {
        if (json instanceof JSONObject) {
            // LinkedHashMap keeps the order that keys() yields, and values are decoded
            // recursively, so nesting of any depth becomes maps and lists.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decode(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(decode(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; strings, numbers and booleans are returned unchanged.
        return json == JSONObject.NULL ? null : json;
    }

    /** The Dart side of one call: keeps its reply as the line to print. */
    static final class Reply implements MethodChannel.Result {
        /**
         * Volatile because the reply may be set on another thread while call polls it.
         */
        volatile String line;

        @Override
        public void success(Object result) {
            // Wrapping the value in a one-element array and then dropping the brackets prints any
            // result as JSON: "ok" prints with its quotes, null prints as null, and a map prints
            // as an object.
            String json = new JSONArray().put(JSONObject.wrap(result)).toString();
            line = "success " + json.substring(1, json.length() - 1);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            line = "error " + errorCode + " " + errorMessage;
        }

        @Override
        public void notImplemented() {
            line = "notImplemented";
        }
    }
}
