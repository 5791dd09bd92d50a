/*
 * Receives activity results for Edit1Activity, with mode deciding how the data is read. Mode 0
 * takes a permission flag and, if it is denied, shows a two-button dialog. Any other mode reads
 * media items returned under "key_media_paths" and resets the image adjustment controls for each
 * one.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.collage.activities.Edit1ItemClickListener
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import instagram.garneno.collage.adapter.GalleryAdapter
import instagram.panocut.mediagallary.model.MediaItem
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.puzzle.view.MemoryConfig

class ResultCallback(private val x: Edit1Activity, private val mode: Int) : ActivityResultCallback<Any?> {

	override fun onActivityResult(data: Any?) {
		when (mode) {
			0 -> {
				// data must be a non-null Boolean here; anything else makes the cast throw.
				val isGranted = data as Boolean
				if (isGranted) {
					// With the permission in place the photo slot click runs again and opens the picker.
					x.launch(Dispatchers.Main) {
						Edit1ItemClickListener(x, 3).onItemClick(null, null, 0, 0)
					}
				} else {
					// The dialog's texts come from string resources, and its buttons are handled
					// by EditClickListener modes 12 and 13.
					val title = x.getNonNullString(2131951660)
					val message = x.getNonNullString(2131951661)
					val secondButtonText = x.getNonNullString(2131952160)
					Edit1Activity.showMessageDialog(x, title, message, 0f,
						x.getNonNullString(2131952117), secondButtonText,
						EditClickListener(x, 12),
						EditClickListener(x, 13),
						x)
				}
			}
			else -> {
				val result = data as ActivityResult
				if (result.resultCode == Activity.RESULT_OK) {
					val intent = result.data
					if (intent != null && intent.hasExtra("key_media_paths")) {
						@Suppress("UNCHECKED_CAST")
						val mediaPaths: ArrayList<MediaItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							intent.getSerializableExtra("key_media_paths", ArrayList::class.java) as ArrayList<MediaItem>?
						} else {
							@Suppress("DEPRECATION")
							intent.getSerializableExtra("key_media_paths") as? ArrayList<MediaItem>
						}
						mediaPaths?.forEach { mediaItem ->
							val mediaUri = Uri.fromFile(File(mediaItem.path))
							MemoryConfig.imageUri = mediaUri
							x.gridSpan = 0
							x.defaultTextSize = 0f
							x.binding.imageAdjustSeekBar.progress = 0
							x.binding.imageAdjustValueText.text = "0"
							val adapter = x.binding.imageToolList.adapter
							adapter?.d()
							if (x.binding.imageToolList.adapter is GalleryAdapter) {
								x.collageItemAdapter?.callback?.onItemClick(null, null, 0, 0)
							}
						}
					}
				}
			}
		}
	}

}
