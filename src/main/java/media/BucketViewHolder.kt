package media

import androidx.recyclerview.widget.u1_2
import app.garneno.layout.ImageCardBinding

/** One folder cell of the picker's folder list. */
class BucketViewHolder(val binding: ImageCardBinding) : u1_2(binding.root)
