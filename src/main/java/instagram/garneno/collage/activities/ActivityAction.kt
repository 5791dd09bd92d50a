/*
 * Runs an action picked by mode when invoked: modes 0 and 2 close the Edit1Activity editor, mode 1
 * starts its save task, and any other mode calls x as a function.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
class ActivityAction(private val x: Any, private val mode: Int) : () -> Unit {

	override fun invoke() {
		when (mode) {
			0 -> {
				val activity = (x as Edit1Activity)
				activity.closeEditor()
			}
			1 -> {
				val activity = (x as Edit1Activity)
				Edit1Activity.executeSaveTask(activity)
			}
			2 -> {
				val activity = (x as Edit1Activity)
				activity.closeEditor()
			}
			else -> {
				(x as () -> Unit).invoke()
			}
		}
	}

}
