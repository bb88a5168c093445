// Stand-in for the JSON writer's char-array pool holder (outside code), written from its callers.
package pooling;

import androidx.datastore.preferences.protobuf.j_2;

public final class CharArrayPool {
    public static final j_2 instance = new j_2();
}
