// Stand-in for Glide's DrawableTransitionOptions under its obfuscated name.
package q5

open class b_2 : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
