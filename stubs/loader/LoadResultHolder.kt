// Stand-in for AndroidX LoaderManager's loader info under the renamed name the code uses: it holds the loaded result as live data.
package loader

import android.database.Cursor
import androidx.lifecycle.MutableLiveData

open class LoadResultHolder : MutableLiveData<Cursor?>() {
    fun setResult(cursor: Cursor?) = setValue(cursor)
    fun postResult(cursor: Cursor?) = postValue(cursor)
}
