// Stand-in for Google Play services' GoogleApiAvailabilityLight, the base class of the project's
// availability copy (named AnimationEndListener there): no resolution intent exists without Play services.
package app.services.error;

import android.content.Context;
import android.content.Intent;

public class AnimationEndListener {
    public Intent getErrorIntent(int errorCode, Context context, String trackingSource) {
        return null;
    }
}
