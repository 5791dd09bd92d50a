/*
 * Reads image and video rows from the MediaStore external files table and turns them into gallery
 * models. loadItems returns the items of one bucket, or of every bucket when given -1, keeping
 * only files whose extension is in the builder's supported list, newest first. loadBuckets finds
 * the buckets holding matching media and calls loadItems once for each new bucket. It stores each
 * list in the MediaActivity's media cache and builds one MediaBucketData per non-empty bucket from
 * that list's size and first item. When the builder allows all media, it also caches the -1 list
 * and puts its entry first.
 */
package app.gallery.loader

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.model.MediaBucketData
import instagram.panocut.mediagallary.model.MediaItem
import java.util.Locale

object MediaLoader {
    /**
     * Builds the selection by string concatenation, runs one query, filters the rows by extension
     * and returns a new list. A bucketId of -1 drops the bucket condition, so all matching media
     * is returned. The Range lint warning is suppressed because indexes from getColumnIndex are
     * passed to the getters unchecked.
     */
    @SuppressLint("Range")
    fun loadItems(
        context: Activity,
        mediaBuilder: MediaGallery.Builder,
        bucketId: Long
    ): ArrayList<MediaItem> {
        val list = arrayListOf<MediaItem>()
        val queryUri = MediaStore.Files.getContentUri("external")
        val contentResolver = context.contentResolver


        val projections = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED,

            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION
        )

        val queryBundle = Bundle()

        val selectionBuilder = StringBuilder()
        // Example: bucketId 42 with an IMAGE builder yields BUCKET_ID='42' AND MEDIA_TYPE='<image
        // constant>' AND SIZE>0. With -1 the selection starts directly with the media type clause.
        if (bucketId != -1L) {
            selectionBuilder.append("${MediaStore.MediaColumns.BUCKET_ID}='$bucketId' AND ")
        }
        // Any media type other than IMAGE or VIDEO selects both. The OR is parenthesized so that
        // the trailing AND on size applies to both types.
        val mediaType = when (mediaBuilder.mediaType) {
            MediaType.IMAGE -> {
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}" +
                        "='${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}'"
            }

