/*
 * Implements several interfaces in one class and picks behaviour by the integer type. Type 3
 * treats media sources as AssetFileDescriptor, and every other type treats them as
 * ParcelFileDescriptor. getFlagValue reads a different value for types 10 to 28. The progress
 * callbacks do nothing, so an instance can act as a silent listener. The companion holds stateless
 * helpers: a binary search over a newline-separated rule list, a cache-key hash, okio Path
 * conversion and a main-thread check.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import app.audience.Closeable
import app.decoder.EncodeStrategyProvider
import app.encoder.Options
import app.encoder.ResourceEncoder
import app.gif.GifDrawable
import app.gif.GifFrameSource
import okio.Buffer
import okio.Path
import app.resource.Resource
import app.util.ByteBufferUtils
import app.util.HashUtils
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.f7_2
import com.google.android.gms.internal.measurement.h6_2
import com.google.android.gms.internal.measurement.i6_2
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.l6_2
import com.google.android.gms.internal.measurement.l7
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.n6
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.v8_2
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import okio.internal.c_2

/**
 * type is read only by the branching methods; the progress callbacks, the encode strategy and the
 * GIF writer ignore it.
 */
class MediaSourceHelper(val type: Int) : ProgressListener, EncodeStrategyProvider,
    ResourceEncoder, Closeable {
    /**
     * FractionAnimator relies on these empty callbacks when it uses MediaSourceHelper(0) as its
     * default listener.
     */
    override fun onStart() {}

    override fun onUpdate(progress: Float) {}

    override fun onEnd() {}

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        when (type) {
            // Only type 3 passes an offset and a length, so a source stored inside a larger file
            // is read from its own range. Other types read the whole descriptor. A source of the
            // other class throws ClassCastException.
            3 -> (source as AssetFileDescriptor).let {
                retriever.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }

            else -> retriever.setDataSource(
                    (source as ParcelFileDescriptor).fileDescriptor
                )
        }
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        when (type) {
            // This uses the same split by type as setRetrieverSource; an IOException from
            // MediaExtractor.setDataSource propagates to the caller.
            3 -> (source as AssetFileDescriptor).let {
                extractor.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }

            else -> extractor.setDataSource(
                (source as ParcelFileDescriptor).fileDescriptor
            )
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE tells Glide to write the original encoded data to disk, whatever the options are.
        return EncodeStrategy.SOURCE
    }

    override fun writeGifToFile(
        data: Any,
        file: File,
        options: Options
    ): Boolean {
        // The resource must hold a GifDrawable whose frame loader is a GifFrameSource; any other
        // type throws ClassCastException instead of returning false.
        val drawable = (data as Resource<*>).get() as GifDrawable
        return try {
            // asReadOnlyBuffer shares the bytes but has its own position and limit, so writing the
            // file leaves the decoder's buffer position unchanged.
            ByteBufferUtils.toFile(
                (drawable.state.frameLoader as GifFrameSource).decoder.data.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    // Reads the measurement flag selected by type.
    override fun getFlagValue(): Any? {
        // Each branch calls get() on an x field, then returns a() of another object cast as
        // follows: Boolean for types 10 to 12, 14 to 16, 18 and 19; a nullable String for 22; Long
        // for 23 to 28; and an Int narrowed from Long for 13, 17, 20, 21 and all other types. The
        // narrowing keeps only the low 32 bits.
        return when (type) {
            10 -> {
                t8_2.x.get()
                v8_2.h.a() as Boolean
            }
            11 -> {
                t8_2.x.get()
                v8_2.d.a() as Boolean
            }
            12 -> {
                t8_2.x.get()
                v8_2.a.a() as Boolean
            }
            13 -> {
                m6_2.x.get()
                (o6_2.Q.a() as Long).toInt()
            }
            14 -> {
                d7_2.x.get()
                f7_2.b.a() as Boolean
            }
            15 -> {
                d7_2.x.get()
                f7_2.a.a() as Boolean
            }
            16 -> {
                j7_2.x.get()
                l7.a.a() as Boolean
            }
            17 -> {
                m6_2.x.get()
                (o6_2.U.a() as Long).toInt()
            }
            18 -> {
                l6_2.x.get()
                n6.a.a() as Boolean
            }
            19 -> {
                h6_2.x.get()
                i6_2.a.a() as Boolean
            }
            20 -> {
                m6_2.x.get()
                (o6_2.T.a() as Long).toInt()
            }
            21 -> {
                m6_2.x.get()
                (o6_2.W.a() as Long).toInt()
            }
            22 -> {
                m6_2.x.get()
                o6_2.l.a() as String?
            }
            23 -> {
                m6_2.x.get()
                o6_2.N.a() as Long
            }
            24 -> {
                m6_2.x.get()
                o6_2.B.a() as Long
            }
            25 -> {
                m6_2.x.get()
                o6_2.h.a() as Long
            }
            26 -> {
                m6_2.x.get()
                o6_2.O.a() as Long
            }
            27 -> {
                m6_2.x.get()
                o6_2.b0.a() as Long
            }
            28 -> {
                m6_2.x.get()
                o6_2.k.a() as Long
            }
            else -> {
                // Types outside 10 to 28, including the 0 and 3 used elsewhere, land here.
                m6_2.x.get()
                (o6_2.m.a() as Long).toInt()
            }
        }
    }

    companion object {
        /**
         * Binary search over the '\n'-separated rules in [workspaceBytes] for the labels of
         * [asciiToLookup] starting at [offset]; returns the matching rule or null.
         */
        @JvmStatic
        fun findMatchingRule(
            workspaceBytes: ByteArray,
            asciiToLookup: Array<ByteArray>,
            offset: Int
        ): String? {
            val publicSuffixDatabase = PublicSuffixDatabase.get()
            var low = 0
            var high = workspaceBytes.size
            while (low < high) {
                // mid may land anywhere inside a rule. The backward scan moves it to the first
                // byte of that rule. If mid already sits on a '\n', it moves to the rule after it.
                var mid = (low + high) / 2
                // Search for a '\n' that marks the start of a value. Don't go back past the start of
                // the array.
                while (mid > -1 && workspaceBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // If the scan stops at -1, the increment gives index 0, so the first rule needs no
                // leading '\n'.
                mid++

                // Now look for an end-of-value marker (a '\n' that isn't first char).
                var end = 1
                // end starts at 1 because a rule is at least one byte long. The scan has no bound,
                // so every rule, including the last, must end with '\n'.
                while (workspaceBytes[mid + end] != '\n'.code.toByte()) {
                    end++
                }
                // This equals end, the rule's length without its '\n'.
                val publicSuffixLength = mid + end - mid

                // i is the current label and j the byte within it, and p is the byte within the
                // rule. For labels ["co","uk"] and the rule "co.uk", all five bytes match,
                // including the '.' placed between labels, and the tie check then finds nothing
                // left on either side, so "co.uk" is returned. Against the rule "com", '.' (46)
                // minus 'm' (109) is negative, so the search moves lower.
                var i = offset
                var j = 0
                var p = 0
                var expectDot = false
                var byte = 0
                while (true) {
                    // Between two labels of asciiToLookup a '.' is compared instead of a label byte.
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as 0 to 255, so the rules must be
                        // sorted in unsigned byte order for the halving to be valid.
                        labelByte = asciiToLookup[i][j].toInt() and 0xff
                    }
                    byte = labelByte - (workspaceBytes[mid + p].toInt() and 0xff)
                    if (byte != 0) break

                    p++
                    j++
                    // Reached the end of the rule.
                    if (publicSuffixLength == p) break
                    // Bytes remain in this label, so comparison continues.
                    if (asciiToLookup[i].size != j) continue

                    // We have exactly matched all bytes of a label, advance to the next one.
                    if (i == asciiToLookup.size - 1) break
                    i++
                    expectDot = true
                    // j becomes -1 because the j++ after the '.' step brings it to 0 before the
                    // next label's first byte is read.
                    j = -1
                }

                // Find a lower index.
                if (byte < 0) {
                    // This excludes the current rule and everything after it; if mid is 0, high
                    // becomes -1 and the loop ends with null.
                    high = mid - 1
                    continue
                }
                // Find a higher index.
                if (byte > 0) {
                    // low skips past this rule's closing '\n' to the first byte of the next rule.
                    low = mid + end + 1
                    continue
                }

                // If we've found a tie, compare the remaining lengths.
                val suffixBytes = publicSuffixLength - p
                var patternBytes = asciiToLookup[i].size - j
                val limit = asciiToLookup.size
                for (k in i + 1 until limit) {
                    patternBytes += asciiToLookup[k].size
                }

                // Find a lower index.
                if (patternBytes < suffixBytes) {
                    high = mid - 1
                    continue
                }
                // Find a higher index.
                if (patternBytes > suffixBytes) {
                    low = mid + end + 1
                    continue
                }
                // Both sides are fully consumed, so the rule bytes are decoded as UTF-8 and
                // returned.
                return String(workspaceBytes, mid, publicSuffixLength, StandardCharsets.UTF_8)
            }
            return null
        }

        @JvmStatic
        fun hashCacheKey(key: String, suffix: String, isDirectory: Boolean): Int {
            // The key, a literal "p" and the suffix are joined, and "@dir" is appended for
            // directories. For key "a" and suffix "b", files hash "apb" and directories hash
            // "apb@dir", so the two never share a string. The result is hashCode() of what
            // HashUtils.hash returns.
            return if (isDirectory) {
                Locale.ENGLISH.run {
                    HashUtils.hash("$key" + "p" + "$suffix" + "@dir").hashCode()
                }
            } else {
                Locale.ENGLISH.run {
                    HashUtils.hash("$key" + "p" + "$suffix").hashCode()
                }
            }
        }

        /**
         * The string is written as UTF-8 into a fresh okio Buffer and passed with forceUtf8 to
         * c_2.d, whose result is returned.
         */
        @JvmStatic
        fun pathFromString(string: String, forceUtf8: Boolean): Path =
            c_2.d(Buffer().apply { writeUtf8(string) }, forceUtf8)

        /**
         * File.toString() gives the path as the File was built, so relative files stay relative.
         */
        @JvmStatic
        fun pathFromFile(file: File): Path = pathFromString(
            file.toString(),
            forceUtf8 = false
        )

        /**
         * The loopers are compared by identity; on a thread without a Looper, myLooper() returns
         * null and the result is false.
         */
        @JvmStatic
        fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

}
