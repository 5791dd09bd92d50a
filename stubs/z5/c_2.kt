// Stand-in for Glide's Transition under its obfuscated name.
package z5

interface c_2 : com.bumptech.glide.request.transition.Transition<Any?>
