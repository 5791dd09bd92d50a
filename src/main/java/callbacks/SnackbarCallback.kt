package callbacks

import com.google.android.material.snackbar.Snackbar
import instagram.panocut.mediagallary.MediaActivity

/**
 * Callback added to the media picker's snack bar, kept with the activity it was built for.
 */
class SnackbarCallback(val activity: MediaActivity) : Snackbar.Callback()
