// Stand-ins for Material Components date-picker constraint types under the renamed names the code uses.
package validation

/** A chosen date range (start and end in UTC milliseconds). */
open class DateRange(@JvmField val start: Long?, @JvmField val end: Long?)

/** Checks a chosen range. */
interface DateValidator {
    fun validate(start: Long?, end: Long?)
}
