/*
 * Serves as the click callbacks of the video result screen, with actionId choosing one of four
 * actions: handing off to shareToWhatsApp, sharing the video to one fixed app package, sharing it
 * through the general chooser, or returning to the main screen. The share paths read the
 * activity's videoPath and build a FileProvider URI for it. Each of the two direct share paths
 * shows a Snackbar when sharing fails, and every branch returns Unit.
 */
package instagram.garneno.activity


import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.VideoResultActivity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import instagram.garneno.R
import java.io.File

class VideoShareHandler(val activity: VideoResultActivity, val actionId: Int) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (actionId) {
            0 -> {
                (p1 as View)
                val binding = activity.binding
                val imageViewWhatsapp: AppCompatImageView = binding.H as AppCompatImageView
                // videoPath must not be null; in every branch that reads it, the !! runs outside
                // any try, so a null escapes invoke as an exception.
                val videoPath: String = activity.videoPath!!
                activity.shareToWhatsApp(imageViewWhatsapp, videoPath)
            }

            1 -> {
               (p1 as View)
                val imageViewWhatsapp: AppCompatImageView = activity.binding.y as AppCompatImageView
                val path: String = activity.videoPath!!
                try {
                    val pm = activity.activity.packageManager
                    try {
                        // Looking up the package checks that it is installed;
                        // NameNotFoundException shows the not-installed message and returns before
                        // any intent is built.
                        pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        val errorMessage: String = activity.getNonNullString(R.string.instagram_not_installed)
                        try {
                            Snackbar.make(
                                imageViewWhatsapp,
                                errorMessage,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } catch (eN: Exception) {
                            eN.printStackTrace()
                        }
                        return Unit
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // setPackage limits the send to that one app, so the chooser offers only its
                    // targets.
                    shareIntent.setPackage("com.instagram.android")
                    shareIntent.setType("video/mp4")
                    val image: Uri?
                    val file = File(path)
                    // This authority is a fixed string, not derived from the package name as in
                    // the next branch, so it must match a provider declared for this app;
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's paths, which ends in the outer catch.
                    image = FileProvider.getUriForFile(
                        activity.activity,
                        "com.panorama.split.for.instagram.garneno.provider", file
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, image)
                    shareIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    // The text is share_this_on directly followed by the stored BITLY_URL value
                    // and then a blank line.
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        imageViewWhatsapp.context.getString(R.string.share_this_on) + activity.mStoreUserData.getString(
                            "BITLY_URL"
                        ) + " \n\n"
                    )
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_name)))
                } catch (e: Exception) {
                    // Any later failure reuses the not-installed message; the Snackbar call has
                    // its own catch, so a failing Snackbar still lets the original trace print.
                    val errorMessage: String = activity.getNonNullString(R.string.instagram_not_installed)
                    try {
                        Snackbar.make(
                            imageViewWhatsapp,
                            errorMessage,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } catch (eN: Exception) {
                        eN.printStackTrace()
                    }
                    e.printStackTrace()
                }
            }

            2 -> {
               (p1 as View)
                val imageViewWhatsapp: View = activity.binding.G
                val path: String = activity.videoPath!!
                try {
                    // No target package is set, so the chooser lists every app that accepts
                    // video/mp4.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Subject and text are added only for a non-empty path, alongside the video
                    // stream.
                    if (path.length != 0) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                        // Here the blank line comes before the BITLY_URL value, the reverse of the
                        // single-package branch.
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageViewWhatsapp.context.getString(R.string.share_this_on) + " \n\n" + activity.mStoreUserData.getString(
                                "BITLY_URL"
                            )
                        )
                    }
                    shareIntent.setType("video/mp4")
                    val uri: Uri = FileProvider.getUriForFile(
                        activity.applicationContext,
                        activity.applicationContext.packageName + ".provider",
                        File(path)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    activity.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            imageViewWhatsapp.context.getString(R.string.app_name)
                        )
                    )
                } catch (e: Exception) {
                    // Failures on this path show a generic retry message rather than the
                    // not-installed one.
                    val errorMessage: String =
                        imageViewWhatsapp.context.getString(R.string.something_went_wrong_try_again_later)
                    try {
                        Snackbar.make(
                            imageViewWhatsapp,
                            errorMessage,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } catch (eN: Exception) {
                        eN.printStackTrace()
                    }
                    e.printStackTrace()
                }
            }

            else -> {
               (p1 as View)
                // Any other id opens MainActivity and finishes this screen.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }

        }
      return Unit
   }
}
