// Stand-in for AndroidX ViewPager.OnPageChangeListener under the name the code uses.
package pager

typealias PageChangeListener = androidx.viewpager.widget.ViewPager.OnPageChangeListener
