/*
 * Serves two unrelated lists from one RecyclerView adapter. The constructor used fixes page, and
 * data holds either the tab activity or the intro item list. Every override branches on page and
 * casts data to match, so the item count, the view holders and the binding all read the same
 * source. Intro cards are built by looking up four child views by ID. Each card then shows either
 * its image or its video, depending on the resource type of the item.
 */
package instagram.panocut.activity

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindingutil.ViewBindingUtils
import app.garneno.layout.ImageCardBinding
import instagram.panocut.R
import instagram.panocut.adapter.CardViewHolder
import instagram.panocut.adapter.VideoPlaybackCallback
import instagram.panocut.model.IntroItem
import instagram.panocut.model.IntroResource
import instagram.panocut.model.TabModel
import instagram.garneno.utils.SimpleVideoView

// Page 0 lists the tabs of a SortGraphicCategoryActivity, any other page lists intro items.
class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the constructors, 0 for the tab activity and 1 for intro items. Each override
     * treats any value other than 0 as the intro path.
     */
    @JvmField
    val page: Int

    /**
     * Holds the SortGraphicCategoryActivity when page is 0 and the List<IntroItem> otherwise. The
     * casts in every override depend on this pairing.
     */
    @JvmField
    val data: Any

    constructor(activity: SortGraphicCategoryActivity) : super() {
        this.page = 0
        this.data = activity
    }

    constructor(introItems: List<IntroItem>) : super() {
        this.page = 1
        this.data = introItems
    }

    /**
     * Tab labels are read from the activity's selectedTabs list at bind time, so rows show that
     * list as it stands when the adapter is refreshed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (page == 0) {
            (holder as LabelViewHolder).label.text =
                ((data as SortGraphicCategoryActivity).selectedTabs.get(position) as TabModel).tabName
        } else {
            val cardHolder = holder as CardViewHolder
            val introItem = (data as List<*>).get(position) as IntroItem
            // The binding field names do not match their contents. secondView receives the title,
            // imageView is cast to TextView and receives the description, firstView holds the
            // image and thirdView the video.
            val binding = cardHolder.binding
            (binding.secondView as TextView).text = introItem.title
            (binding.imageView as TextView).text = introItem.description
            val resource = introItem.resource
            val videoView = binding.thirdView as SimpleVideoView
            // The Image branch shows the image and hides the video. The Video branch shows the
            // video and hides the image.
            when (resource) {
                is IntroResource.Image -> {
                    val imageView = binding.firstView as ImageView
                    imageView.setImageResource(resource.resId)
                    imageView.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                }
                is IntroResource.Video -> {
                    (binding.firstView as ImageView).visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    // A new callback built from this holder and resource is attached before the
                    // URI is set, so it is in place before loading begins.
                    videoView.setErrorTracker(VideoPlaybackCallback(cardHolder, resource))
                    videoView.setVideoUri(Uri.parse(resource.uri))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (page == 0) {
            (data as SortGraphicCategoryActivity).selectedTabs.size
        } else {
            (data as List<*>).size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (page == 0) {
            return LabelViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false)
            )
        } else {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.image_card, parent, false)
            // Tracks which child view was not found for the error message below
            var missingId = 2131362284
            // Each lookup runs only if the previous one succeeded, and missingId is advanced just
            // before each lookup. On failure it therefore holds the first ID not found. For
            // example, if the second lookup returns null, the message names 2131362285.
            val descriptionView = ViewBindingUtils.findChildViewById(view, 2131362284) as TextView?
            if (descriptionView != null) {
                missingId = 2131362285
                val imageView = ViewBindingUtils.findChildViewById(view, 2131362285) as ImageView?
                if (imageView != null) {
                    missingId = 2131362286
                    val titleView = ViewBindingUtils.findChildViewById(view, 2131362286) as TextView?
                    if (titleView != null) {
                        missingId = 2131362287
                        val videoView = ViewBindingUtils.findChildViewById(view, 2131362287) as SimpleVideoView?
                        if (videoView != null) {
                            // The root view must be a ConstraintLayout, or this cast throws.
                            val layout = view as ConstraintLayout
                            val binding = ImageCardBinding(layout, descriptionView, imageView, titleView, videoView, 2)
                            return CardViewHolder(binding)
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. getResourceName turns the numeric ID into
            // its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

}
