/*
 * Mutable pair of a timestamp and a value, used as a reusable slot in the velocity trackers'
 * sample buffers.
 */
package velocity;

public final class DataPointAtTime {
    public float dataPoint;
    public long timestamp;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=");
        sb.append(this.timestamp);
        sb.append(", dataPoint=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(sb, this.dataPoint, ')');
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dataPoint) + (Long.hashCode(this.timestamp) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) obj;
        // Float.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which matches
        // Float.hashCode, so equal objects always hash alike.
        return this.timestamp == dataPointAtTime.timestamp && Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }
}
