// Stand-in for Glide's codec Options and resource encoder (GIF encoder, video frame sources) under
// the renamed package the code uses.
package app.encoder

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.IOException

open class Options

interface ResourceEncoder {
    fun writeGifToFile(data: Any, file: File, options: Options): Boolean

    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any)

    @Throws(IOException::class)
    fun setExtractorSource(extractor: MediaExtractor, source: Any)
}
