package instagram.garneno.collage.adapter


import instagram.panocut.collage.adapter.StickerItemHolder
import androidx.recyclerview.widget.RecyclerView

// Rounds the card into a pill shape once its height is known.
class CornerRadiusUpdater(private val holder: RecyclerView.ViewHolder,
    private val variant: Int) : Runnable{
    override fun run() {
        // Both variants need a StickerItemHolder (the collage tools row); a wrong holder
        // throws ClassCastException.
        if (variant == 0) {
            val binding = (holder as StickerItemHolder).binding
            // Integer halving: a 49px tall card gets radius 24.
            val radius = binding.cardView.height/2
            binding.cardView.radius = radius.toFloat()
        }else {
            val binding = (holder as StickerItemHolder).binding
            val radius = binding.cardView.height/2
            binding.cardView.radius = radius.toFloat()
        }
    }
}
