// Stand-in for the dotsindicator library's ViewPager attacher (second renamed package the code uses).
package indicators

typealias IndicatorPagerBinder = indicator.IndicatorPagerBinder
