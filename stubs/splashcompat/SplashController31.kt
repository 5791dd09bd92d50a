// Stand-in for AndroidX core-splashscreen on API 31+ under the name the code uses.
package splashcompat

import android.app.Activity
import splash.SplashController

open class SplashController31(activity: Activity) : SplashController(activity)
