// Stand-in for Google Play services' GoogleApiActivity (resolution host; never started here).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.DialogInterface;

public class GoogleApiActivity extends Activity implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }
}
