/*
 * End-to-end Robolectric tests of the sticker screen against a local ContentServer, which serves a
 * data.json and three preview PNGs from a temp directory. Before each test the server starts, its
 * URL goes into the panocut.server system property and the active network is given Wi-Fi. Each
 * test opens GraphicActivity and waits for its two category tabs. Waits poll a condition while
 * idling the main looper, because the HTTP work runs off the main thread. The tests cover free and
 * paid graphics, the saved page, tag search, and reordering categories on the sort screen with the
 * order kept in shared preferences.
 */
package app.graphic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.graphic.ui.GraphicFragment
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.activity.SortGraphicCategoryActivity
import instagram.panocut.model.ContentData
import java.io.File
import java.time.Duration
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ContentServer

/** Stickers (J9): a content server with 2 categories and 3 graphics (Heart free, Star paid, Leaf free). */
@RunWith(RobolectricTestRunner::class)
class GraphicJobTest {
    private lateinit var server: ContentServer

    /**
     * Only id, name, category and free vary; paid is 1 - free, so Star, with free 0, gets paid 1.
     */
    private fun graphic(id: Int, name: String, category: Int, free: Int) =
        """{"id":$id,"name":"$name","graphicscategory_id":$category,"status":1,"scheduled":0,"free":$free,"paid":${1 - free},
           "download_count":0,"bg_color":"","created_at":"2024-03-0$id 10:00:00",
           "preview_image":{"folder_path":"{base}files/graphics/","name":"${name.lowercase()}.png","mimetype":"image/png","webp":""}}"""

    @Before
    fun startServer() {
        val dir: Path = Files.createTempDirectory("content")
        val graphics = dir.resolve("files/graphics")
        Files.createDirectories(graphics)
        for (name in listOf("heart", "star", "leaf")) {
            // Real PNGs are copied so that downloads of them return real files; the relative path
            // needs the tests to run from the directory that holds stubs/.
            Files.copy(Paths.get("stubs/server/files/graphics/$name.png"), graphics.resolve("$name.png"))
        }
        // The tag love lists graphic 1 only, the single hit the search test expects.
        Files.writeString(dir.resolve("data.json"), """{"settings":{},"geo":{},"downloads":{},
            "graphicscategories":[{"id":1,"name":"Shapes","sort":1,"status":1,"scheduled":0,"bg_color":"#FFE0E0"},
                                  {"id":2,"name":"Nature","sort":2,"status":1,"scheduled":0,"bg_color":"#E0FFE0"}],
            "graphics":[${graphic(1, "Heart", 1, 1)},${graphic(2, "Star", 1, 0)},${graphic(3, "Leaf", 2, 1)}],
            "tags":[{"name":"love","graphics":[1]}]}""")
        server = ContentServer(0, dir.resolve("data.json"))
        // Set before any activity is built, so the app picks up this server's URL.
        System.setProperty("panocut.server", server.baseUrl())
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives the active network a Wi-Fi transport, so code that checks ConnectivityManager sees
        // a connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun stopServer() = server.stop()

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Ten-second deadline. Each round idles the main looper 50 ms of virtual time so posted
        // callbacks run, and sleeps 20 ms of real time so background threads can deliver.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun open(): GraphicActivity {
        val activity = Robolectric.buildActivity(GraphicActivity::class.java, Intent().putExtra("SCREEN_NAME", "BATCH_EDIT")).setup().get()
        waitUntil("the category tabs") { activity.binding.tabLayout.tabCount == 2 }
        return activity
    }

