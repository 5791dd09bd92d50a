/*
 * Dispatches clicks from the collage editor's buttons by an integer action code fixed at
 * construction, so one listener class serves many views. Each branch works on Edit1Activity
 * through with(activity). Some branches edit the selected image of the collage (flip, rotate).
 * Others slide a bottom panel in or out and toggle related controls, or dismiss currentDialog and
 * then reset, close or finish the editor. Gallery and save actions are gated behind permissions, a
 * shared debounce or runWithAd. Image branches act only when collageView has a selected layout
 * with a selected image layout, and otherwise do nothing.
 */
package instagram.garneno.collage.activities


import androidx.core.content.ContextCompat
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.collage.activities.Edit1ItemClickListener
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.animation.AnimationUtils
import instagram.panocut.R
import utils.BitmapUtil
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.VisibilityAnimationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.puzzle.view.MemoryConfig

/**
 * action picks the branch in onClick; values with no case of their own, such as 15, 17 or
 * negatives, fall to the else branch and flip the selected image horizontally.
 */
class EditClickListener(val activity: Edit1Activity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                // Debounced gallery open, asking for storage permissions first where needed
                0 -> if (SystemClock.elapsedRealtime() - BitmapUtil.lastClickTime >= 450L) {
                    // The timestamp is stored before the permission checks, so a click that only
                    // asks for a permission still starts a new 450 ms window. BitmapUtil.lastClickTime is
                    // shared, so a click at 1000 ms blocks every debounced click until 1450 ms.
                    BitmapUtil.lastClickTime = SystemClock.elapsedRealtime()
                    // From API 34 no permission check runs here and the gallery opens directly;
                    // API 33 checks READ_MEDIA_IMAGES, and lower levels check the external storage
                    // permissions.
                    if (Build.VERSION.SDK_INT < 34) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            // A result other than 0 (PERMISSION_GRANTED) means the permission is
                            // missing; the request goes through galleryLauncher and this click
                            // returns without opening the gallery.
                            if (checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                                galleryLauncher.a("android.permission.READ_MEDIA_IMAGES")
                                return
                            }
                        } else {
                            val hasWritePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                            val hasReadPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                            val permissionsToRequest = mutableListOf<String>()
                            // Write is declared up to API 28 only, so it is asked for below Q alone.
                            if (hasWritePermission != 0 && Build.VERSION.SDK_INT < 29) permissionsToRequest.add("android.permission.WRITE_EXTERNAL_STORAGE")
                            if (hasReadPermission != 0) permissionsToRequest.add("android.permission.READ_EXTERNAL_STORAGE")
                            if (permissionsToRequest.isNotEmpty()) {
                                // Only the first missing permission is passed on: if both write
                                // and read are missing below API 29, this click requests
                                // WRITE_EXTERNAL_STORAGE alone.
                                galleryLauncher.a(permissionsToRequest[0])
                                return
                            }
                        }
                    }
                    // Opens the gallery by reusing Edit1ItemClickListener with action 3 and a null
                    // parent and view, launched on the main dispatcher.
                    launch(Dispatchers.Main) { Edit1ItemClickListener(this@EditClickListener.activity, 3).onItemClick(null, null, 0, 0) }
                }

                1 -> {
                    // Vertical flip of the selected image; the else branch does the same thing
                    // horizontally, using reserved instead of extra.
                    val focusedChild = binding.collageView.collageView.selectedLayout?.selectedImageLayout
                    if (focusedChild != null) {
                        // extra toggles to record the flip: 0 becomes 1, and any nonzero value,
                        // not only 1, becomes 0.
                        focusedChild.extra = if (focusedChild.extra != 0) 0 else 1

                        val matrix = focusedChild.baseMatrix
                        // Mirrors the base matrix about the x axis. imageMatrix is then reassigned
                        // from imageViewMatrix and the current scale is reapplied before
                        // invalidate redraws the view.
                        matrix.postScale(1f, -1f)
                        focusedChild.imageMatrix = focusedChild.imageViewMatrix

                        focusedChild.applyScale(focusedChild.scale)
                        focusedChild.invalidate()
                    }
                }

                2,
                 -> {
                    val collageView = binding.collageView
                    val picFocus = collageView.collageView.selectedLayout?.selectedImageLayout

                    var newBitmap: Bitmap? = null
                    if (picFocus != null) {
                        val oldBitmap = picFocus.getmBitmap()

                        if (oldBitmap != null && !oldBitmap.isRecycled) {
                            val matrix = Matrix()
                            // Rotates by 90° about the bitmap centre, and createBitmap with
                            // filtering swaps the sides, so a 400×300 image becomes 300×400.
                            matrix.postRotate(90f, oldBitmap.width / 2f, oldBitmap.height / 2f)
                            newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.width, oldBitmap.height, matrix, true)
                            // When createBitmap returns a different bitmap, the view's bitmap is
                            // cleared before the old one is recycled, so the view never holds a
                            // recycled bitmap. Either way the rotated bitmap is then drawn with
                            // the current display matrix.
                            if (oldBitmap == newBitmap || oldBitmap.isRecycled) {
                                picFocus.drawBitmap(newBitmap, picFocus.getDisplayMatrix(), 1f, 4f)
                            } else {
                                picFocus.setImageBitmap(null)
                                oldBitmap.recycle()
                                picFocus.drawBitmap(newBitmap, picFocus.getDisplayMatrix(), 1f, 4f)
                            }
                        }
                    }

                    // Copies the rotated bitmap into every hint group whose order matches the
                    // selected image, so the puzzle data matches the view; getPuzzle() must be
                    // non-null whenever a layout is selected, or the !! throws.
                    if (collageView.collageView.selectedLayout != null) {
                        val interestItem = collageView.collageView.selectedLayout!!.selectedImageLayout
                        for (imageLayout in collageView.getPuzzle()!!.hintGroups) {
                            if (imageLayout.order == interestItem?.order) {
                                imageLayout.setmBitmap(newBitmap)
                            }
                        }
                    }
                }

                3,
                 -> {
                    // Enables the M controls and disables the N, O and Q/P controls before the
                    // panel opens.
                    binding.iconM.isEnabled = true
                    binding.labelM0.isEnabled = true
                    binding.iconN.isEnabled = false
                    binding.labelN0.isEnabled = false
                    binding.iconO.isEnabled = false
                    binding.labelO0Alt.isEnabled = false
                    binding.iconQ.isEnabled = false
                    binding.labelP0.isEnabled = false
                    // The slide-in runs only when the panel is GONE (8); for an INVISIBLE panel
                    // the outer check skips the whole block, iconP included.
                    if (binding.panelF0.visibility == 8) {
                        val hostActivity = activity
                        val panel = binding.panelF0
                        if (panel.visibility == 8 || panel.visibility == 4) {
                            panel.isEnabled = true
                            panel.isClickable = true
                            panel.isFocusable = true
                            val slideUpAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_bottom)
                            // VisibilityAnimationListener gets the panel with flag 1 here and with
                            // 0 in the slide-out branches.
                            slideUpAnim.setAnimationListener(VisibilityAnimationListener(panel, 1))
                            panel.startAnimation(slideUpAnim)
                        }
                        binding.iconP.visibility = 0
                    }
                }

                4,
                 -> {
                    // Disables the M controls and slides the panel out only if it is VISIBLE (0),
                    // hiding iconP with it; cases 5 and 6 run exactly the same steps.
                    binding.iconM.isEnabled = false
                    binding.labelM0.isEnabled = false
                    if (binding.panelF0.visibility == 0) {
                        val hostActivity = activity
                        val panel = binding.panelF0
                        if (panel.visibility == 0) {
                            panel.isEnabled = true
                            panel.isClickable = true
                            panel.isFocusable = true
                            val slideDownAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_bottom)
                            slideDownAnim.setAnimationListener(VisibilityAnimationListener(panel, 0))
                            panel.startAnimation(slideDownAnim)
                        }
                        binding.iconP.visibility = 8
                    }
                }

                5,
                 -> {
                    binding.iconM.isEnabled = false
                    binding.labelM0.isEnabled = false
                    if (binding.panelF0.visibility == 0) {
                        val hostActivity = activity
                        val panel = binding.panelF0
                        if (panel.visibility == 0) {
                            panel.isEnabled = true
                            panel.isClickable = true
                            panel.isFocusable = true
                            val slideDownAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_bottom)
                            slideDownAnim.setAnimationListener(VisibilityAnimationListener(panel, 0))
                            panel.startAnimation(slideDownAnim)
                        }
                        binding.iconP.visibility = 8
                    }
                }

                6, -> {
                    binding.iconM.isEnabled = false
                    binding.labelM0.isEnabled = false
                    if (binding.panelF0.visibility == 0) {
                        val hostActivity = activity
                        val panel = binding.panelF0
                        if (panel.visibility == 0) {
                            panel.isEnabled = true
                            panel.isClickable = true
                            panel.isFocusable = true
                            val slideDownAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_bottom)
                            slideDownAnim.setAnimationListener(VisibilityAnimationListener(panel, 0))
                            panel.startAnimation(slideDownAnim)
                        }
                        binding.iconP.visibility = 8
                    }
                }

                7,
                 -> {
                    // Only dismisses the current dialog, if there is one; cases 9 and 12 do the
                    // same.
                    val dialog = currentDialog
                    dialog?.dismiss()
                }

                8,
                 -> {
                    val dialog = currentDialog
                    dialog?.dismiss()
                    // Resets the editor's background and text settings: grid span 2, both S panels
                    // hidden, no blur item (-1), a white background, the first filter, and text
                    // size 0 with its seek bar and label both showing 0. The stored image URI is
                    // cleared too.
                    gridSpan = 2
                    binding.panelS.visibility = 8
                    binding.frameS0.visibility = 8
                    setSelectedBlurItem(-1)
                    binding.collageView.setBackground(Edit1Activity.createColorBitmap("#ffffff"))
                    filterAdapter?.selectedPosition = 0
                    defaultTextSize = 0.0f
                    binding.seekBarD0.progress = 0
                    binding.labelL0.text = "0"
                    MemoryConfig.imageUri = null
                    collageItemAdapter?.d()
                }

                9,
                 -> {
                    val dialog = currentDialog
                    dialog?.dismiss()
                }

                10,
                 -> {
                    val dialog = currentDialog
                    dialog?.dismiss()
                    // The device counts as online only if the active network has Wi-Fi, cellular
                    // or Ethernet transport; a missing service, no active network or any other
                    // transport leaves isConnected false.
                    val connectivityManager = activity.getSystemService("connectivity") as ConnectivityManager?
                    var isConnected = false
                    if (connectivityManager != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            isConnected = true
                        }
                    }
                    if (isConnected) {
                        // A bare !! that throws if the application instance is not set yet.
                        MyApplication.instance!!
                        // When online without active billing, the close goes through runWithAd
                        // with ActivityAction(this, 0) and returns here; when offline or with
                        // billing, closeEditor runs at once.
                        if (!MyApplication.isBillingActive()) {
                            runWithAd(backKey, ActivityAction(this, 0))
                            return
                        }
                    }
                    closeEditor()
                }

                11,
                 -> {
                    val dialog = currentDialog
                    dialog?.dismiss()
                    // Dismisses first so the dialog is not left attached to a finishing activity.
                    finish()
                }

                12,
                 -> {
                    val dialog = currentDialog
                    dialog?.dismiss()
                }

                13,
                 -> {
                    // Builds a URI with a string resource as scheme and this package name, and
                    // opens the system app details settings screen with it; the dialog is
                    // dismissed after startActivity.
                    val uri = Uri.fromParts(getString(2131952119), this.packageName, null)
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                    intent.addFlags(268435456)
                    startActivity(intent)
                    val dialog = currentDialog
                    dialog?.dismiss()
                }

                14,
                 -> {
                    backCallback.a()
                }

                // Save, behind the interstitial or the exit dialog.
                16 -> runWithAd(saveKey, ActivityAction(this, 1))

                else -> {
                    val focusedChild = binding.collageView.collageView.selectedLayout?.selectedImageLayout
                    if (focusedChild != null) {
                        // reserved toggles the same way extra does in case 1, and postScale(-1, 1)
                        // mirrors about the y axis for a horizontal flip.
                        focusedChild.reserved = if (focusedChild.reserved != 0) 0 else 1
                        val matrix = focusedChild.baseMatrix
                        matrix.postScale(-1f, 1f)
                        focusedChild.imageMatrix = focusedChild.imageViewMatrix
                        focusedChild.applyScale(focusedChild.scale)
                        focusedChild.invalidate()
                    }
                }
            }
        }
    }
}
