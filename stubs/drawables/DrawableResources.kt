// Stand-in for AndroidX ContextCompat.getDrawable under a second renamed name the code uses.
package drawables

typealias DrawableResources = resources.DrawableResources