    /**
     * Reads the grid's current list through its AsyncListDiffer; with no adapter yet this gives an
     * empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(fragment: GraphicFragment) =
        (fragment.gridAdapter?.items as AsyncListDiffer<ContentData>?)?.currentList ?: emptyList()

    @Test
    fun categoriesListGraphics_freeTapReturnsFile_paidIsLocked_savedTabListsIt() {
        val activity = open()
        assertEquals(listOf("Shapes", "Nature"), (0..1).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })

        // Waits until the page for category id 1, Shapes, lists its two graphics.
        waitUntil("the Shapes graphics") { activity.findFragmentById(1)?.let { items(it).size } == 2 }
        val shapes = activity.findFragmentById(1)!!
        assertEquals(setOf("Heart", "Star"), items(shapes).map { it.name }.toSet())

        // Unpaid, a tap on the paid graphic fetches nothing and returns nothing.
        val star = items(shapes).indexOfFirst { it.name == "Star" }
        shapes.binding.recyclerView.findViewHolderForAdapterPosition(star)!!.itemView.performClick()
        // A fixed wait is used here instead of waitUntil, because the check is that nothing
        // happens: the activity stays open and the server logs no request for star.png.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(activity.isFinishing)
        assertFalse(server.calls.any { it.endsWith("star.png") })

        val heart = items(shapes).indexOfFirst { it.name == "Heart" }
        shapes.binding.recyclerView.findViewHolderForAdapterPosition(heart)!!.itemView.performClick()
        // Heart is free, so the tap downloads it and the activity finishes with the stored file's
        // path.
        waitUntil("the download's result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("key_graphic_path")!!
        assertTrue(File(path).isFile)

        // The saved page (index -99) lists the stored graphic from tbl_graphics.
        val next = Robolectric.buildActivity(GraphicActivity::class.java).setup().get()
        val saved = GraphicFragment()
        // The page gets its index through T before it is added.
        saved.T(Bundle().apply { putInt("index", saved.noIndex) })
        next.supportFragmentManager.beginTransaction().add(android.R.id.content, saved).commit()
        waitUntil("the saved page") { saved.localAdapter != null }
        // One item, because only Heart was downloaded.
        assertEquals(1, saved.localAdapter!!.itemCount)
    }

    @Test
    fun tagSearchFindsOne_unknownTagShowsEmptyState() {
        val activity = open()
        val search = activity.binding.searchInput
        search.setText("love")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits until the search results hold one graphic, Heart, the only one tagged love.
        waitUntil("the search page") { activity.dialogHelper?.adapter?.itemCount == 1 }
        val page = activity.dialogHelper!!

        search.setText("unknown")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A second search on the same page shows its empty-state view instead of results.
        waitUntil("the empty state") { page.statusView?.valueView?.visibility == View.VISIBLE }
    }

    private fun touch(list: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        // A single-pointer event at the list's horizontal centre; the looper is then idled so the
        // list handles it before the next one.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, list.width / 2f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Each row's label is the first child of its view group, read as a TextView.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        ((list.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun sortButtonOpensTheSortScreen_draggingTheLastRowToTheTopReordersTheTabsForGood() {
        val activity = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        activity.binding.logoImage.performClick()
        // The extras reach the sort screen through a parcel, as on a device.
        val parcel = Parcel.obtain()
        shadowOf(activity).nextStartedActivity.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The intent rebuilt from the parcel carries only what survives writing and reading, as it
        // would on a device.
        val sort = Robolectric.buildActivity(SortGraphicCategoryActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        val list = sort.binding.I as RecyclerView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("Shapes", "Nature"), rows(list))

        // Press and hold the last row, move up over the first row, release.
        val from = list.findViewHolderForAdapterPosition(1)!!.itemView.let { (it.top + it.bottom) / 2f }
        val to = list.findViewHolderForAdapterPosition(0)!!.itemView.let { (it.top + it.bottom) / 2f }
        touch(list, MotionEvent.ACTION_DOWN, from)
        // Holding past the long-press timeout starts the drag. The move then goes in four equal
        // steps; from 150 to 50 it passes 125, 100, 75 and 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        for (step in 1..4) touch(list, MotionEvent.ACTION_MOVE, from + (to - from) * step / 4)
        touch(list, MotionEvent.ACTION_UP, to)
        assertEquals(listOf("Nature", "Shapes"), rows(list))

        (sort.binding.G as ImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sort.isFinishing)
        // The caller's tabs show the new order as soon as the sort screen closes.
        assertEquals(listOf("Nature", "Shapes"), (0..1).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val store = MyApplication.instance2!!.graphicsResponseData
        // The order is stored as category ids joined by commas, Nature's 2 before Shapes' 1.
        assertEquals("2,1", store.app.getSharedPreferences(store.prefsName, Context.MODE_PRIVATE).getString("KEY_GRAPHIC_CATEGORY_ORDER", null))
        // A freshly opened activity reads the stored order back.
        val next = open()
        assertEquals(listOf("Nature", "Shapes"), (0..1).map { next.binding.tabLayout.getTabAt(it)!!.text.toString() })
    }
}
