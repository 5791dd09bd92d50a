/*
 * Builds a five-page onboarding screen. It inflates the layout and wraps its card button and
 * ViewPager2 in a CropTouchHandler binding. The pager is filled with IntroItem pages: four images
 * and a closing video whose URI depends on night mode. Swiping is turned off, so moving through
 * the pages depends on the ClickHandler on the button, which gets the same list as the adapter.
 */
package instagram.panocut.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import handlers.CropTouchHandler
import instagram.panocut.R
import instagram.panocut.model.IntroItem
import instagram.panocut.model.IntroResource
import instagram.garneno.base.BaseActivity
import views.ViewFinder

class IntroActivity : BaseActivity() {



    lateinit var binding: CropTouchHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and the root is later cast to ConstraintLayout,
        // so a different root type would throw ClassCastException here at launch.
        val view = layoutInflater.inflate(2131558439, null, false)
        // Fails fast with the resource name of any child view the layout lacks, instead of leaving
        // a null to crash later.
        fun missingView(id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val button = ViewFinder.findChildViewById<MaterialCardView>(view, 2131362032) ?: missingView(2131362032)
        val root = view as ConstraintLayout
        val pager = ViewFinder.findChildViewById<ViewPager2>(view, 2131362961) ?: missingView(2131362961)
        binding = CropTouchHandler(root, 18, button, pager)
        setContentView(root)

        // Masking uiMode leaves only the night bits. Only UI_MODE_NIGHT_YES picks the dark video;
        // "no" and "undefined" both fall to the light one. The URI embeds the numeric raw resource
        // id after "raw/".
        var videoPath = if((resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            "android.resource://$packageName/raw/${R.raw.dark_mode_intro}"

        }else{
            "android.resource://$packageName/raw/${R.raw.light_mode_intro}"
        }


        binding.applyThemeBackground(true)


        // List order is display order, so the video page is always the last of the five.
        val list = mutableListOf(
            IntroItem(
                media = IntroResource.Image(R.drawable.ic_select),
                title = getString(R.string.string_intro_select_photo1),
                desc = getString(R.string.string_intro_select_photo_desc1)
            ),
            IntroItem(
                media = IntroResource.Image(R.drawable.ic_image_auto),
                title = getString(R.string.string_intro_select_photo2),
                desc = getString(R.string.string_intro_select_photo_desc2)
            ),
            IntroItem(
                media = IntroResource.Image(R.drawable.ic_ratio),
                title = getString(R.string.string_intro_select_photo3),
                desc = getString(R.string.string_intro_select_photo_desc3)
            ),
            IntroItem(
                media = IntroResource.Image(R.drawable.ic_rotate),
                title = getString(R.string.string_intro_select_photo4),
                desc = getString(R.string.string_intro_select_photo_desc4)
            ),
            IntroItem(
                media = IntroResource.Video(videoPath),
                title = getString(R.string.string_intro_tip),
                desc = getString(R.string.string_intro_select_photo_desc5)
            )
        )

        val adapter = ContentAdapter(list)
        binding.pager.adapter = adapter

        // With the limit equal to the list size (5), every page stays within the retained range on
        // either side, so pages are kept rather than recreated when the current item changes.
        binding.pager.offscreenPageLimit = list.size
        // This blocks only user swipes; programmatic page changes on ViewPager2 still work.
        binding.pager.isUserInputEnabled = false


        // The handler gets the same list as the adapter, so any change to the pages should be made
        // to this one list.
        val onClickListener = ClickHandler(this, 2, list)
        binding.button.setOnClickListener(onClickListener)
    }

}
