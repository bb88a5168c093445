// Stand-in for AndroidX Lifecycle's ViewModelStoreOwner (outside code), written from its callers.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** Owns view models by key. */
public class ViewModelStoreOwner {
    public final Map<String, Object> viewModels = new HashMap<>();
}
