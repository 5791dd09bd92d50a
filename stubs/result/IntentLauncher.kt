// Stand-in for AndroidX Activity's ActivityResultLauncher<Intent> under the renamed name the code uses.
package result

typealias IntentLauncher = androidx.activity.result.ActivityResultLauncher<android.content.Intent>
