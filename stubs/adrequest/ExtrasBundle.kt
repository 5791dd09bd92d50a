// Stand-in for Google Mobile Ads' request builder parts (renamed package): network extras and test devices.
package adrequest

import android.os.Bundle

class ExtrasBundle {
    @JvmField val extras = Bundle()
    @JvmField val testDevices: MutableList<String> = ArrayList()
}
