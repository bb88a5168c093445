// Stand-in for AndroidX Lifecycle's SavedStateHandleSupport (outside code), written from its callers.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class SavedStateHandleSupport {
    /** The owner's saved-state handles by key, made on first use and kept among its view models. */
    public static Object savedStateHandles(ViewModelStoreOwner owner) {
        return owner.viewModels.computeIfAbsent("androidx.lifecycle.internal.SavedStateHandlesVM", key -> new LinkedHashMap<String, Object>());
    }
}
