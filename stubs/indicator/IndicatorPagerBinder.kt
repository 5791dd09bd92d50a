// Stand-in for the dotsindicator library's ViewPager attacher (renamed package): attach links the dots
// to the pager (a plain view here, so nothing to draw).
package indicator

import androidx.viewpager.widget.ViewPager
import instagram.panocut.view.viewpagerdotsindicator.SpringDotsIndicator

class IndicatorPagerBinder(@JvmField val kind: Int) {
    fun attach(dots: SpringDotsIndicator, pager: ViewPager) {}
}
