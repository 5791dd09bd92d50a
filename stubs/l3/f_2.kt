// Stand-in for AndroidX ViewPager.OnPageChangeListener under the name the code uses.
package l3

typealias f_2 = androidx.viewpager.widget.ViewPager.OnPageChangeListener
