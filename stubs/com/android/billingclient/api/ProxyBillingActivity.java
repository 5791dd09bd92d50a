// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
