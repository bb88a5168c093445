/*
 * Stores an immutable geographic point that is range-checked when built and compared by exact
 * float values.
 */
package mp4.atom;

import media.Comparable;

import checks.Preconditions;

public final class LatLng implements Comparable {

    public final float latitude;

    public final float longitude;

    public LatLng(float latitude, float longitude) {
        boolean valid;
        // Both bounds are inclusive, so 90.0 is accepted and 90.1 is rejected. NaN fails every
        // comparison and is rejected too.
        if (latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f) {
            valid = true;
        } else {
            valid = false;
        }
        Preconditions.checkArgument(valid, "Invalid latitude or longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && LatLng.class == obj.getClass()) {
            LatLng latLng = (LatLng) obj;
            if (this.latitude == latLng.latitude && this.longitude == latLng.longitude) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (527 + hash(latitude)) + hash(longitude), so swapping the two values
        // normally changes the hash.
        return Float.valueOf(this.longitude).hashCode() + ((Float.valueOf(this.latitude).hashCode() + 527) * 31);
    }

    public final String toString() {
        float lat = this.latitude;
        float lon = this.longitude;
        return "xyz: latitude=" + lat + ", longitude=" + lon;
    }
}
