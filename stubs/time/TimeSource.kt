// Stand-in for Firebase Performance's clock (renamed package as the app names it).
package time

open class TimeSource
