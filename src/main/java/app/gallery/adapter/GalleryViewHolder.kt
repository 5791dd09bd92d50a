package app.gallery.adapter

import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.ImageCardBinding

/**
 * A picked image of the collage gallery strip.
 */
class GalleryViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root)
