/*
 * Turns one callback object into three unrelated screen actions, chosen by actionId when it is
 * built: finishing background removal on the crop screen, cutting the grid image into tiles and
 * saving each one, and deciding whether batch editing may open on the main screen. Each branch
 * casts owner, captured and p1 to the types it needs, so a handler must be built with the owner
 * and captured object that match its actionId, or a cast throws. The grid branch reads tile
 * geometry, pattern and colour choices from the grid activity and AppConfig, and appends each
 * saved tile's result to the save task's list.
 */
package instagram.garneno.activity

import instagram.panocut.activity.NoCropActivity


import instagram.panocut.activity.GridResultActivity
import instagram.panocut.activity.NoCropFilterTask
import instagram.panocut.activity.SaveImageTask
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.MainActivityAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements a one-argument function so it can be passed wherever a (Any?) -> Any? callback is
 * expected; the type of p1 depends on actionId.
 */
class ActivityActionHandler(
    val owner: BaseActivity,
    val captured: Any?,
    val actionId: Int,
) : (Any?) -> Any? {
    /**
     * Ids 0 and 1 are exact matches; every other id, negative ones included, takes the batch-edit
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (actionId) {
            0 -> {
                // p1 is the background-removal result; a null result and a blank result each lead
                // to a different retry method.
                val it = p1 as Bitmap?
                val cropActivity = owner as NoCropActivity
                val callbackScope = captured as CoroutineScope
                if (it != null) {
                    // The comparison bitmap is freshly created, so its pixels start fully
                    // transparent, and sameAs is true only when every pixel of the result is zero;
                    // that counts as a failed removal. A null config falls back to ARGB_8888 for
                    // the comparison bitmap.
                    if (!it.sameAs(
                            Bitmap.createBitmap(
                                it.width,
                                it.height,
                                it.config ?: Bitmap.Config.ARGB_8888
                            )
                        )
                    ) {
                        // On success the global flag is set before the view gets the new bitmap,
                        // and NoCropFilterTask runs last so it works on the updated view;
                        // isRemovingBackground is not cleared on this path.
                        AppConfig.isBgRemoved = true
                        cropActivity.binding.zoomImageView.cornerRadius = 0f
                        cropActivity.binding.zoomImageView.setRemovedBgBitmap(it)
                        NoCropFilterTask(cropActivity, 0).execute()
                    } else {
                        // The busy flag is cleared before the retry so removeBackground can start
                        // again; the retry is posted to Dispatchers.Main on the captured scope
                        // rather than called inline.
                        cropActivity.isRemovingBackground = false
                        callbackScope.launch(Dispatchers.Main) {
                            cropActivity.removeBackground()
                        }
                    }
                } else {
                    // A null result goes to removeBackgroundFallback instead of repeating
                    // removeBackground.
                    cropActivity.isRemovingBackground = false
                    callbackScope.launch(Dispatchers.Main) {
                        cropActivity.removeBackgroundFallback()
                    }

                }


            }

            1 -> {
                // The Boolean is only cast and never read; the work below depends on state held by
                // the grid activity and the save task.
                p1 as Boolean
                val gridActivity = owner as GridResultActivity
                val saveTask = captured as SaveImageTask
                // savedUris is the task's own list, so every add below shows up in
                // saveTask.savedPaths.
                val savedUris : java.util.ArrayList<String> = saveTask.savedPaths

                // The pattern bitmap is built on the first tile that needs it and reused for all
                // later tiles in this call; index counts tiles in row-major order and picks each
                // tile's entry in patternDataList.
                var dstBitmapGridPattern: Bitmap?= null;
                var index = 0
                // All three branches cut the same tiles; the 11 branch also scales each tile to
                // 2160×2160 before styling it, and the 34 branch and the default branch are
                // otherwise identical.
                if (AppConfig.defaultAngle == 11) {
                    // Integer division drops any remainder: a 3241×2160 bitmap with 3 columns and
                    // 2 rows gives 1080×1080 tiles, and the last pixel column is never saved.
                    // columnCount and rowCount must not be zero.
                    val tileWidth = gridActivity.gridBitmap!!.width / AppConfig.columnCount
                    val tileHeight = gridActivity.gridBitmap!!.height / gridActivity.rowCount
                    for (row in 0 until gridActivity.rowCount) {
                        for (col in 0 until AppConfig.columnCount) {
                            // With 1080×1080 tiles and three columns, row 1, col 2 gives x=2160,
                            // y=1080 and index 1*3+2=5.
                            val x = col * tileWidth
                            val y = row * tileHeight
                            val bitmapblack = Bitmap.createBitmap(gridActivity.gridBitmap!!, x, y, tileWidth, tileHeight)
                            var imageBitmap = Bitmap.createScaledBitmap(bitmapblack, 2160, 2160, true)
                            // A tile gets the pattern only when the list is non-empty, a non-zero
                            // pattern resource is chosen, and this tile's entry has pattern type
                            // and is selected or preselected. A non-empty list must hold at least
                            // rows×columns entries, because it is indexed by tile number.
                            if(gridActivity.patternDataList.isNotEmpty()
                                && gridActivity.selectedPatternGrid != 0
                                && gridActivity.patternDataList[index].colorPatternOrNone == AppConfig.typePattern
                                && (gridActivity.patternDataList[index].isSelected || gridActivity.patternDataList[index].preSelected)
                            ) {

                                if(dstBitmapGridPattern == null)
                                    // Decoded from the resource id and scaled without filtering to
                                    // the first patterned tile's size; later tiles can reuse it
                                    // because every tile in one call has the same size.
                                    dstBitmapGridPattern = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gridActivity.resources, gridActivity.selectedPatternGrid), imageBitmap.width, imageBitmap.height, false)

                                val icon_blackandwhite = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(), Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(icon_blackandwhite)

                                val paint1 = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint1.color = Color.BLACK
                                // Only the paint's alpha affects drawing a colour bitmap;
                                // gridAlpha 0.5 gives 127, because toInt truncates 127.5.
                                paint1.alpha = (gridActivity.gridAlpha * 255).toInt()
                                canvas.drawBitmap(dstBitmapGridPattern!!, 0f, 0f, paint1)

                                val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint2.color = Color.BLACK
                                // With the faded pattern as destination and the tile as source,
                                // DST_ATOP keeps the tile's alpha and shows the pattern where it
                                // is opaque, with the tile showing through elsewhere, so the
                                // output has the tile's shape with the pattern laid over it.
                                paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                                canvas.drawBitmap(imageBitmap, 0f, 0f, paint2)

                                imageBitmap = icon_blackandwhite;

                            } else if (gridActivity.patternDataList.isNotEmpty()
                                && gridActivity.selectedColor.length > 0
                                && gridActivity.patternDataList[index].colorPatternOrNone == AppConfig.typeColor
                                && (gridActivity.patternDataList[index].isSelected || gridActivity.patternDataList[index].preSelected)
                            ) {
                                // parseColor throws IllegalArgumentException for a string it
                                // cannot parse, and nothing here catches it.
                                val originalColor = Color.parseColor(gridActivity.selectedColor)

                                // Extract RGB components and add alpha
                                val red = Color.red(originalColor)
                                val green = Color.green(originalColor)
                                val blue = Color.blue(originalColor)
                                val alpha = (gridActivity.gridAlpha * 255).toInt()

                                // The chosen colour's RGB is kept and its alpha is replaced by
                                // gridAlpha, so the tint strength follows the same value as the
                                // pattern opacity.
                                val adjustedColor = Color.argb(alpha, red, green, blue)

                                // Apply color filter directly with adjusted color
                                val paint = Paint().apply {
                                    // SRC_ATOP with the colour as source keeps each pixel's alpha
                                    // and moves its colour toward the tint by the tint's alpha, so
                                    // transparent areas stay transparent.
                                    colorFilter = android.graphics.PorterDuffColorFilter(adjustedColor, PorterDuff.Mode.SRC_ATOP)
                                }
                                // A tile cut from a hardware bitmap, or one already 2160×2160, comes
                                // back immutable, and a Canvas cannot draw on it.
                                if (!imageBitmap.isMutable) imageBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true)
                                val canvas = Canvas(imageBitmap)
                                canvas.drawBitmap(imageBitmap, 0f, 0f, paint)
                            }
                            // Every tile is saved with its index, styled or not, so the list grows
                            // by rows×columns entries in tile order.
                            savedUris.add(gridActivity.saveBitmapToGallery(imageBitmap, index))

                            index++

                        }
                    }
                } else if (AppConfig.defaultAngle == 34) {
                    // Same cutting and styling as above, but tiles keep their cut size, so the
                    // pattern is scaled to the raw tile.
                    val tileWidth = gridActivity.gridBitmap!!.width / AppConfig.columnCount
                    val tileHeight = gridActivity.gridBitmap!!.height / gridActivity.rowCount
                    for (row in 0 until gridActivity.rowCount) {
                        for (col in 0 until AppConfig.columnCount) {
                            val x = col * tileWidth
                            val y = row * tileHeight
                            var bitmapblack = Bitmap.createBitmap(gridActivity.gridBitmap!!, x, y, tileWidth, tileHeight)

                            if(gridActivity.patternDataList.isNotEmpty()
                                && gridActivity.selectedPatternGrid != 0
                                && gridActivity.patternDataList[index].colorPatternOrNone == AppConfig.typePattern
                                && (gridActivity.patternDataList[index].isSelected || gridActivity.patternDataList[index].preSelected)
                            ) {

                                if(dstBitmapGridPattern == null)
                                    dstBitmapGridPattern = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gridActivity.resources, gridActivity.selectedPatternGrid), bitmapblack.width, bitmapblack.height, false)

                                val icon_blackandwhite = Bitmap.createBitmap(bitmapblack.getWidth(), bitmapblack.getHeight(), Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(icon_blackandwhite)

                                val paint1 = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint1.color = Color.BLACK
                                paint1.alpha = (gridActivity.gridAlpha * 255).toInt()
                                canvas.drawBitmap(dstBitmapGridPattern!!, 0f, 0f, paint1)

                                val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint2.color = Color.BLACK
                                paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                                canvas.drawBitmap(bitmapblack, 0f, 0f, paint2)

                                bitmapblack = icon_blackandwhite;

                            } else if (gridActivity.patternDataList.isNotEmpty()
                                && gridActivity.selectedColor.length > 0
                                && gridActivity.patternDataList[index].colorPatternOrNone == AppConfig.typeColor
                                && (gridActivity.patternDataList[index].isSelected || gridActivity.patternDataList[index].preSelected)
                            ) {
                                val originalColor = Color.parseColor(gridActivity.selectedColor)

                                // Extract RGB components and add alpha
                                val red = Color.red(originalColor)
                                val green = Color.green(originalColor)
                                val blue = Color.blue(originalColor)
                                val alpha = (gridActivity.gridAlpha * 255).toInt()

                                val adjustedColor = Color.argb(alpha, red, green, blue)

                                // Apply color filter directly with adjusted color
                                val paint = Paint().apply {
                                    colorFilter = android.graphics.PorterDuffColorFilter(adjustedColor, PorterDuff.Mode.SRC_ATOP)
                                }
                                // A tile cut from a hardware bitmap is immutable, and a Canvas cannot
                                // draw on it.
                                if (!bitmapblack.isMutable) bitmapblack = bitmapblack.copy(Bitmap.Config.ARGB_8888, true)
                                val canvas = Canvas(bitmapblack)
                                canvas.drawBitmap(bitmapblack, 0f, 0f, paint)
                            }
                            savedUris.add(gridActivity.saveBitmapToGallery(bitmapblack, index))
                            index++

                        }
                    }
                } else {
                    // Taken for any other defaultAngle value.
                    val tileWidth = gridActivity.gridBitmap!!.width / AppConfig.columnCount
                    val tileHeight = gridActivity.gridBitmap!!.height / gridActivity.rowCount
                    for (row in 0 until gridActivity.rowCount) {
                        for (col in 0 until AppConfig.columnCount) {
                            val x = col * tileWidth
                            val y = row * tileHeight
                           var bitmapblack =
                                Bitmap.createBitmap(gridActivity.gridBitmap!!, x, y, tileWidth, tileHeight)

                            if(gridActivity.patternDataList.isNotEmpty()
                                && gridActivity.selectedPatternGrid != 0
                                && gridActivity.patternDataList[index].colorPatternOrNone == AppConfig.typePattern
                                && (gridActivity.patternDataList[index].isSelected || gridActivity.patternDataList[index].preSelected)
                            ) {

                                if(dstBitmapGridPattern == null)
                                    dstBitmapGridPattern = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(gridActivity.resources, gridActivity.selectedPatternGrid), bitmapblack.width, bitmapblack.height, false)

                                val icon_blackandwhite = Bitmap.createBitmap(bitmapblack.getWidth(), bitmapblack.getHeight(), Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(icon_blackandwhite)

                                val paint1 = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint1.color = Color.BLACK
                                paint1.alpha = (gridActivity.gridAlpha * 255).toInt()
                                canvas.drawBitmap(dstBitmapGridPattern!!, 0f, 0f, paint1)

                                val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint2.color = Color.BLACK
                                paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
                                canvas.drawBitmap(bitmapblack, 0f, 0f, paint2)

                                bitmapblack = icon_blackandwhite;

                            } else if (gridActivity.patternDataList.isNotEmpty()
                                && gridActivity.selectedColor.length > 0
                                && gridActivity.patternDataList[index].colorPatternOrNone == AppConfig.typeColor
                                && (gridActivity.patternDataList[index].isSelected || gridActivity.patternDataList[index].preSelected)
                            ) {
                                val originalColor = Color.parseColor(gridActivity.selectedColor)

                                // Extract RGB components and add alpha
                                val red = Color.red(originalColor)
                                val green = Color.green(originalColor)
                                val blue = Color.blue(originalColor)
                                val alpha = (gridActivity.gridAlpha * 255).toInt()

                                val adjustedColor = Color.argb(alpha, red, green, blue)

                                // Apply color filter directly with adjusted color
                                val paint = Paint().apply {
                                    colorFilter = android.graphics.PorterDuffColorFilter(adjustedColor, PorterDuff.Mode.SRC_ATOP)
                                }
                                // A tile cut from a hardware bitmap is immutable, and a Canvas cannot
                                // draw on it.
                                if (!bitmapblack.isMutable) bitmapblack = bitmapblack.copy(Bitmap.Config.ARGB_8888, true)
                                val canvas = Canvas(bitmapblack)
                                canvas.drawBitmap(bitmapblack, 0f, 0f, paint)
                            }
                            savedUris.add(gridActivity.saveBitmapToGallery(bitmapblack, index))
                            index++
                        }
                    }
                }
            }

            else -> {
                // p1 is the clicked view and is only cast. captured is a shared ObjectRef, so the
                // type written to element is also seen by whoever created the ref.
                val v = p1 as View
                val mainActivity = owner as MainActivity
                val batchType = captured as Ref.ObjectRef<String>
                // The callback is replaced before any gallery opens, so later results go through
                // MainActivityAction id 0.
                mainActivity.callback = MainActivityAction(mainActivity, 0)
                val trialCount: Int = mainActivity.appPrefs.getInt("BATCH_TRIAL_COUNT")
                // A missing stored type becomes an empty string, and an empty string is treated as
                // the trial type.
                batchType.element = mainActivity.appPrefs.getString("BATCH_EDIT_TYPE") ?: ""

                if (batchType.element.equals("")) {
                    batchType.element = "BATCH_EDIT_TRIAL"
                }
                // fails fast if the application instance is missing
                MyApplication.instance!!
                // Active billing always opens the gallery. Otherwise the trial type allows it only
                // while the count is below 3 (counts 0 to 2 open it, 3 shows the offer), and any
                // other non-empty type opens it with no limit.
                if (MyApplication.isBillingActive()) {
                    mainActivity.openBatchEditGallery()
                } else if (batchType.element == "BATCH_EDIT_TRIAL") {
                    if (trialCount < 3) {
                        mainActivity.openBatchEditGallery()
                    } else {
                        mainActivity.checkOfferState(scrollView = mainActivity.binding.animationView)
                    }
                } else {
                    mainActivity.openBatchEditGallery()
                }
            }


        }
        // Every branch returns Unit; callers see results only through side effects.
        return Unit
    }
}
