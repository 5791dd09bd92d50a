/*
 * Subclasses LinearLayoutManager with the given orientation and makes o always return false.
 */
package instagram.panocut.activity

import androidx.recyclerview.widget.LinearLayoutManager

class BatchEditRatioLayoutManager(
    orientation: Int,
) :
    LinearLayoutManager(orientation) {
    override fun o(): Boolean {
        return false
    }
}
