// Stand-in for Play services Tasks.forResult under the name the code uses.
package app.gallery.support

import tasks.CompletedTask

fun taskOf(result: Any?): CompletedTask = CompletedTask(result)
