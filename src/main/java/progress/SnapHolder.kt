package progress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import instagram.panocut.R

/** Binding of the loading row at the end of a paged list (res/layout/progress_row.xml). */
class SnapHolder(override val root: LinearLayoutCompat) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SnapHolder =
            SnapHolder(inflater.inflate(R.layout.progress_row, parent, false) as LinearLayoutCompat)
    }
}
