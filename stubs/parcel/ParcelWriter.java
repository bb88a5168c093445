// Stand-in for a Google Play services request parcelable (outside code), written from its callers.
package parcel;

import android.os.Parcel;

public interface ParcelWriter {
    void writeToParcel(Parcel dest, int flags);
}
