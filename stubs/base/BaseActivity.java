// Stand-in for the Flutter host activity (io.flutter.embedding.android.FlutterActivity, outside code), written from its callers.
package base;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/** Makes the engine when the activity is created and lets the app register its channels on it. */
public abstract class BaseActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always a new engine; FlutterActivity can also reuse a cached one.
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public abstract void configureFlutterEngine(FlutterEngine flutterEngine);
}