            MediaType.VIDEO -> {
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}" +
                        "='${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}'"
            }

            else -> {
                "(${MediaStore.Files.FileColumns.MEDIA_TYPE}" +
                        "='${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}'" +
                        " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}" +
                        "='${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}')"
            }
        }
        selectionBuilder.append(mediaType)

        selectionBuilder.append(
            " AND ${MediaStore.Files.FileColumns.SIZE}>0 "
        ) //to not return size 0 files

        queryBundle.putString(
            ContentResolver.QUERY_ARG_SQL_SELECTION,
            selectionBuilder.toString()
        )

        // Oldest-first order here is undone by the reverse below, so the returned list starts with
        // the most recently added file.
        queryBundle.putString(
            ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
            MediaStore.MediaColumns.DATE_ADDED + " ASC"
        )


        var mMediaCursor: Cursor? = null
        // The query may return null. Every later use of the cursor goes through a safe call, so a
        // null cursor gives an empty list.
        mMediaCursor = contentResolver.query(queryUri, projections, queryBundle, null)


        val supportedExtension: ArrayList<String> = arrayListOf()
        mediaBuilder.supportedMediaTypes.forEach {
            supportedExtension.add(it.value.lowercase(Locale.ENGLISH))
        }

        mMediaCursor?.let {
            if (it.moveToFirst()) {
                val indexId: Int = it.getColumnIndex(MediaStore.MediaColumns._ID)
                val indexDisplayName: Int = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val indexData: Int = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                val indexVideoSize: Int = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val indexVideoDuration: Int = it.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
                val indexMediaType: Int = it.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)

                // RESOLUTION is not in the projection, so this index can be -1. In that case the
                // constructor call below passes an empty string instead of reading the column.
                val widthHeightIndex = it.getColumnIndex(MediaStore.Video.VideoColumns.RESOLUTION)

                do {
                    // Rows lacking an id, name, path or size are skipped. In a do-while, continue
                    // still reaches moveToNext, so the loop advances past them.
                    if ((it.getType(indexId) == Cursor.FIELD_TYPE_NULL) ||
                        it.getType(indexDisplayName) == Cursor.FIELD_TYPE_NULL ||
                        it.getType(indexData) == Cursor.FIELD_TYPE_NULL ||
                        it.getType(indexVideoSize) == Cursor.FIELD_TYPE_NULL
                    ) {
                        continue
                    }

                    // The extension follows the last dot of the file name, e.g.
                    // "/com.whatsapp/a.b.jpg" gives "jpg". A name with no dot is compared whole.
                    val extension = it.getString(indexData).substringAfterLast('/').substringAfterLast('.')
                    val isSupported =
                        supportedExtension?.contains(extension)
                    // Only a file whose extension exactly matches a supported value becomes an
                    // item. The item keeps the requested bucketId, so items loaded with -1 all
                    // carry -1.
                    if (isSupported == true) {
                        val data = MediaItem(
                            it.getLong(indexId),
                            bucketId,
                            it.getString(indexDisplayName),
                            it.getString(indexData),
                            it.getLong(indexVideoSize),
                            it.getLong(
                                indexVideoDuration
                            ),
                            when (it.getInt(indexMediaType)) {
                                // Only the video media type maps to VIDEO; image and any other
                                // value map to IMAGE.
                                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
                                    MediaType.VIDEO
                                }

                                else -> {
                                    MediaType.IMAGE
                                }
                            },
                            if (widthHeightIndex != -1) {
                                it.getString(widthHeightIndex)
                            } else ""
                        )
                        list.add(data)
                    }
                } while (it.moveToNext())
            }
        }

        mMediaCursor?.close()

        // Reversing the ascending date order puts the newest item at index 0, which loadBuckets
        // reads as the cover path.
        list.reverse()

        return list
    }

    /**
     * Returns one entry per bucket that has at least one supported file, in the order the cursor
     * first reports each bucket, optionally preceded by the all-media entry. context must be a
     * MediaActivity, because the cast used to reach its media cache throws ClassCastException
     * otherwise. Each bucket triggers a full loadItems query.
     */
    @SuppressLint("Range")
    fun loadBuckets(context: Activity, mediaBuilder: MediaGallery.Builder): ArrayList<MediaBucketData> {
        val projections = arrayOf(
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED,
        )

        val tempBucketIdList: ArrayList<Long> = arrayListOf()
        val data: ArrayList<MediaBucketData> = arrayListOf()


        val contentResolver = context.contentResolver
        val queryUri = MediaStore.Files.getContentUri("external")

        // IMAGE and VIDEO share the same placeholder clause; the media type values differ only in
        // the selectionArgs below, which must supply one value per question mark.
        val mediaTypeSelectionStr = when (mediaBuilder.mediaType) {
            MediaType.IMAGE -> {
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?"
            }

            MediaType.VIDEO -> {
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?"
            }

            else -> {
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?" +
                        " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?"
            }
        }


        val queryBundle = Bundle()
        queryBundle.putString(
            ContentResolver.QUERY_ARG_SQL_SELECTION,
            "$mediaTypeSelectionStr AND ${MediaStore.Files.FileColumns.SIZE} > 0"
        )
        val selectionArgs = when (mediaBuilder.mediaType) {
            MediaType.IMAGE -> {
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            }

            MediaType.VIDEO -> {
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }

            else -> {
                arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )
            }
        }

        queryBundle.putStringArray(
            ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
            selectionArgs
        )
        // GROUP BY is only added on Android 11 and up. On older versions the cursor returns one
        // row per file and tempBucketIdList drops repeated buckets, so both paths yield one entry
        // per bucket.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            queryBundle.putString(
                ContentResolver.QUERY_ARG_SQL_GROUP_BY,
                MediaStore.MediaColumns.BUCKET_ID
            )
        }
        // Newest rows come first, so the order in which buckets are first seen follows recent
        // additions.
        queryBundle.putString(
            ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )



        val cursor = contentResolver.query(
            queryUri,
            projections,
            queryBundle,
            null
        )

        // use closes the cursor when the block ends, even on an exception. It accepts a null
        // receiver, and the null check below skips the loop in that case.
        cursor.use {
            if (it != null && it.moveToFirst()) {
                val bucketIdColumn: Int =
                    it.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                val bucketDisplayNameColumn: Int =
                    it.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                val mediaTypeColumn: Int =
                    it.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)

                do {
                    val bucketId: Long = it.getLong(bucketIdColumn)
                    val folderName: String? = it.getString(bucketDisplayNameColumn)
                    when {
                        !tempBucketIdList.contains(bucketId) -> {
                            tempBucketIdList.add(bucketId)

                            val folderItems = loadItems(
                                context,
                                mediaBuilder,
                                bucketId
                            )

                            // A bucket whose files all fail the extension or null checks yields an
                            // empty list and is neither cached nor listed. Its id still stays in
                            // tempBucketIdList, so it is not loaded again.
                            if (folderItems.isNotEmpty()) {
                                (context as MediaActivity).getMediaCache().saveMediaList(bucketId, folderItems)
                                // The non-empty check above guarantees that index 0 exists, so the
                                // !! below cannot fail.
                                val latestItemInFolder = folderItems?.get(0)
                                data.add(
                                    MediaBucketData(
                                        bucketId = bucketId,
                                        name = if (folderName.isNullOrEmpty()) {
                                            "0"
                                        } else {
                                            folderName
                                        },
                                        path = latestItemInFolder!!.path,
                                        mediaCount = folderItems.size,
                                        mediaType = mediaBuilder.mediaType
                                    )
                                )
                            }
                        }
                    }
                } while (it.moveToNext())
            }
            it?.close()
        }

        // The -1 list is cached even when empty, while its entry is added only when it holds at
        // least one item. Inserting at index 0 puts it ahead of every bucket.
        if (mediaBuilder.allowAllMedia) {
            val allMedia =
                loadItems(
                    context,
                    mediaBuilder,
                    -1L
                )

            (context as MediaActivity).getMediaCache().saveMediaList(
                -1L,
                allMedia
            )
            if (allMedia.size > 0) {
                data.add(
                    0, MediaBucketData(
                        bucketId = -1L,
                        name = "",
                        path = allMedia[0].path,
                        mediaCount = allMedia.size,
                        mediaType = mediaBuilder.mediaType
                    )
                )
            }
        }
        return data
    }
}
