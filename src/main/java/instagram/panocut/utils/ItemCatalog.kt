/*
 * Builds the fixed lists of items the app offers for selection. It returns TemplateItem lists for
 * a count from 1 to 20, whose layout data is read from JSON assets, along with FilterItem,
 * PatternItem, GridItem and MainFunctionItem lists and one helper that fades a view out. Every
 * builder creates new lists and new items on each call, and the object declares no properties, so
 * nothing is cached or shared between calls. All template branches go through buildTemplateItem,
 * which decodes the flag bits and opens one asset per entry on the calling thread. The pattern
 * lists and getBorderPatternFilters hand their entries to CollectionUtils.collectionSortWith with
 * a FreeStatusComparator and return a second list filled from that result; every other builder
 * returns entries in the order they were added.
 */
package instagram.panocut.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.w_2
import bg.CollectionUtils
import de.TemplateItem
import instagram.garneno.utils.getStringRes
import instagram.panocut.collage.collageclasses.extra.WBRes
import instagram.panocut.enums.FunctionId
import instagram.panocut.model.FilterItem
import instagram.panocut.model.GridItem
import instagram.panocut.model.MainFunctionItem
import instagram.panocut.model.PatternItem
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

/**
 * As a Kotlin object this has a single instance, and its members are called as
 * ItemCatalog.getX(...). It declares no properties, so every builder below constructs fresh items
 * through constructor calls, and two calls never return the same list object. A caller that
 * changes a returned item or list changes only the objects from that one call; the next call
 * builds them again from the literals written here.
 */
object ItemCatalog {

// Bits of flags override the arguments: 0x20 clears isNew, 0x40 clears isPremium,
// 0x80 makes the item selectable and 0x100 makes it editable.
fun buildTemplateItem(activity: Activity, tag: String, path: String, iconPath: String, isNew: Boolean, isPremium: Boolean, flags: Int): TemplateItem {
    // The infix and binds tighter than !=, so this reads as (flags and 0x20) != 0 without
    // parentheses. The bits can only turn a true argument off, never on. Checked against every
    // call below, 0x20 appears only where isNew is already false and 0x40 only where isPremium is
    // already false, so in this object the stored isNew and isPremium equal the arguments. For
    // example, flags 448 (0x100 + 0x80 + 0x40) leaves a first entry's isNew = true as it is.
    val new = if (flags and 0x20 != 0) false else isNew
    val premium = if (flags and 0x40 != 0) false else isPremium
    // Unlike the two lines above, selectable and editable ignore the Boolean arguments and come
    // only from the bits. For example, 96 is 0x40 + 0x20, with neither 0x80 nor 0x100, so an entry
    // built with 96 is neither selectable nor editable. By contrast, 416 is 0x100 + 0x80 + 0x20,
    // so it is both.
    val selectable = flags and 0x80 != 0
    val editable = flags and 0x100 != 0
    // Inside apply, a parameter or local variable wins over a receiver property of the same name.
    // That is why iconPath, activity, json, isNew and isPremium are written as this.x. An
    // unqualified isNew would name the read-only parameter and would not compile as an assignment
    // target. Names such as name, assetPath and isSelectable resolve to the TemplateItem because
    // no local shares them. apply returns the receiver, which becomes the method's result.
    return TemplateItem().apply {
        // id and selected are not assigned again in this block, so every template item leaves this
        // method with id -1 and selected false. Nothing in this object gives entries distinct ids,
        // so an entry's list position or its asset path is what tells it apart from the others.
        id = -1
        // iconPath, isSelectable and isEditable get placeholder values here and are assigned again
        // at the end of the block. The returned item therefore carries the iconPath argument and
        // the selectable and editable bits of flags, not these values.
        this.iconPath = ""
        selected = false
        isSelectable = true
        isEditable = true
        this.activity = activity
        // Tags are not unique within one list. getCollageTemplates(3) passes T1-3 for both
        // template3.json and template3_2.json, so code that finds an item by name alone can pick
        // the wrong one.
        name = tag
        // This assignment has to come before the read, because the asset is opened through the
        // receiver's assetPath, not through the path parameter. Moved below the try, the read
        // would open whatever assetPath held before.
        assetPath = path
        // This local shadows the receiver's json property, which is why the value is copied over
        // with this.json after the try. It stays null when path is empty, or when opening, reading
        // or parsing throws.
        var json: JSONObject? = null
        if (path != "") {
            // AssetManager reads files packaged in the app's assets folder, so path is relative to
            // that folder, for example templates/img_number_2/template19.json. This happens on the
            // calling thread for every entry.
            val am = activity.assets
            try {
                val sb = StringBuilder()
                // open throws an IOException when no asset exists at that path, and the !! throws
                // a NullPointerException if assetPath is null. Both are Exception subclasses, so
                // either one ends in the catch below and leaves json null.
                val streamCommon: InputStream = am.open(assetPath!!)
                // 4096 is the reader's buffer size in chars. An InputStreamReader created without
                // a charset uses the platform default, which on Android is UTF-8, so the template
                // files are decoded as UTF-8.
                val bufferedReader = BufferedReader(InputStreamReader(streamCommon), 4096)
                // use closes the BufferedReader, and through it the InputStreamReader and the
                // asset stream. It does so whether the loop finishes normally or readLine throws,
                // so a failed read does not leave the asset stream open.
                bufferedReader.use {
                    // readLine strips each line terminator and returns null at the end of the
                    // stream, so the loop appends every line with no separator between them. JSON
                    // does not allow a raw line break inside a string, so joining lines this way
                    // parses the same as the original text for any valid file.
                    var tempStr: String? = bufferedReader.readLine()
                    while (tempStr != null) {
                        sb.append(tempStr)
                        tempStr = bufferedReader.readLine()
                    }
                }
                val json_str: String = sb.toString()
                // JSONObject throws JSONException when the text is not valid JSON or when its top
                // level is not an object, for example a file holding an array. That exception also
                // lands in the catch, and json stays null.
                json = JSONObject(json_str)
            } catch (e: java.lang.Exception) {
                // The failure is only printed. The item is still built and returned, so a template
                // whose JSON failed to load still appears in its list, with json null. The catch
                // covers Exception only, so Errors such as OutOfMemoryError pass through.
                e.printStackTrace()
            }
        }
        // This assignment sits outside the try, so the receiver gets a value on both paths: the
        // parsed object, or null after any failure or an empty path.
        this.json = json
        // Every template item gets the same WBRes.LocationType.ASSERT value, whatever its path or
        // flags.
        this.locationType = WBRes.LocationType.ASSERT
        this.iconPath = iconPath
        // new and premium are the values computed from the 0x20 and 0x40 bits at the top, not the
        // raw isNew and isPremium arguments.
        this.isNew = new
        this.isPremium = premium
        // These replace the true defaults set at the top of the block. An entry whose flags lack
        // 0x80 therefore ends up not selectable, and one lacking 0x100 ends up not editable.
        isSelectable = selectable
        isEditable = editable
    }
}

/**
 * Returns 15 entries numbered 1 to 15. They are passed through CollectionUtils.collectionSortWith
 * before being copied out, so callers get the sorted order rather than the order these lines are
 * written in.
 */
fun getFrescoPatterns(context: Context): ArrayList<PatternItem> {
    val list = ArrayList<PatternItem>()
    // Each entry passes its own number as the first argument and in the name bg_fresco_N. The
    // second argument is false, and the sixth is a label from getString(2131951857); getString
    // runs once per entry with the same id, so all 15 entries hold equal label strings.
    list.add(PatternItem(1, false, "bg_fresco_1", false, 2131230916, context.getString(2131951857)))
    list.add(PatternItem(2, false, "bg_fresco_2", false, 2131230923, context.getString(2131951857)))
    list.add(PatternItem(3, false, "bg_fresco_3", false, 2131230924, context.getString(2131951857)))
    list.add(PatternItem(4, false, "bg_fresco_4", false, 2131230925, context.getString(2131951857)))
    list.add(PatternItem(5, false, "bg_fresco_5", false, 2131230926, context.getString(2131951857)))
    list.add(PatternItem(6, false, "bg_fresco_6", false, 2131230927, context.getString(2131951857)))
    list.add(PatternItem(7, false, "bg_fresco_7", false, 2131230928, context.getString(2131951857)))
    list.add(PatternItem(8, false, "bg_fresco_8", false, 2131230929, context.getString(2131951857)))
    // From this entry through entry 15 the fourth argument switches from false to true. The
    // colorful, marble, paper, terrazzo and two-tone lists below use the same split: eight false,
    // then seven true.
    list.add(PatternItem(9, false, "bg_fresco_9", true, 2131230930, context.getString(2131951857)))
    // Entry 10's fifth argument, 2131230917, is lower than entry 2's, and entries 10 to 15 fall
    // between entries 1 and 2. Ordering by that number would therefore not give 1 to 15.
    list.add(PatternItem(10, false, "bg_fresco_10", true, 2131230917, context.getString(2131951857)))
    list.add(PatternItem(11, false, "bg_fresco_11", true, 2131230918, context.getString(2131951857)))
    list.add(PatternItem(12, false, "bg_fresco_12", true, 2131230919, context.getString(2131951857)))
    list.add(PatternItem(13, false, "bg_fresco_13", true, 2131230920, context.getString(2131951857)))
    list.add(PatternItem(14, false, "bg_fresco_14", true, 2131230921, context.getString(2131951857)))
    list.add(PatternItem(15, false, "bg_fresco_15", true, 2131230922, context.getString(2131951857)))
    // The comparator is built with 0 and then passed to w_2 together with 3. The value w_2 returns
    // is what collectionSortWith receives.
    val comparator = FreeStatusComparator(0)
    // The cast to Iterable is checked at run time, but the PatternItem element type is not,
    // because generic types are erased on the JVM. A wrong element type would only fail later,
    // where an element is read as a PatternItem.
    val sorted = CollectionUtils.collectionSortWith(w_2(comparator, 3), list) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    // result, not list, is returned, so callers receive the new list that toArrayList fills from
    // sorted. Adding to list after this point would not change what is returned.
    CollectionUtils.toArrayList(sorted, result)
    return result
}

/**
 * Returns null for any count without a branch, so callers must check for null. Each branch creates
 * every TemplateItem anew, and through buildTemplateItem it opens and parses one JSON asset per
 * entry on the calling thread. Count 3 and count 4 each read 60 files, count 2 reads 55, count 5
 * reads 45 and count 1 reads 22.
 */
fun getCollageTemplates(activity: Activity, count: Int): ArrayList<TemplateItem>? {
    // Branches cover counts 1 to 20. Each one reads layouts from templates/img_number_<count>/ and
    // icons from collage_icon/<count>/. In every branch the first entry is the only one passed
    // isNew = true. Entries come back in the order written, because no sort runs here, unlike the
    // pattern lists.
    when(count) {
        1 -> {
            val list = ArrayList<TemplateItem>()
            // Count 1 holds 22 entries. Its first entry uses flags 320 (0x100 + 0x40), so it is
            // editable but not selectable. The first entry of every other branch uses 448 and is
            // also selectable.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_1/template29.json", "collage_icon/1/template29.png", true, false, 320))
            // Flags 480 sets all four bits. isNew and isPremium are forced to false, which matches
            // the false arguments, and the entry is both selectable and editable.
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_1/template30.json", "collage_icon/1/template30.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_1/template31.json", "collage_icon/1/template31.png", false, false, 480))
            // Flags 352 is 0x100 + 0x40 + 0x20, so this entry and the eleven that follow it with
            // 352 are editable but not selectable.
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_1/template32.json", "collage_icon/1/template32.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_1/template33.json", "collage_icon/1/template33.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_1/template35.json", "collage_icon/1/template35.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_1/template37.json", "collage_icon/1/template37.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_1/template39.json", "collage_icon/1/template39.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_1/template40.json", "collage_icon/1/template40.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_1/template41.json", "collage_icon/1/template41.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_1/template43.json", "collage_icon/1/template43.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_1/template44.json", "collage_icon/1/template44.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_1/template45.json", "collage_icon/1/template45.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_1/template48.json", "collage_icon/1/template48.png", false, false, 352))
            // From here to the end of this branch every entry passes isPremium = true with flags
            // 288 (0x100 + 0x20). 288 lacks 0x40, so the premium value is kept, and these entries
            // are editable but not selectable.
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_1/template28.json", "collage_icon/1/template28.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_1/template10.json", "collage_icon/1/template10.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_1/template42.json", "collage_icon/1/template42.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_1/template36.json", "collage_icon/1/template36.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_1/template46.json", "collage_icon/1/template46.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_1/template38.json", "collage_icon/1/template38.png", false, true, 288))
            // Tags jump from T1-20 to T1-33 and T1-35, and T1-15 loads template28.json. Tags are
            // labels only; nothing here ties them to the file number or requires them to be
            // consecutive.
            list.add(buildTemplateItem(activity, "T1-33", "templates/img_number_1/template47.json", "collage_icon/1/template47.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-35", "templates/img_number_1/template49.json", "collage_icon/1/template49.png", false, true, 288))
            return list
        }
        2 -> {
            val list = ArrayList<TemplateItem>()
            // Count 2 holds 55 entries, with premium and free entries mixed rather than grouped.
            // T1-16, the sixth entry, is premium while the entries around it are not.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_2/template1.json", "collage_icon/2/template1.png", true, false, 448))
            // Flags 96 is 0x40 + 0x20 only, so this entry and the others built with 96 are neither
            // selectable nor editable.
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_2/template19.json", "collage_icon/2/template19.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_2/template20.json", "collage_icon/2/template20.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_2/template21.json", "collage_icon/2/template21.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_2/template24.json", "collage_icon/2/template24.png", false, false, 96))
            // This premium entry uses 416 (0x100 + 0x80 + 0x20), so it is selectable and editable.
            // The 288 premium entries further down are editable only.
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_2/template3.json", "collage_icon/2/template3.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_2/template25.json", "collage_icon/2/template25.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_2/template29.json", "collage_icon/2/template29.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_2/template53.json", "collage_icon/2/template53.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_2/template54.json", "collage_icon/2/template54.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-63", "templates/img_number_2/template63.json", "collage_icon/2/template63.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-68", "templates/img_number_2/template68.json", "collage_icon/2/template68.png", false, false, 352))
            // T1-18 appears twice in this branch: here for template18.json, and again further down
            // for template42.json as a premium entry. The asset path, not the tag, tells the two
            // apart.
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_2/template18.json", "collage_icon/2/template18.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-74", "templates/img_number_2/template74.json", "collage_icon/2/template74.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-56", "templates/img_number_2/template56.json", "collage_icon/2/template56.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_2/template14.json", "collage_icon/2/template14.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-27", "templates/img_number_2/template27.json", "collage_icon/2/template27.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-34", "templates/img_number_2/template34.json", "collage_icon/2/template34.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-35", "templates/img_number_2/template35.json", "collage_icon/2/template35.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-40", "templates/img_number_2/template40.json", "collage_icon/2/template40.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_2/template28.json", "collage_icon/2/template28.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-49", "templates/img_number_2/template49.json", "collage_icon/2/template49.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-65", "templates/img_number_2/template65.json", "collage_icon/2/template65.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_2/template30.json", "collage_icon/2/template30.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_2/template48.json", "collage_icon/2/template48.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_2/template58.json", "collage_icon/2/template58.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-33", "templates/img_number_2/template33.json", "collage_icon/2/template33.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-57", "templates/img_number_2/template57.json", "collage_icon/2/template57.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-59", "templates/img_number_2/template59.json", "collage_icon/2/template59.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-70", "templates/img_number_2/template70.json", "collage_icon/2/template70.png", false, false, 352))
            // From here to the end of this branch all 25 entries are premium, built with 288, 416
            // or 32.
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_2/template47.json", "collage_icon/2/template47.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-71", "templates/img_number_2/template71.json", "collage_icon/2/template71.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-64", "templates/img_number_2/template64.json", "collage_icon/2/template64.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-69", "templates/img_number_2/template69.json", "collage_icon/2/template69.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-32", "templates/img_number_2/template32.json", "collage_icon/2/template32.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-43", "templates/img_number_2/template43.json", "collage_icon/2/template43.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-45", "templates/img_number_2/template45.json", "collage_icon/2/template45.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-46", "templates/img_number_2/template46.json", "collage_icon/2/template46.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-50", "templates/img_number_2/template50.json", "collage_icon/2/template50.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-51", "templates/img_number_2/template51.json", "collage_icon/2/template51.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-52", "templates/img_number_2/template52.json", "collage_icon/2/template52.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-55", "templates/img_number_2/template55.json", "collage_icon/2/template55.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-60", "templates/img_number_2/template60.json", "collage_icon/2/template60.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-61", "templates/img_number_2/template61.json", "collage_icon/2/template61.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-62", "templates/img_number_2/template62.json", "collage_icon/2/template62.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-66", "templates/img_number_2/template66.json", "collage_icon/2/template66.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-67", "templates/img_number_2/template67.json", "collage_icon/2/template67.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-72", "templates/img_number_2/template72.json", "collage_icon/2/template72.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-73", "templates/img_number_2/template73.json", "collage_icon/2/template73.png", false, true, 288))
            // Flags 416 is 0x100 + 0x80 + 0x20, so these three premium entries are selectable and
            // editable, unlike the 288 entries above them.
            list.add(buildTemplateItem(activity, "T1-44", "templates/img_number_2/template44.json", "collage_icon/2/template44.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-26", "templates/img_number_2/template26.json", "collage_icon/2/template26.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_2/template16.json", "collage_icon/2/template16.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_2/template42.json", "collage_icon/2/template42.png", false, true, 288))
            // Flags 32 carries only 0x20, so these last two premium entries are neither selectable
            // nor editable.
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_2/template38.json", "collage_icon/2/template38.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_2/template37.json", "collage_icon/2/template37.png", false, true, 32))
            return list
        }
        3 -> {
            val list = ArrayList<TemplateItem>()
            // Count 3 holds 60 entries, the joint largest list with count 4, so it costs the most
            // asset reads per call.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_3/template1.json", "collage_icon/3/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_3/template2.json", "collage_icon/3/template2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_3/template3.json", "collage_icon/3/template3.png", false, false, 480))
            // This is the second T1-3 in this branch, loading template3_2.json. Tags T1-4, T1-5,
            // T1-9, T1-10, T1-12, T1-14, T1-19 and T1-20 also appear twice here.
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_3/template3_2.json", "collage_icon/3/template3_2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_3/template4_2.json", "collage_icon/3/template4_2.png", false, false, 480))
            // The five 96 entries from here are neither selectable nor editable, and they sit
            // between the 480 group above and the premium group below.
            list.add(buildTemplateItem(activity, "T1-42", "templates/img_number_3/template42.json", "collage_icon/3/template42.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-43", "templates/img_number_3/template43.json", "collage_icon/3/template43.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-45", "templates/img_number_3/template45.json", "collage_icon/3/template45.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-46", "templates/img_number_3/template46.json", "collage_icon/3/template46.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-47", "templates/img_number_3/template47.json", "collage_icon/3/template47.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_3/template11.json", "collage_icon/3/template11.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_3/template12.json", "collage_icon/3/template12.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_3/template22.json", "collage_icon/3/template22.png", false, false, 96))
            // T1-5 is premium here (416), while the earlier T1-5 for template12.json is free, so
            // premium status cannot be derived from a tag.
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_3/template5_2.json", "collage_icon/3/template5_2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_3/template4.json", "collage_icon/3/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_3/template6.json", "collage_icon/3/template6.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_3/template5.json", "collage_icon/3/template5.png", false, true, 416))
            // Four premium entries built with 32 follow: premium, but neither selectable nor
            // editable.
            list.add(buildTemplateItem(activity, "T1-48", "templates/img_number_3/template48.json", "collage_icon/3/template48.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-52", "templates/img_number_3/template52.json", "collage_icon/3/template52.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-44", "templates/img_number_3/template44.json", "collage_icon/3/template44.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_3/template12_2.json", "collage_icon/3/template12_2.png", false, true, 32))
            // Free entries resume after the premium run. List order is the order written, so a
            // premium block can sit in the middle of a list.
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_3/template41.json", "collage_icon/3/template41.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_3/template14.json", "collage_icon/3/template14.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-56", "templates/img_number_3/template56.json", "collage_icon/3/template56.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-57", "templates/img_number_3/template57.json", "collage_icon/3/template57.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-58", "templates/img_number_3/template58.json", "collage_icon/3/template58.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_3/template7.json", "collage_icon/3/template7.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_3/template17.json", "collage_icon/3/template17.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_3/template9.json", "collage_icon/3/template9.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_3/template10.json", "collage_icon/3/template10.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_3/template24_2.json", "collage_icon/3/template24_2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_3/template23.json", "collage_icon/3/template23.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_3/template40.json", "collage_icon/3/template40.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_3/template54.json", "collage_icon/3/template54.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-26", "templates/img_number_3/template26.json", "collage_icon/3/template26.png", false, false, 352))
            // Premium again from here to the end of this branch, with 32, 288 and 416 mixed. Entry
            // by entry, those values decide whether an item can be selected or edited.
            list.add(buildTemplateItem(activity, "T1-49", "templates/img_number_3/template49.json", "collage_icon/3/template49.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-55", "templates/img_number_3/template55.json", "collage_icon/3/template55.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_3/template19.json", "collage_icon/3/template19.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-27", "templates/img_number_3/template27.json", "collage_icon/3/template27.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-28", "templates/img_number_3/template28.json", "collage_icon/3/template28.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-29", "templates/img_number_3/template29.json", "collage_icon/3/template29.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-30", "templates/img_number_3/template30.json", "collage_icon/3/template30.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-31", "templates/img_number_3/template31.json", "collage_icon/3/template31.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-32", "templates/img_number_3/template32.json", "collage_icon/3/template32.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-33", "templates/img_number_3/template33.json", "collage_icon/3/template33.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-34", "templates/img_number_3/template34.json", "collage_icon/3/template34.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-36", "templates/img_number_3/template36.json", "collage_icon/3/template36.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-50", "templates/img_number_3/template50.json", "collage_icon/3/template50.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-51", "templates/img_number_3/template51.json", "collage_icon/3/template51.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-53", "templates/img_number_3/template53.json", "collage_icon/3/template53.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_3/template20.json", "collage_icon/3/template20.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-21", "templates/img_number_3/template21.json", "collage_icon/3/template21.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-23", "templates/img_number_3/template23_2.json", "collage_icon/3/template23_2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-24", "templates/img_number_3/template24.json", "collage_icon/3/template24.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-25", "templates/img_number_3/template25.json", "collage_icon/3/template25.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-38", "templates/img_number_3/template38.json", "collage_icon/3/template38.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_3/template18.json", "collage_icon/3/template18.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_3/template35.json", "collage_icon/3/template35.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_3/template37.json", "collage_icon/3/template37.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_3/template39.json", "collage_icon/3/template39.png", false, true, 288))
            return list
        }
        4 -> {
            val list = ArrayList<TemplateItem>()
            // Count 4 holds 60 entries. The 448 entry is followed by six free entries built with
            // 480.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_4/template1.json", "collage_icon/4/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_4/template7.json", "collage_icon/4/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_4/template24.json", "collage_icon/4/template24.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-28", "templates/img_number_4/template28.json", "collage_icon/4/template28.png", false, false, 480))
            // This is the second T1-3 in this branch, after the one for template24.json. T1-4,
            // T1-6, T1-8, T1-17, T1-19, T1-20 and T1-60 also appear twice.
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_4/template3.json", "collage_icon/4/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_4/template6.json", "collage_icon/4/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_4/template8.json", "collage_icon/4/template8.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-31", "templates/img_number_4/template31.json", "collage_icon/4/template31.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_4/template12.json", "collage_icon/4/template12.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_4/template13.json", "collage_icon/4/template13.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_4/template4.json", "collage_icon/4/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-26", "templates/img_number_4/template26.json", "collage_icon/4/template26.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-27", "templates/img_number_4/template27.json", "collage_icon/4/template27.png", false, true, 416))
            // A premium entry with 32 sits between 416 entries, so even inside one premium run
            // selectable and editable change from entry to entry.
            list.add(buildTemplateItem(activity, "T1-30", "templates/img_number_4/template30.json", "collage_icon/4/template30.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_4/template2.json", "collage_icon/4/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_4/template5.json", "collage_icon/4/template5.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_4/template25.json", "collage_icon/4/template25.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-32", "templates/img_number_4/template32.json", "collage_icon/4/template32.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-59", "templates/img_number_4/template59.json", "collage_icon/4/template59.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-60", "templates/img_number_4/template60.json", "collage_icon/4/template60.png", false, false, 96))
            // This line and the one above both carry tag T1-60, but they load template60.json and
            // template62.json respectively.
            list.add(buildTemplateItem(activity, "T1-60", "templates/img_number_4/template62.json", "collage_icon/4/template62.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_4/template14.json", "collage_icon/4/template14.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_4/template16.json", "collage_icon/4/template16.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_4/template23.json", "collage_icon/4/template23.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_4/template35_2.json", "collage_icon/4/template35_2.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_4/template18.json", "collage_icon/4/template18.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_4/template29.json", "collage_icon/4/template29.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-56", "templates/img_number_4/template56.json", "collage_icon/4/template56.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-36", "templates/img_number_4/template36.json", "collage_icon/4/template36.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_4/template43.json", "collage_icon/4/template43.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_4/template44.json", "collage_icon/4/template44.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_4/template55.json", "collage_icon/4/template55.png", false, false, 352))
            // Three premium 32 entries open the closing premium run. Everything after them is
            // premium, built with 288 or 416.
            list.add(buildTemplateItem(activity, "T1-33", "templates/img_number_4/template33.json", "collage_icon/4/template33.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-34", "templates/img_number_4/template34.json", "collage_icon/4/template34.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-35", "templates/img_number_4/template35.json", "collage_icon/4/template35.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_4/template17.json", "collage_icon/4/template17.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_4/template19.json", "collage_icon/4/template19.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_4/template20.json", "collage_icon/4/template20.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-21", "templates/img_number_4/template21.json", "collage_icon/4/template21.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-22", "templates/img_number_4/template22.json", "collage_icon/4/template22.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-37", "templates/img_number_4/template37.json", "collage_icon/4/template37.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-39", "templates/img_number_4/template39.json", "collage_icon/4/template39.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-40", "templates/img_number_4/template40.json", "collage_icon/4/template40.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-41", "templates/img_number_4/template41.json", "collage_icon/4/template41.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-45", "templates/img_number_4/template45.json", "collage_icon/4/template45.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-46", "templates/img_number_4/template46.json", "collage_icon/4/template46.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-47", "templates/img_number_4/template47.json", "collage_icon/4/template47.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-48", "templates/img_number_4/template48.json", "collage_icon/4/template48.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-49", "templates/img_number_4/template49.json", "collage_icon/4/template49.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-50", "templates/img_number_4/template50.json", "collage_icon/4/template50.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-51", "templates/img_number_4/template51.json", "collage_icon/4/template51.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-52", "templates/img_number_4/template52.json", "collage_icon/4/template52.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-53", "templates/img_number_4/template53.json", "collage_icon/4/template53.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-54", "templates/img_number_4/template54.json", "collage_icon/4/template54.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-57", "templates/img_number_4/template57.json", "collage_icon/4/template57.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-42", "templates/img_number_4/template42.json", "collage_icon/4/template42.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-58", "templates/img_number_4/template58.json", "collage_icon/4/template58.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_4/template38.json", "collage_icon/4/template38.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_4/template10.json", "collage_icon/4/template10.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_4/template9.json", "collage_icon/4/template9.png", false, true, 288))
            return list
        }
        5 -> {
            val list = ArrayList<TemplateItem>()
            // Count 5 holds 45 entries. Its first entry loads template4.json, so a branch's first
            // entry is not always template1.json.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_5/template4.json", "collage_icon/5/template4.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_5/template6.json", "collage_icon/5/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_5/template19.json", "collage_icon/5/template19.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_5/template27.json", "collage_icon/5/template27.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-21", "templates/img_number_5/template23.json", "collage_icon/5/template23.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-26", "templates/img_number_5/template28.json", "collage_icon/5/template28.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_5/template12.json", "collage_icon/5/template12.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_5/template13.json", "collage_icon/5/template13.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_5/template14.json", "collage_icon/5/template14.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_5/template1.json", "collage_icon/5/template1.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_5/template8.json", "collage_icon/5/template8.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_5/template9.json", "collage_icon/5/template9.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_5/template10.json", "collage_icon/5/template10.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_5/template11.json", "collage_icon/5/template11.png", false, true, 416))
            // T1-2 appears again, now premium with 416, while the earlier T1-2 (template6.json) is
            // free. T1-3, T1-5, T1-7, T1-15, T1-16, T1-18 and T1-20 also appear twice in this
            // branch.
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_5/template2.json", "collage_icon/5/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_5/template3.json", "collage_icon/5/template3.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_5/template5.json", "collage_icon/5/template5.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_5/template7.json", "collage_icon/5/template7.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_5/template20.json", "collage_icon/5/template20.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_5/template22.json", "collage_icon/5/template22.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-23", "templates/img_number_5/template25.json", "collage_icon/5/template25.png", false, true, 416))
            // Free again from here. T1-5 now loads template26.json with flags 96, after a premium
            // T1-5 above.
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_5/template26.json", "collage_icon/5/template26.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_5/template45.json", "collage_icon/5/template45.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_5/template15.json", "collage_icon/5/template15.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_5/template18.json", "collage_icon/5/template18.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_5/template21.json", "collage_icon/5/template21.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_5/template35.json", "collage_icon/5/template35.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_5/template39.json", "collage_icon/5/template39.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_5/template16.json", "collage_icon/5/template16.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-41", "templates/img_number_5/template42.json", "collage_icon/5/template42.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_5/template17.json", "collage_icon/5/template17.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-31", "templates/img_number_5/template33.json", "collage_icon/5/template33.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-32", "templates/img_number_5/template34.json", "collage_icon/5/template34.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-36", "templates/img_number_5/template37.json", "collage_icon/5/template37.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-37", "templates/img_number_5/template38.json", "collage_icon/5/template38.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-39", "templates/img_number_5/template40.json", "collage_icon/5/template40.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_5/template43.json", "collage_icon/5/template43.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-43", "templates/img_number_5/template44.json", "collage_icon/5/template44.png", false, true, 288))
            // Three entries with flags 32 sit among the 288 and 416 premium entries, and these
            // three are neither selectable nor editable.
            list.add(buildTemplateItem(activity, "T1-22", "templates/img_number_5/template24.json", "collage_icon/5/template24.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-27", "templates/img_number_5/template29.json", "collage_icon/5/template29.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-28", "templates/img_number_5/template30.json", "collage_icon/5/template30.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-29", "templates/img_number_5/template31.json", "collage_icon/5/template31.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-30", "templates/img_number_5/template32.json", "collage_icon/5/template32.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-35", "templates/img_number_5/template36.json", "collage_icon/5/template36.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-40", "templates/img_number_5/template41.json", "collage_icon/5/template41.png", false, true, 288))
            return list
        }
        6 -> {
            val list = ArrayList<TemplateItem>()
            // Count 6 holds 27 entries: the 448 entry, then seven free 480 entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_6/template1.json", "collage_icon/6/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_6/template3.json", "collage_icon/6/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_6/template5.json", "collage_icon/6/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_6/template6.json", "collage_icon/6/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_6/template7.json", "collage_icon/6/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_6/template9.json", "collage_icon/6/template9.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_6/template10.json", "collage_icon/6/template10.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_6/template19.json", "collage_icon/6/template19.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_6/template2.json", "collage_icon/6/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_6/template4.json", "collage_icon/6/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_6/template18.json", "collage_icon/6/template18.png", false, true, 416))
            // T1-8 is premium here, and the next entry reuses T1-8 for a free entry built with 96.
            // T1-10, T1-14 and T1-20 also appear twice in this branch.
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_6/template8.json", "collage_icon/6/template8.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_6/template11.json", "collage_icon/6/template11.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_6/template12.json", "collage_icon/6/template12.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_6/template15.json", "collage_icon/6/template15.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_6/template16.json", "collage_icon/6/template16.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_6/template23.json", "collage_icon/6/template23.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_6/template13.json", "collage_icon/6/template13.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_6/template22.json", "collage_icon/6/template22.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_6/template27.json", "collage_icon/6/template27.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_6/template14.json", "collage_icon/6/template14.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-24", "templates/img_number_6/template24.json", "collage_icon/6/template24.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_6/template20.json", "collage_icon/6/template20.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-21", "templates/img_number_6/template21.json", "collage_icon/6/template21.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-26", "templates/img_number_6/template26.json", "collage_icon/6/template26.png", false, true, 288))
            // The one 32 entry in this branch sits among the 288 premium entries, so it alone of
            // the premium ones cannot be edited.
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_6/template17.json", "collage_icon/6/template17.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_6/template25.json", "collage_icon/6/template25.png", false, true, 288))
            return list
        }
        7 -> {
            val list = ArrayList<TemplateItem>()
            // Count 7 holds 31 entries: the 448 entry, then nine free 480 entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_7/template1.json", "collage_icon/7/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_7/template7.json", "collage_icon/7/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_7/template8.json", "collage_icon/7/template8.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_7/template14.json", "collage_icon/7/template14.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_7/template15.json", "collage_icon/7/template15.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_7/template16.json", "collage_icon/7/template16.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_7/template19.json", "collage_icon/7/template19.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_7/template22.json", "collage_icon/7/template22.png", false, false, 480))
            // These two free 480 entries reuse tags T1-4 and T1-17, which appear again elsewhere
            // in this branch. T1-3, T1-5, T1-9 and T1-20 repeat here as well.
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_7/template4.json", "collage_icon/7/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_7/template17.json", "collage_icon/7/template17.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_7/template2.json", "collage_icon/7/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_7/template6.json", "collage_icon/7/template6.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_7/template13.json", "collage_icon/7/template13.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_7/template18.json", "collage_icon/7/template18.png", false, true, 416))
            // A single premium 32 entry inside a run of 416 entries. It is neither selectable nor
            // editable, and its tag T1-17 is also used by the free template17.json entry above.
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_7/template23.json", "collage_icon/7/template23.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_7/template3.json", "collage_icon/7/template3.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_7/template5.json", "collage_icon/7/template5.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_7/template20.json", "collage_icon/7/template20.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-21", "templates/img_number_7/template21.json", "collage_icon/7/template21.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_7/template10.json", "collage_icon/7/template10.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_7/template11.json", "collage_icon/7/template11.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_7/template24.json", "collage_icon/7/template24.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_7/template30.json", "collage_icon/7/template30.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_7/template9.json", "collage_icon/7/template9.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-31", "templates/img_number_7/template31.json", "collage_icon/7/template31.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-26", "templates/img_number_7/template26.json", "collage_icon/7/template26.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-29", "templates/img_number_7/template29.json", "collage_icon/7/template29.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-27", "templates/img_number_7/template27.json", "collage_icon/7/template27.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_7/template12.json", "collage_icon/7/template12.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_7/template25.json", "collage_icon/7/template25.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_7/template28.json", "collage_icon/7/template28.png", false, true, 288))
            return list
        }
        8 -> {
            val list = ArrayList<TemplateItem>()
            // Count 8 holds 27 entries and starts from template2.json: the 448 entry, seven free
            // 480 entries, then eleven premium 416 entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_8/template2.json", "collage_icon/8/template2.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_8/template3.json", "collage_icon/8/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_8/template5.json", "collage_icon/8/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_8/template6.json", "collage_icon/8/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_8/template7.json", "collage_icon/8/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_8/template15.json", "collage_icon/8/template15.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_8/template19.json", "collage_icon/8/template19.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_8/template20.json", "collage_icon/8/template20.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_8/template4.json", "collage_icon/8/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_8/template10.json", "collage_icon/8/template10.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_8/template18.json", "collage_icon/8/template18.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-21", "templates/img_number_8/template21.json", "collage_icon/8/template21.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_8/template1.json", "collage_icon/8/template1.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_8/template22.json", "collage_icon/8/template22.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_8/template17.json", "collage_icon/8/template17.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_8/template14.json", "collage_icon/8/template14.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_8/template13.json", "collage_icon/8/template13.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_8/template16.json", "collage_icon/8/template16.png", false, true, 416))
            // This is the second premium T1-18 in this branch; the other loads template18.json.
            // T1-4, T1-10 and T1-12 also appear twice.
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_8/template9.json", "collage_icon/8/template9.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_8/template8.json", "collage_icon/8/template8.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_8/template23.json", "collage_icon/8/template23.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_8/template26.json", "collage_icon/8/template26.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_8/template12.json", "collage_icon/8/template12.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-24", "templates/img_number_8/template24.json", "collage_icon/8/template24.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-27", "templates/img_number_8/template27.json", "collage_icon/8/template27.png", false, false, 352))
            // The 32 entry is premium but neither selectable nor editable, unlike the 288 entry
            // after it, which can be edited.
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_8/template11.json", "collage_icon/8/template11.png", false, true, 32))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_8/template25.json", "collage_icon/8/template25.png", false, true, 288))
            return list
        }
        9 -> {
            val list = ArrayList<TemplateItem>()
            // Count 9 holds 25 entries and starts from template6.json: the 448 entry, seven free
            // 480 entries, then nine premium 416 entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_9/template6.json", "collage_icon/9/template6.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_9/template7.json", "collage_icon/9/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_9/template12.json", "collage_icon/9/template12.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_9/template13.json", "collage_icon/9/template13.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_9/template14.json", "collage_icon/9/template14.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_9/template16.json", "collage_icon/9/template16.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_9/template18.json", "collage_icon/9/template18.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_9/template19.json", "collage_icon/9/template19.png", false, false, 480))
            // T1-2 returns as a premium 416 entry loading template2.json, while the free T1-2
            // above loads template7.json.
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_9/template2.json", "collage_icon/9/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_9/template11.json", "collage_icon/9/template11.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_9/template1.json", "collage_icon/9/template1.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_9/template3.json", "collage_icon/9/template3.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_9/template4.json", "collage_icon/9/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_9/template5.json", "collage_icon/9/template5.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_9/template17.json", "collage_icon/9/template17.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_9/template15.json", "collage_icon/9/template15.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_9/template10.json", "collage_icon/9/template10.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_9/template8.json", "collage_icon/9/template8.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_9/template9.json", "collage_icon/9/template9.png", false, false, 96))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_9/template21.json", "collage_icon/9/template21.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_9/template23.json", "collage_icon/9/template23.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_9/template22.json", "collage_icon/9/template22.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-23", "templates/img_number_9/template25.json", "collage_icon/9/template25.png", false, false, 352))
            // The last two entries reuse T1-20 and T1-18, each already used once in this branch,
            // and both are editable-only premium entries.
            list.add(buildTemplateItem(activity, "T1-20", "templates/img_number_9/template24.json", "collage_icon/9/template24.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_9/template20.json", "collage_icon/9/template20.png", false, true, 288))
            return list
        }
        10 -> {
            val list = ArrayList<TemplateItem>()
            // Count 10 holds 19 entries with no repeated tag. The 448 entry and seven 480 entries
            // come first, then six premium 416 entries, three free 352 entries and two premium 288
            // entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_10/template1.json", "collage_icon/10/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_10/template2.json", "collage_icon/10/template2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_10/template3.json", "collage_icon/10/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_10/template12.json", "collage_icon/10/template12.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_10/template13.json", "collage_icon/10/template13.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_10/template14.json", "collage_icon/10/template14.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_10/template15.json", "collage_icon/10/template15.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_10/template16.json", "collage_icon/10/template16.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-12", "templates/img_number_10/template7.json", "collage_icon/10/template7.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-13", "templates/img_number_10/template4.json", "collage_icon/10/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-14", "templates/img_number_10/template5.json", "collage_icon/10/template5.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-15", "templates/img_number_10/template6.json", "collage_icon/10/template6.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-16", "templates/img_number_10/template8.json", "collage_icon/10/template8.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-17", "templates/img_number_10/template10.json", "collage_icon/10/template10.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_10/template9.json", "collage_icon/10/template9.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_10/template11.json", "collage_icon/10/template11.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-11", "templates/img_number_10/template17.json", "collage_icon/10/template17.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-18", "templates/img_number_10/template18.json", "collage_icon/10/template18.png", false, true, 288))
            list.add(buildTemplateItem(activity, "T1-19", "templates/img_number_10/template19.json", "collage_icon/10/template19.png", false, true, 288))
            return list
        }
        11 -> {
            val list = ArrayList<TemplateItem>()
            // Count 11 holds 8 entries: the 448 entry, four free 480 entries, two premium 416
            // entries, and one free 352 entry last.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_11/template1.json", "collage_icon/11/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_11/template2.json", "collage_icon/11/template2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_11/template3.json", "collage_icon/11/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_11/template4.json", "collage_icon/11/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_11/template8.json", "collage_icon/11/template8.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_11/template5.json", "collage_icon/11/template5.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_11/template7.json", "collage_icon/11/template7.png", false, true, 416))
            // T1-6 comes after T1-7 and T1-8, because this free 352 entry is placed after the two
            // premium ones. Tag numbers do not follow list order.
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_11/template6.json", "collage_icon/11/template6.png", false, false, 352))
            return list
        }
        12 -> {
            val list = ArrayList<TemplateItem>()
            // Count 12 holds 10 entries and starts from template3.json.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_12/template3.json", "collage_icon/12/template3.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_12/template4.json", "collage_icon/12/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_12/template5.json", "collage_icon/12/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_12/template7.json", "collage_icon/12/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_12/template9.json", "collage_icon/12/template9.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_12/template10.json", "collage_icon/12/template10.png", false, false, 480))
            // T1-7 is free and built with 352, so it is editable only. It sits just before the
            // three premium 416 entries that close the list.
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_12/template6.json", "collage_icon/12/template6.png", false, false, 352))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_12/template1.json", "collage_icon/12/template1.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_12/template2.json", "collage_icon/12/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-10", "templates/img_number_12/template8.json", "collage_icon/12/template8.png", false, true, 416))
            return list
        }
        13 -> {
            val list = ArrayList<TemplateItem>()
            // Count 13 has the same layout as count 11: 448, four 480, two 416, then one free 352
            // entry last.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_13/template2.json", "collage_icon/13/template2.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_13/template3.json", "collage_icon/13/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_13/template4.json", "collage_icon/13/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_13/template5.json", "collage_icon/13/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_13/template8.json", "collage_icon/13/template8.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_13/template7.json", "collage_icon/13/template7.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_13/template1.json", "collage_icon/13/template1.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_13/template6.json", "collage_icon/13/template6.png", false, false, 352))
            return list
        }
        14 -> {
            val list = ArrayList<TemplateItem>()
            // Count 14 holds 8 entries, all tags distinct: the 448 entry, five free 480 entries
            // and two premium 416 entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_14/template2.json", "collage_icon/14/template2.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_14/template3.json", "collage_icon/14/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_14/template4.json", "collage_icon/14/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_14/template5.json", "collage_icon/14/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_14/template6.json", "collage_icon/14/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_14/template7.json", "collage_icon/14/template7.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_14/template8.json", "collage_icon/14/template8.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_14/template1.json", "collage_icon/14/template1.png", false, true, 416))
            return list
        }
        15 -> {
            val list = ArrayList<TemplateItem>()
            // Count 15 has the same 1 + 5 + 2 layout as count 14, with its premium entries loading
            // template1.json and template7.json.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_15/template2.json", "collage_icon/15/template2.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_15/template3.json", "collage_icon/15/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_15/template4.json", "collage_icon/15/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_15/template5.json", "collage_icon/15/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_15/template6.json", "collage_icon/15/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_15/template8.json", "collage_icon/15/template8.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_15/template1.json", "collage_icon/15/template1.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_15/template7.json", "collage_icon/15/template7.png", false, true, 416))
            return list
        }
        16 -> {
            val list = ArrayList<TemplateItem>()
            // Count 16 holds 8 entries: 448, four 480, two 416, and a last premium entry built
            // with 288. That last entry is editable but not selectable.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_16/template1.json", "collage_icon/16/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_16/template3.json", "collage_icon/16/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_16/template4.json", "collage_icon/16/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_16/template5.json", "collage_icon/16/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_16/template8.json", "collage_icon/16/template8.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_16/template2.json", "collage_icon/16/template2.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_16/template7.json", "collage_icon/16/template7.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_16/template6.json", "collage_icon/16/template6.png", false, true, 288))
            return list
        }
        17 -> {
            val list = ArrayList<TemplateItem>()
            // Count 17 holds 9 entries: 448, six free 480 entries and two premium 416 entries.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_17/template1.json", "collage_icon/17/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_17/template2.json", "collage_icon/17/template2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_17/template3.json", "collage_icon/17/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_17/template4.json", "collage_icon/17/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_17/template5.json", "collage_icon/17/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-6", "templates/img_number_17/template6.json", "collage_icon/17/template6.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-7", "templates/img_number_17/template9.json", "collage_icon/17/template9.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-8", "templates/img_number_17/template8.json", "collage_icon/17/template8.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-9", "templates/img_number_17/template7.json", "collage_icon/17/template7.png", false, true, 416))
            return list
        }
        18 -> {
            val list = ArrayList<TemplateItem>()
            // Count 18 holds 5 entries: 448, three free 480 entries and one premium 416 entry
            // last.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_18/template2.json", "collage_icon/18/template2.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_18/template3.json", "collage_icon/18/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_18/template4.json", "collage_icon/18/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_18/template5.json", "collage_icon/18/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_18/template1.json", "collage_icon/18/template1.png", false, true, 416))
            return list
        }
        19 -> {
            val list = ArrayList<TemplateItem>()
            // Count 19 has the same 1 + 3 + 1 layout as count 18, with template2.json as its only
            // premium entry.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_19/template1.json", "collage_icon/19/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_19/template3.json", "collage_icon/19/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_19/template4.json", "collage_icon/19/template4.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_19/template5.json", "collage_icon/19/template5.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_19/template2.json", "collage_icon/19/template2.png", false, true, 416))
            return list
        }
        20 -> {
            val list = ArrayList<TemplateItem>()
            // Count 20 holds 5 entries: 448, two free 480 entries and two premium 416 entries, the
            // smallest count of free 480 entries of any branch.
            list.add(buildTemplateItem(activity, "T1-1", "templates/img_number_20/template1.json", "collage_icon/20/template1.png", true, false, 448))
            list.add(buildTemplateItem(activity, "T1-2", "templates/img_number_20/template2.json", "collage_icon/20/template2.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-3", "templates/img_number_20/template3.json", "collage_icon/20/template3.png", false, false, 480))
            list.add(buildTemplateItem(activity, "T1-4", "templates/img_number_20/template4.json", "collage_icon/20/template4.png", false, true, 416))
            list.add(buildTemplateItem(activity, "T1-5", "templates/img_number_20/template5.json", "collage_icon/20/template5.png", false, true, 416))
            return list
        }
        else -> {
            // Any other count, including 0, negative numbers and anything above 20, gives null
            // rather than an empty list, so a caller that indexes the result without a null check
            // will throw.
            return null
        }
    }
}

/**
 * Returns FilterItem entries, not GridItem ones: 87 in total, unsorted. Entry 0 is built with the
 * positional true and isFree = true. The next twelve are free. Then come 74 paid entries,
 * grouped by family (retro, eternal, cool, classy, basic, achromic) in suffix order, each group
 * skipping the suffixes already listed as free. For example, retro_12 and retro_18 are free,
 * so the paid retro run skips them.
 */
fun getGridItems(): ArrayList<FilterItem> {
    // Entries go straight into the list that is returned. No sort runs here, unlike
    // getBorderPatternFilters, so each entry's index is fixed by the order of these lines.
    val createFilters = ArrayList<FilterItem>()
    // The first entry passes only the positional first parameter and isFree, with no image or
    // name; getBorderPatternFilters opens with the same form. Here the order written is the order
    // returned, so it stays at index 0.
    createFilters.add(FilterItem(true, isFree = true))
    // With entry 0 in front, the twelve free filters sit at indices 1 to 12 and the paid ones at
    // 13 to 86. Inserting a line anywhere here shifts every later index by one.
    createFilters.add(FilterItem(drawable = 2131231177, filterName = "filter_retro_12", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231183, filterName = "filter_retro_18", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231168, filterName = "filter_eternal_4", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231171, filterName = "filter_eternal_7", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231158, filterName = "filter_cool_6", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231152, filterName = "filter_cool_14", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231141, filterName = "filter_classy_4", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231137, filterName = "filter_classy_12", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231124, filterName = "filter_basic_1", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231129, filterName = "filter_basic_5", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231116, filterName = "filter_achromic_2", isFree = true))
    createFilters.add(FilterItem(drawable = 2131231120, filterName = "filter_achromic_6", isFree = true))
    // The drawable numbers do not rise with the name suffix: filter_retro_1 uses 2131231174 while
    // filter_retro_10 uses 2131231175. Each name-to-drawable pairing is fixed only by its own
    // line.
    createFilters.add(FilterItem(drawable = 2131231174, filterName = "filter_retro_1", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231185, filterName = "filter_retro_2", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231188, filterName = "filter_retro_3", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231189, filterName = "filter_retro_4", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231190, filterName = "filter_retro_5", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231191, filterName = "filter_retro_6", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231192, filterName = "filter_retro_7", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231193, filterName = "filter_retro_8", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231194, filterName = "filter_retro_9", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231175, filterName = "filter_retro_10", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231176, filterName = "filter_retro_11", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231178, filterName = "filter_retro_13", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231179, filterName = "filter_retro_14", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231180, filterName = "filter_retro_15", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231181, filterName = "filter_retro_16", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231182, filterName = "filter_retro_17", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231184, filterName = "filter_retro_19", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231186, filterName = "filter_retro_20", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231187, filterName = "filter_retro_21", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231162, filterName = "filter_eternal_1", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231166, filterName = "filter_eternal_2", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231167, filterName = "filter_eternal_3", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231169, filterName = "filter_eternal_5", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231170, filterName = "filter_eternal_6", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231172, filterName = "filter_eternal_8", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231173, filterName = "filter_eternal_9", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231163, filterName = "filter_eternal_10", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231164, filterName = "filter_eternal_11", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231165, filterName = "filter_eternal_12", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231147, filterName = "filter_cool_1", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231154, filterName = "filter_cool_2", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231155, filterName = "filter_cool_3", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231156, filterName = "filter_cool_4", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231157, filterName = "filter_cool_5", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231159, filterName = "filter_cool_7", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231160, filterName = "filter_cool_8", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231161, filterName = "filter_cool_9", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231148, filterName = "filter_cool_10", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231149, filterName = "filter_cool_11", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231150, filterName = "filter_cool_12", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231151, filterName = "filter_cool_13", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231153, filterName = "filter_cool_15", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231134, filterName = "filter_classy_1", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231139, filterName = "filter_classy_2", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231140, filterName = "filter_classy_3", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231142, filterName = "filter_classy_5", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231143, filterName = "filter_classy_6", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231144, filterName = "filter_classy_7", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231145, filterName = "filter_classy_8", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231146, filterName = "filter_classy_9", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231135, filterName = "filter_classy_10", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231136, filterName = "filter_classy_11", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231138, filterName = "filter_classy_13", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231126, filterName = "filter_basic_2", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231127, filterName = "filter_basic_3", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231128, filterName = "filter_basic_4", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231130, filterName = "filter_basic_6", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231131, filterName = "filter_basic_7", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231132, filterName = "filter_basic_8", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231133, filterName = "filter_basic_9", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231125, filterName = "filter_basic_10", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231109, filterName = "filter_achromic_1", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231117, filterName = "filter_achromic_3", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231118, filterName = "filter_achromic_4", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231119, filterName = "filter_achromic_5", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231121, filterName = "filter_achromic_7", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231122, filterName = "filter_achromic_8", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231123, filterName = "filter_achromic_9", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231110, filterName = "filter_achromic_10", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231111, filterName = "filter_achromic_11", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231112, filterName = "filter_achromic_12", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231113, filterName = "filter_achromic_13", isFree = false))
    createFilters.add(FilterItem(drawable = 2131231114, filterName = "filter_achromic_14", isFree = false))
    // filter_achromic_15 is the last entry, at index 86, which makes 87 entries in all.
    createFilters.add(FilterItem(drawable = 2131231115, filterName = "filter_achromic_15", isFree = false))
    return createFilters
}

/**
 * Returns 20 GridItem entries in the order written, with no sort.
 */
fun getSplitGridItems(): ArrayList<GridItem> {
    val items = ArrayList<GridItem>()
    // Ids run from 1 to 20, one more than each list index. In the first ten entries the label is
    // 3X followed by the fourth argument, and the fifth argument is 3 throughout.
    items.add(GridItem(1, "3X1", false, 1, 3))
    // Only 3X2 passes true as the third argument; every other entry, in both groups, passes false.
    items.add(GridItem(2, "3X2", true, 2, 3))
    items.add(GridItem(3, "3X3", false, 3, 3))
    items.add(GridItem(4, "3X4", false, 4, 3))
    items.add(GridItem(5, "3X5", false, 5, 3))
    items.add(GridItem(6, "3X6", false, 6, 3))
    items.add(GridItem(7, "3X7", false, 7, 3))
    items.add(GridItem(8, "3X8", false, 8, 3))
    items.add(GridItem(9, "3X9", false, 9, 3))
    items.add(GridItem(10, "3X10", false, 10, 3))
    // The second ten entries repeat the first ten's fourth and fifth arguments (1 to 10, and 3)
    // and add true and false as two further arguments. Apart from the id and the label, those
    // trailing arguments are all that set a 2XN entry apart from its 3XN twin.
    items.add(GridItem(11, "2X1", false, 1, 3, true, false))
    items.add(GridItem(12, "2X2", false, 2, 3, true, false))
    items.add(GridItem(13, "2X3", false, 3, 3, true, false))
    items.add(GridItem(14, "2X4", false, 4, 3, true, false))
    items.add(GridItem(15, "2X5", false, 5, 3, true, false))
    items.add(GridItem(16, "2X6", false, 6, 3, true, false))
    items.add(GridItem(17, "2X7", false, 7, 3, true, false))
    items.add(GridItem(18, "2X8", false, 8, 3, true, false))
    items.add(GridItem(19, "2X9", false, 9, 3, true, false))
    items.add(GridItem(20, "2X10", false, 10, 3, true, false))
    return items
}

/**
 * Builds 51 entries: one entry built positionally, then border_pattern_1 to border_pattern_50. In
 * every named entry, imageRes and iconRes are the same resource. The drawable ids line up with
 * getBackPatterns entry for entry. The free set here (1, 5, 11, 15, 29, 30, 32, 33, 48, 50) is
 * exactly the set of backPt entries that pass true in the fourth argument there. Editing one list
 * without the other makes the two diverge.
 */
fun getBorderPatternFilters(): ArrayList<FilterItem> {
    // Unlike getGridItems, this list is sorted before it is returned. After the sort, index 0 need
    // not hold the positional entry added first.
    val filters = ArrayList<FilterItem>()
    filters.add(FilterItem(true, isFree = true))
    // Only drawable, thumbDrawable, filterName and isFree are named here, so every other
    // FilterItem parameter takes whatever FilterItem supplies when it is not passed. The same
    // holds for each border_pattern_N line below.
    filters.add(FilterItem(drawable = 2131231004, thumbDrawable = 2131231004, filterName = "border_pattern_1", isFree = true))
    filters.add(FilterItem(drawable = 2131231015, thumbDrawable = 2131231015, filterName = "border_pattern_2", isFree = false))
    filters.add(FilterItem(drawable = 2131231026, thumbDrawable = 2131231026, filterName = "border_pattern_3", isFree = false))
    filters.add(FilterItem(drawable = 2131231037, thumbDrawable = 2131231037, filterName = "border_pattern_4", isFree = false))
    filters.add(FilterItem(drawable = 2131231048, thumbDrawable = 2131231048, filterName = "border_pattern_5", isFree = true))
    filters.add(FilterItem(drawable = 2131231050, thumbDrawable = 2131231050, filterName = "border_pattern_6", isFree = false))
    filters.add(FilterItem(drawable = 2131231051, thumbDrawable = 2131231051, filterName = "border_pattern_7", isFree = false))
    filters.add(FilterItem(drawable = 2131231052, thumbDrawable = 2131231052, filterName = "border_pattern_8", isFree = false))
    filters.add(FilterItem(drawable = 2131231053, thumbDrawable = 2131231053, filterName = "border_pattern_9", isFree = false))
    filters.add(FilterItem(drawable = 2131231005, thumbDrawable = 2131231005, filterName = "border_pattern_10", isFree = false))
    filters.add(FilterItem(drawable = 2131231006, thumbDrawable = 2131231006, filterName = "border_pattern_11", isFree = true))
    filters.add(FilterItem(drawable = 2131231007, thumbDrawable = 2131231007, filterName = "border_pattern_12", isFree = false))
    filters.add(FilterItem(drawable = 2131231008, thumbDrawable = 2131231008, filterName = "border_pattern_13", isFree = false))
    filters.add(FilterItem(drawable = 2131231009, thumbDrawable = 2131231009, filterName = "border_pattern_14", isFree = false))
    filters.add(FilterItem(drawable = 2131231010, thumbDrawable = 2131231010, filterName = "border_pattern_15", isFree = true))
    filters.add(FilterItem(drawable = 2131231011, thumbDrawable = 2131231011, filterName = "border_pattern_16", isFree = false))
    filters.add(FilterItem(drawable = 2131231012, thumbDrawable = 2131231012, filterName = "border_pattern_17", isFree = false))
    filters.add(FilterItem(drawable = 2131231013, thumbDrawable = 2131231013, filterName = "border_pattern_18", isFree = false))
    filters.add(FilterItem(drawable = 2131231014, thumbDrawable = 2131231014, filterName = "border_pattern_19", isFree = false))
    filters.add(FilterItem(drawable = 2131231016, thumbDrawable = 2131231016, filterName = "border_pattern_20", isFree = false))
    filters.add(FilterItem(drawable = 2131231017, thumbDrawable = 2131231017, filterName = "border_pattern_21", isFree = false))
    filters.add(FilterItem(drawable = 2131231018, thumbDrawable = 2131231018, filterName = "border_pattern_22", isFree = false))
    filters.add(FilterItem(drawable = 2131231019, thumbDrawable = 2131231019, filterName = "border_pattern_23", isFree = false))
    filters.add(FilterItem(drawable = 2131231020, thumbDrawable = 2131231020, filterName = "border_pattern_24", isFree = false))
    filters.add(FilterItem(drawable = 2131231021, thumbDrawable = 2131231021, filterName = "border_pattern_25", isFree = false))
    filters.add(FilterItem(drawable = 2131231022, thumbDrawable = 2131231022, filterName = "border_pattern_26", isFree = false))
    filters.add(FilterItem(drawable = 2131231023, thumbDrawable = 2131231023, filterName = "border_pattern_27", isFree = false))
    filters.add(FilterItem(drawable = 2131231024, thumbDrawable = 2131231024, filterName = "border_pattern_28", isFree = false))
    filters.add(FilterItem(drawable = 2131231025, thumbDrawable = 2131231025, filterName = "border_pattern_29", isFree = true))
    filters.add(FilterItem(drawable = 2131231027, thumbDrawable = 2131231027, filterName = "border_pattern_30", isFree = true))
    filters.add(FilterItem(drawable = 2131231028, thumbDrawable = 2131231028, filterName = "border_pattern_31", isFree = false))
    filters.add(FilterItem(drawable = 2131231029, thumbDrawable = 2131231029, filterName = "border_pattern_32", isFree = true))
    filters.add(FilterItem(drawable = 2131231030, thumbDrawable = 2131231030, filterName = "border_pattern_33", isFree = true))
    filters.add(FilterItem(drawable = 2131231031, thumbDrawable = 2131231031, filterName = "border_pattern_34", isFree = false))
    filters.add(FilterItem(drawable = 2131231032, thumbDrawable = 2131231032, filterName = "border_pattern_35", isFree = false))
    filters.add(FilterItem(drawable = 2131231033, thumbDrawable = 2131231033, filterName = "border_pattern_36", isFree = false))
    filters.add(FilterItem(drawable = 2131231034, thumbDrawable = 2131231034, filterName = "border_pattern_37", isFree = false))
    filters.add(FilterItem(drawable = 2131231035, thumbDrawable = 2131231035, filterName = "border_pattern_38", isFree = false))
    filters.add(FilterItem(drawable = 2131231036, thumbDrawable = 2131231036, filterName = "border_pattern_39", isFree = false))
    filters.add(FilterItem(drawable = 2131231038, thumbDrawable = 2131231038, filterName = "border_pattern_40", isFree = false))
    filters.add(FilterItem(drawable = 2131231039, thumbDrawable = 2131231039, filterName = "border_pattern_41", isFree = false))
    filters.add(FilterItem(drawable = 2131231040, thumbDrawable = 2131231040, filterName = "border_pattern_42", isFree = false))
    filters.add(FilterItem(drawable = 2131231041, thumbDrawable = 2131231041, filterName = "border_pattern_43", isFree = false))
    filters.add(FilterItem(drawable = 2131231042, thumbDrawable = 2131231042, filterName = "border_pattern_44", isFree = false))
    filters.add(FilterItem(drawable = 2131231043, thumbDrawable = 2131231043, filterName = "border_pattern_45", isFree = false))
    filters.add(FilterItem(drawable = 2131231044, thumbDrawable = 2131231044, filterName = "border_pattern_46", isFree = false))
    filters.add(FilterItem(drawable = 2131231045, thumbDrawable = 2131231045, filterName = "border_pattern_47", isFree = false))
    filters.add(FilterItem(drawable = 2131231046, thumbDrawable = 2131231046, filterName = "border_pattern_48", isFree = true))
    filters.add(FilterItem(drawable = 2131231047, thumbDrawable = 2131231047, filterName = "border_pattern_49", isFree = false))
    filters.add(FilterItem(drawable = 2131231049, thumbDrawable = 2131231049, filterName = "border_pattern_50", isFree = true))
    // FreeStatusComparator(1) goes to collectionSortWith directly, the same shape as
    // getBackPatterns. By contrast, the FilterItem lists from getGridItems, getLutFilters and
    // getToneFilters are returned unsorted.
    val sorted = CollectionUtils.collectionSortWith(FreeStatusComparator(1), filters) as Iterable<FilterItem>
    val result = ArrayList<FilterItem>()
    // The sorted iterable is copied into result, so the filters list built above is not the object
    // callers receive.
    CollectionUtils.toArrayList(sorted, result)
    return result
}

/**
 * Builds 105 entries, the original followed by L1 to L104, and returns them in insertion order, so
 * the entry labelled Ln sits at index n.
 */
fun getLutFilters(context: Context): ArrayList<FilterItem> {
    val lutFilters = ArrayList<FilterItem>()
    // Only the first entry's label is resolved through resources for the current configuration.
    // The L labels are fixed literals that stay the same in every language.
    val originString = context.getString(2131951868)
    // Only this entry passes true as the first argument. It shares both resource numbers and its
    // label with the first entry of getToneFilters.
    lutFilters.add(FilterItem(true, 2131231331, 2131231331, originString, paid = 0))
    // L1 to L3 pass paid = 0 explicitly. L4 and L5 below leave paid out, so their value is
    // whatever FilterItem supplies when paid is not passed.
    lutFilters.add(FilterItem(false, 2131231413, 2131231413, "L1", paid = 0))
    lutFilters.add(FilterItem(false, 2131231429, 2131231429, "L2", paid = 0))
    lutFilters.add(FilterItem(false, 2131231440, 2131231440, "L3", paid = 0))
    lutFilters.add(FilterItem(false, 2131231451, 2131231451, "L4"))
    lutFilters.add(FilterItem(false, 2131231462, 2131231462, "L5"))
    // From L6 to L104, all 99 entries pass paid = 1.
    lutFilters.add(FilterItem(false, 2131231473, 2131231473, "L6", paid = 1))
    lutFilters.add(FilterItem(false, 2131231484, 2131231484, "L7", paid = 1))
    lutFilters.add(FilterItem(false, 2131231495, 2131231495, "L8", paid = 1))
    lutFilters.add(FilterItem(false, 2131231506, 2131231506, "L9", paid = 1))
    lutFilters.add(FilterItem(false, 2131231414, 2131231414, "L10", paid = 1))
    lutFilters.add(FilterItem(false, 2131231420, 2131231420, "L11", paid = 1))
    lutFilters.add(FilterItem(false, 2131231421, 2131231421, "L12", paid = 1))
    lutFilters.add(FilterItem(false, 2131231422, 2131231422, "L13", paid = 1))
    lutFilters.add(FilterItem(false, 2131231423, 2131231423, "L14", paid = 1))
    lutFilters.add(FilterItem(false, 2131231424, 2131231424, "L15", paid = 1))
    lutFilters.add(FilterItem(false, 2131231425, 2131231425, "L16", paid = 1))
    lutFilters.add(FilterItem(false, 2131231426, 2131231426, "L17", paid = 1))
    lutFilters.add(FilterItem(false, 2131231427, 2131231427, "L18", paid = 1))
    lutFilters.add(FilterItem(false, 2131231428, 2131231428, "L19", paid = 1))
    lutFilters.add(FilterItem(false, 2131231430, 2131231430, "L20", paid = 1))
    lutFilters.add(FilterItem(false, 2131231431, 2131231431, "L21", paid = 1))
    lutFilters.add(FilterItem(false, 2131231432, 2131231432, "L22", paid = 1))
    lutFilters.add(FilterItem(false, 2131231433, 2131231433, "L23", paid = 1))
    lutFilters.add(FilterItem(false, 2131231434, 2131231434, "L24", paid = 1))
    lutFilters.add(FilterItem(false, 2131231435, 2131231435, "L25", paid = 1))
    lutFilters.add(FilterItem(false, 2131231436, 2131231436, "L26", paid = 1))
    lutFilters.add(FilterItem(false, 2131231437, 2131231437, "L27", paid = 1))
    lutFilters.add(FilterItem(false, 2131231438, 2131231438, "L28", paid = 1))
    lutFilters.add(FilterItem(false, 2131231439, 2131231439, "L29", paid = 1))
    lutFilters.add(FilterItem(false, 2131231441, 2131231441, "L30", paid = 1))
    lutFilters.add(FilterItem(false, 2131231442, 2131231442, "L31", paid = 1))
    lutFilters.add(FilterItem(false, 2131231443, 2131231443, "L32", paid = 1))
    lutFilters.add(FilterItem(false, 2131231444, 2131231444, "L33", paid = 1))
    lutFilters.add(FilterItem(false, 2131231445, 2131231445, "L34", paid = 1))
    lutFilters.add(FilterItem(false, 2131231446, 2131231446, "L35", paid = 1))
    lutFilters.add(FilterItem(false, 2131231447, 2131231447, "L36", paid = 1))
    lutFilters.add(FilterItem(false, 2131231448, 2131231448, "L37", paid = 1))
    lutFilters.add(FilterItem(false, 2131231449, 2131231449, "L38", paid = 1))
    lutFilters.add(FilterItem(false, 2131231450, 2131231450, "L39", paid = 1))
    lutFilters.add(FilterItem(false, 2131231452, 2131231452, "L40", paid = 1))
    lutFilters.add(FilterItem(false, 2131231453, 2131231453, "L41", paid = 1))
    lutFilters.add(FilterItem(false, 2131231454, 2131231454, "L42", paid = 1))
    lutFilters.add(FilterItem(false, 2131231455, 2131231455, "L43", paid = 1))
    lutFilters.add(FilterItem(false, 2131231456, 2131231456, "L44", paid = 1))
    lutFilters.add(FilterItem(false, 2131231457, 2131231457, "L45", paid = 1))
    lutFilters.add(FilterItem(false, 2131231458, 2131231458, "L46", paid = 1))
    lutFilters.add(FilterItem(false, 2131231459, 2131231459, "L47", paid = 1))
    lutFilters.add(FilterItem(false, 2131231460, 2131231460, "L48", paid = 1))
    lutFilters.add(FilterItem(false, 2131231461, 2131231461, "L49", paid = 1))
    lutFilters.add(FilterItem(false, 2131231463, 2131231463, "L50", paid = 1))
    lutFilters.add(FilterItem(false, 2131231464, 2131231464, "L51", paid = 1))
    lutFilters.add(FilterItem(false, 2131231465, 2131231465, "L52", paid = 1))
    lutFilters.add(FilterItem(false, 2131231466, 2131231466, "L53", paid = 1))
    lutFilters.add(FilterItem(false, 2131231467, 2131231467, "L54", paid = 1))
    lutFilters.add(FilterItem(false, 2131231468, 2131231468, "L55", paid = 1))
    lutFilters.add(FilterItem(false, 2131231469, 2131231469, "L56", paid = 1))
    lutFilters.add(FilterItem(false, 2131231470, 2131231470, "L57", paid = 1))
    lutFilters.add(FilterItem(false, 2131231471, 2131231471, "L58", paid = 1))
    lutFilters.add(FilterItem(false, 2131231472, 2131231472, "L59", paid = 1))
    lutFilters.add(FilterItem(false, 2131231474, 2131231474, "L60", paid = 1))
    lutFilters.add(FilterItem(false, 2131231475, 2131231475, "L61", paid = 1))
    lutFilters.add(FilterItem(false, 2131231476, 2131231476, "L62", paid = 1))
    lutFilters.add(FilterItem(false, 2131231477, 2131231477, "L63", paid = 1))
    lutFilters.add(FilterItem(false, 2131231478, 2131231478, "L64", paid = 1))
    lutFilters.add(FilterItem(false, 2131231479, 2131231479, "L65", paid = 1))
    lutFilters.add(FilterItem(false, 2131231480, 2131231480, "L66", paid = 1))
    lutFilters.add(FilterItem(false, 2131231481, 2131231481, "L67", paid = 1))
    lutFilters.add(FilterItem(false, 2131231482, 2131231482, "L68", paid = 1))
    lutFilters.add(FilterItem(false, 2131231483, 2131231483, "L69", paid = 1))
    lutFilters.add(FilterItem(false, 2131231485, 2131231485, "L70", paid = 1))
    lutFilters.add(FilterItem(false, 2131231486, 2131231486, "L71", paid = 1))
    lutFilters.add(FilterItem(false, 2131231487, 2131231487, "L72", paid = 1))
    lutFilters.add(FilterItem(false, 2131231488, 2131231488, "L73", paid = 1))
    lutFilters.add(FilterItem(false, 2131231489, 2131231489, "L74", paid = 1))
    lutFilters.add(FilterItem(false, 2131231490, 2131231490, "L75", paid = 1))
    lutFilters.add(FilterItem(false, 2131231491, 2131231491, "L76", paid = 1))
    lutFilters.add(FilterItem(false, 2131231492, 2131231492, "L77", paid = 1))
    lutFilters.add(FilterItem(false, 2131231493, 2131231493, "L78", paid = 1))
    lutFilters.add(FilterItem(false, 2131231494, 2131231494, "L79", paid = 1))
    lutFilters.add(FilterItem(false, 2131231496, 2131231496, "L80", paid = 1))
    lutFilters.add(FilterItem(false, 2131231497, 2131231497, "L81", paid = 1))
    lutFilters.add(FilterItem(false, 2131231498, 2131231498, "L82", paid = 1))
    lutFilters.add(FilterItem(false, 2131231499, 2131231499, "L83", paid = 1))
    lutFilters.add(FilterItem(false, 2131231500, 2131231500, "L84", paid = 1))
    lutFilters.add(FilterItem(false, 2131231501, 2131231501, "L85", paid = 1))
    lutFilters.add(FilterItem(false, 2131231502, 2131231502, "L86", paid = 1))
    lutFilters.add(FilterItem(false, 2131231503, 2131231503, "L87", paid = 1))
    lutFilters.add(FilterItem(false, 2131231504, 2131231504, "L88", paid = 1))
    lutFilters.add(FilterItem(false, 2131231505, 2131231505, "L89", paid = 1))
    lutFilters.add(FilterItem(false, 2131231507, 2131231507, "L90", paid = 1))
    lutFilters.add(FilterItem(false, 2131231508, 2131231508, "L91", paid = 1))
    lutFilters.add(FilterItem(false, 2131231509, 2131231509, "L92", paid = 1))
    lutFilters.add(FilterItem(false, 2131231510, 2131231510, "L93", paid = 1))
    lutFilters.add(FilterItem(false, 2131231511, 2131231511, "L94", paid = 1))
    lutFilters.add(FilterItem(false, 2131231512, 2131231512, "L95", paid = 1))
    lutFilters.add(FilterItem(false, 2131231513, 2131231513, "L96", paid = 1))
    lutFilters.add(FilterItem(false, 2131231514, 2131231514, "L97", paid = 1))
    lutFilters.add(FilterItem(false, 2131231515, 2131231515, "L98", paid = 1))
    lutFilters.add(FilterItem(false, 2131231516, 2131231516, "L99", paid = 1))
    // L100 to L104 come last, although their resource numbers are lower than L11's. List position
    // follows the label, not the number.
    lutFilters.add(FilterItem(false, 2131231415, 2131231415, "L100", paid = 1))
    lutFilters.add(FilterItem(false, 2131231416, 2131231416, "L101", paid = 1))
    lutFilters.add(FilterItem(false, 2131231417, 2131231417, "L102", paid = 1))
    lutFilters.add(FilterItem(false, 2131231418, 2131231418, "L103", paid = 1))
    lutFilters.add(FilterItem(false, 2131231419, 2131231419, "L104", paid = 1))

    return lutFilters
}

/**
 * Returns 13 entries in this order. getSecondaryFunctionItems returns the same entries with the
 * same label and icon numbers, minus REMOVE_BG, so a label or icon change meant for both lists has
 * to be made in both.
 */
fun getMainFunctionItems(context: Context): ArrayList<MainFunctionItem> {
    val functions = ArrayList<MainFunctionItem>()

    // Every entry here passes false as the fourth argument. In getLayoutMenuItems, LAYOUT is the
    // only menu entry that passes true.
    functions.add(MainFunctionItem(FunctionId.BACKGROUND, context.getStringRes(2131951670), 2131231233, false))
    functions.add(MainFunctionItem(FunctionId.SIZE, context.getStringRes(2131952143), 2131231358, false))
    functions.add(MainFunctionItem(FunctionId.FILTER, context.getStringRes(2131951790), 2131231277, false))
    // REMOVE_BG is the one entry present here and absent from getSecondaryFunctionItems. Its
    // position right after FILTER shifts SCALE and everything after it by one index relative to
    // that list.
    functions.add(MainFunctionItem(FunctionId.REMOVE_BG, context.getStringRes(2131951876), 2131231236, false))
    functions.add(MainFunctionItem(FunctionId.SCALE, context.getStringRes(2131952173), 2131231381, false))
    functions.add(MainFunctionItem(FunctionId.BORDER, context.getStringRes(2131951674), 2131231241, false))
    functions.add(MainFunctionItem(FunctionId.SHADOW, context.getStringRes(2131951882), 2131231377, false))
    functions.add(MainFunctionItem(FunctionId.RADIUS, context.getStringRes(2131952139), 2131231355, false))
    functions.add(MainFunctionItem(FunctionId.EFFECT, context.getStringRes(2131951853), 2131231276, false))
    functions.add(MainFunctionItem(FunctionId.ADJUST, context.getStringRes(2131951658), 2131231225, false))
    functions.add(MainFunctionItem(FunctionId.GRAPHICS, context.getStringRes(2131951860), 2131231285, false))
    functions.add(MainFunctionItem(FunctionId.FLIP_H, context.getStringRes(2131951791), 2131231279, false))
    functions.add(MainFunctionItem(FunctionId.FLIP_V, context.getStringRes(2131951792), 2131231280, false))
    return functions
}

/**
 * Returns six entries in insertion order. Several share label numbers with getMainFunctionItems
 * but use different icon numbers.
 */
fun getLayoutMenuItems(activity: Activity): ArrayList<MainFunctionItem> {
    val items = ArrayList<MainFunctionItem>()
    // LAYOUT is the only entry in this list that passes true as the fourth argument.
    items.add(MainFunctionItem(FunctionId.LAYOUT, activity.getStringRes(2131951893), 2131231315, true))
    // RATIO reuses label 2131952143, the same number getMainFunctionItems gives SIZE, but with
    // icon 2131231359 instead of 2131231358. Changing that string changes both entries.
    items.add(MainFunctionItem(FunctionId.RATIO, activity.getStringRes(2131952143), 2131231359, false))
    items.add(MainFunctionItem(FunctionId.BORDER, activity.getStringRes(2131951674), 2131231242, false))
    // BACKGROUND is the only entry here whose label and icon numbers both match its entry in
    // getMainFunctionItems. BORDER and FILTER keep their labels but use different icon numbers.
    items.add(MainFunctionItem(FunctionId.BACKGROUND, activity.getStringRes(2131951670), 2131231233, false))
    items.add(MainFunctionItem(FunctionId.FILTER, activity.getStringRes(2131951790), 2131231278, false))
    // STICKER reuses label 2131951860, which the other two menu lists give GRAPHICS, and pairs it
    // with icon 2131231286.
    items.add(MainFunctionItem(FunctionId.STICKER, activity.getStringRes(2131951860), 2131231286, false))

    return items
}

/**
 * Matches getMainFunctionItems except that REMOVE_BG is left out. The remaining twelve entries
 * keep the same order, labels, icons and false fourth argument.
 */
fun getSecondaryFunctionItems(context: Context): ArrayList<MainFunctionItem> {
    val functions = ArrayList<MainFunctionItem>()
    functions.add(MainFunctionItem(FunctionId.BACKGROUND, context.getStringRes(2131951670), 2131231233, false))
    functions.add(MainFunctionItem(FunctionId.SIZE, context.getStringRes(2131952143), 2131231358, false))
    functions.add(MainFunctionItem(FunctionId.FILTER, context.getStringRes(2131951790), 2131231277, false))
    functions.add(MainFunctionItem(FunctionId.SCALE, context.getStringRes(2131952173), 2131231381, false))
    functions.add(MainFunctionItem(FunctionId.BORDER, context.getStringRes(2131951674), 2131231241, false))
    functions.add(MainFunctionItem(FunctionId.SHADOW, context.getStringRes(2131951882), 2131231377, false))
    functions.add(MainFunctionItem(FunctionId.RADIUS, context.getStringRes(2131952139), 2131231355, false))
    functions.add(MainFunctionItem(FunctionId.EFFECT, context.getStringRes(2131951853), 2131231276, false))
    functions.add(MainFunctionItem(FunctionId.ADJUST, context.getStringRes(2131951658), 2131231225, false))
    functions.add(MainFunctionItem(FunctionId.GRAPHICS, context.getStringRes(2131951860), 2131231285, false))
    functions.add(MainFunctionItem(FunctionId.FLIP_H, context.getStringRes(2131951791), 2131231279, false))
    functions.add(MainFunctionItem(FunctionId.FLIP_V, context.getStringRes(2131951792), 2131231280, false))

    return functions
}

/**
 * Builds 50 entries, backPt1 to backPt50, where the first argument equals the name's suffix.
 */
fun getBackPatterns(context: Context): ArrayList<PatternItem> {
    val baseList = ArrayList<PatternItem>()
    // getString runs once per entry with the same id 2131951873, so all 50 entries hold equal
    // label strings.
    baseList.add(PatternItem(1, false, "backPt1", true, 2131231004, context.getString(2131951873)))
    baseList.add(PatternItem(2, false, "backPt2", false, 2131231015, context.getString(2131951873)))
    baseList.add(PatternItem(3, false, "backPt3", false, 2131231026, context.getString(2131951873)))
    baseList.add(PatternItem(4, false, "backPt4", false, 2131231037, context.getString(2131951873)))
    baseList.add(PatternItem(5, false, "backPt5", true, 2131231048, context.getString(2131951873)))
    baseList.add(PatternItem(6, false, "backPt6", false, 2131231050, context.getString(2131951873)))
    baseList.add(PatternItem(7, false, "backPt7", false, 2131231051, context.getString(2131951873)))
    baseList.add(PatternItem(8, false, "backPt8", false, 2131231052, context.getString(2131951873)))
    baseList.add(PatternItem(9, false, "backPt9", false, 2131231053, context.getString(2131951873)))
    baseList.add(PatternItem(10, false, "backPt10", false, 2131231005, context.getString(2131951873)))
    baseList.add(PatternItem(11, false, "backPt11", true, 2131231006, context.getString(2131951873)))
    baseList.add(PatternItem(12, false, "backPt12", false, 2131231007, context.getString(2131951873)))
    baseList.add(PatternItem(13, false, "backPt13", false, 2131231008, context.getString(2131951873)))
    baseList.add(PatternItem(14, false, "backPt14", false, 2131231009, context.getString(2131951873)))
    baseList.add(PatternItem(15, false, "backPt15", true, 2131231010, context.getString(2131951873)))
    baseList.add(PatternItem(16, false, "backPt16", false, 2131231011, context.getString(2131951873)))
    baseList.add(PatternItem(17, false, "backPt17", false, 2131231012, context.getString(2131951873)))
    baseList.add(PatternItem(18, false, "backPt18", false, 2131231013, context.getString(2131951873)))
    baseList.add(PatternItem(19, false, "backPt19", false, 2131231014, context.getString(2131951873)))
    baseList.add(PatternItem(20, false, "backPt20", false, 2131231016, context.getString(2131951873)))
    baseList.add(PatternItem(21, false, "backPt21", false, 2131231017, context.getString(2131951873)))
    baseList.add(PatternItem(22, false, "backPt22", false, 2131231018, context.getString(2131951873)))
    baseList.add(PatternItem(23, false, "backPt23", false, 2131231019, context.getString(2131951873)))
    baseList.add(PatternItem(24, false, "backPt24", false, 2131231020, context.getString(2131951873)))
    baseList.add(PatternItem(25, false, "backPt25", false, 2131231021, context.getString(2131951873)))
    baseList.add(PatternItem(26, false, "backPt26", false, 2131231022, context.getString(2131951873)))
    baseList.add(PatternItem(27, false, "backPt27", false, 2131231023, context.getString(2131951873)))
    baseList.add(PatternItem(28, false, "backPt28", false, 2131231024, context.getString(2131951873)))
    baseList.add(PatternItem(29, false, "backPt29", true, 2131231025, context.getString(2131951873)))
    baseList.add(PatternItem(30, false, "backPt30", true, 2131231027, context.getString(2131951873)))
    baseList.add(PatternItem(31, false, "backPt31", false, 2131231028, context.getString(2131951873)))
    baseList.add(PatternItem(32, false, "backPt32", true, 2131231029, context.getString(2131951873)))
    baseList.add(PatternItem(33, false, "backPt33", true, 2131231030, context.getString(2131951873)))
    baseList.add(PatternItem(34, false, "backPt34", false, 2131231031, context.getString(2131951873)))
    baseList.add(PatternItem(35, false, "backPt35", false, 2131231032, context.getString(2131951873)))
    baseList.add(PatternItem(36, false, "backPt36", false, 2131231033, context.getString(2131951873)))
    baseList.add(PatternItem(37, false, "backPt37", false, 2131231034, context.getString(2131951873)))
    baseList.add(PatternItem(38, false, "backPt38", false, 2131231035, context.getString(2131951873)))
    baseList.add(PatternItem(39, false, "backPt39", false, 2131231036, context.getString(2131951873)))
    baseList.add(PatternItem(40, false, "backPt40", false, 2131231038, context.getString(2131951873)))
    baseList.add(PatternItem(41, false, "backPt41", false, 2131231039, context.getString(2131951873)))
    baseList.add(PatternItem(42, false, "backPt42", false, 2131231040, context.getString(2131951873)))
    baseList.add(PatternItem(43, false, "backPt43", false, 2131231041, context.getString(2131951873)))
    baseList.add(PatternItem(44, false, "backPt44", false, 2131231042, context.getString(2131951873)))
    baseList.add(PatternItem(45, false, "backPt45", false, 2131231043, context.getString(2131951873)))
    baseList.add(PatternItem(46, false, "backPt46", false, 2131231044, context.getString(2131951873)))
    baseList.add(PatternItem(47, false, "backPt47", false, 2131231045, context.getString(2131951873)))
    baseList.add(PatternItem(48, false, "backPt48", true, 2131231046, context.getString(2131951873)))
    baseList.add(PatternItem(49, false, "backPt49", false, 2131231047, context.getString(2131951873)))
    // backPt50 is the last entry added. After the sort below, insertion order no longer decides
    // its position.
    baseList.add(PatternItem(50, false, "backPt50", true, 2131231049, context.getString(2131951873)))
    // This passes FreeStatusComparator(3) directly, without w_2. The fresco list instead passes 3
    // as w_2's second argument. The list returned is result, not baseList, so the order produced
    // by the sort is what callers get, not the order in which the items were added.
    val sorted = CollectionUtils.collectionSortWith(FreeStatusComparator(3), baseList) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    CollectionUtils.toArrayList(sorted, result)
    return result
}

fun getRatioItems(activity: Activity): ArrayList<MainFunctionItem> {
    val items = ArrayList<MainFunctionItem>()
    // ratioW and ratioH carry the two integer terms, not a computed ratio. Entries run from the
    // widest, 16:9 (about 1.78 as width over height), down through 1:1 to the tallest, 9:16
    // (0.5625), so list order follows width divided by height in decreasing order.
    items.add(MainFunctionItem(FunctionId.RATIO_16_9, activity.getStringRes(2131951827), 2131231718, false, ratioW = 16, ratioH = 9, isFree = false))
    items.add(MainFunctionItem(FunctionId.RATIO_3_2, activity.getStringRes(2131951830), 2131231720, false, ratioW = 3, ratioH = 2, isFree = false))
    // The middle five, from 4:3 through 3:4, are free. The outer four (16:9, 3:2, 2:3 and 9:16)
    // are paid.
    items.add(MainFunctionItem(FunctionId.RATIO_4_3, activity.getStringRes(2131951832), 2131231722, false, ratioW = 4, ratioH = 3, isFree = true))
    items.add(MainFunctionItem(FunctionId.RATIO_5_4, activity.getStringRes(2131951834), 2131231724, false, ratioW = 5, ratioH = 4, isFree = true))
    items.add(MainFunctionItem(FunctionId.RATIO_1_1, activity.getStringRes(2131951828), 2131231717, false, ratioW = 1, ratioH = 1, isFree = true))
    // 4:5 is the only entry here that passes true as the fourth argument.
    items.add(MainFunctionItem(FunctionId.RATIO_4_5, activity.getStringRes(2131951833), 2131231723, true, ratioW = 4, ratioH = 5, isFree = true))
    items.add(MainFunctionItem(FunctionId.RATIO_3_4, activity.getStringRes(2131951831), 2131231721, false, ratioW = 3, ratioH = 4, isFree = true))
    items.add(MainFunctionItem(FunctionId.RATIO_2_3, activity.getStringRes(2131951829), 2131231719, false, ratioW = 2, ratioH = 3, isFree = false))
    items.add(MainFunctionItem(FunctionId.RATIO_9_16, activity.getStringRes(2131951835), 2131231725, false, ratioW = 9, ratioH = 16, isFree = false))

    return items
}

/**
 * Builds 40 entries, the original followed by T1 to T39, and returns them unsorted, so Tn sits at
 * index n.
 */
fun getToneFilters(context: Context): ArrayList<FilterItem> {
    val toneFilters = ArrayList<FilterItem>()
    val originString = context.getString(2131951868)
    // Same arguments as the first entry of getLutFilters, including the label read with
    // getString(2131951868).
    toneFilters.add(FilterItem(true, 2131231331, 2131231331, originString, paid = 0))
    // T1 to T5 leave paid out, unlike getLutFilters, where L1 to L3 pass paid = 0. All five take
    // whatever FilterItem supplies when paid is not passed.
    toneFilters.add(FilterItem(false, 2131231734, 2131231734, "T1"))
    toneFilters.add(FilterItem(false, 2131231745, 2131231745, "T2"))
    toneFilters.add(FilterItem(false, 2131231756, 2131231756, "T3"))
    toneFilters.add(FilterItem(false, 2131231767, 2131231767, "T4"))
    toneFilters.add(FilterItem(false, 2131231768, 2131231768, "T5"))
    // T6 to T39, 34 entries in all, pass paid = 1.
    toneFilters.add(FilterItem(false, 2131231769, 2131231769, "T6", paid = 1))
    toneFilters.add(FilterItem(false, 2131231770, 2131231770, "T7", paid = 1))
    toneFilters.add(FilterItem(false, 2131231771, 2131231771, "T8", paid = 1))
    toneFilters.add(FilterItem(false, 2131231772, 2131231772, "T9", paid = 1))
    toneFilters.add(FilterItem(false, 2131231735, 2131231735, "T10", paid = 1))
    toneFilters.add(FilterItem(false, 2131231736, 2131231736, "T11", paid = 1))
    toneFilters.add(FilterItem(false, 2131231737, 2131231737, "T12", paid = 1))
    toneFilters.add(FilterItem(false, 2131231738, 2131231738, "T13", paid = 1))
    toneFilters.add(FilterItem(false, 2131231739, 2131231739, "T14", paid = 1))
    toneFilters.add(FilterItem(false, 2131231740, 2131231740, "T15", paid = 1))
    toneFilters.add(FilterItem(false, 2131231741, 2131231741, "T16", paid = 1))
    toneFilters.add(FilterItem(false, 2131231742, 2131231742, "T17", paid = 1))
    toneFilters.add(FilterItem(false, 2131231743, 2131231743, "T18", paid = 1))
    toneFilters.add(FilterItem(false, 2131231744, 2131231744, "T19", paid = 1))
    toneFilters.add(FilterItem(false, 2131231746, 2131231746, "T20", paid = 1))
    toneFilters.add(FilterItem(false, 2131231747, 2131231747, "T21", paid = 1))
    toneFilters.add(FilterItem(false, 2131231748, 2131231748, "T22", paid = 1))
    toneFilters.add(FilterItem(false, 2131231749, 2131231749, "T23", paid = 1))
    toneFilters.add(FilterItem(false, 2131231750, 2131231750, "T24", paid = 1))
    toneFilters.add(FilterItem(false, 2131231751, 2131231751, "T25", paid = 1))
    toneFilters.add(FilterItem(false, 2131231752, 2131231752, "T26", paid = 1))
    toneFilters.add(FilterItem(false, 2131231753, 2131231753, "T27", paid = 1))
    toneFilters.add(FilterItem(false, 2131231754, 2131231754, "T28", paid = 1))
    toneFilters.add(FilterItem(false, 2131231755, 2131231755, "T29", paid = 1))
    toneFilters.add(FilterItem(false, 2131231757, 2131231757, "T30", paid = 1))
    toneFilters.add(FilterItem(false, 2131231758, 2131231758, "T31", paid = 1))
    toneFilters.add(FilterItem(false, 2131231759, 2131231759, "T32", paid = 1))
    toneFilters.add(FilterItem(false, 2131231760, 2131231760, "T33", paid = 1))
    toneFilters.add(FilterItem(false, 2131231761, 2131231761, "T34", paid = 1))
    toneFilters.add(FilterItem(false, 2131231762, 2131231762, "T35", paid = 1))
    toneFilters.add(FilterItem(false, 2131231763, 2131231763, "T36", paid = 1))
    toneFilters.add(FilterItem(false, 2131231764, 2131231764, "T37", paid = 1))
    toneFilters.add(FilterItem(false, 2131231765, 2131231765, "T38", paid = 1))
    toneFilters.add(FilterItem(false, 2131231766, 2131231766, "T39", paid = 1))
    return toneFilters
}

fun fadeOutView(view: View) {
    // Setting alpha to 1 first makes every fade start from fully opaque. Calling this on a view
    // that is already partly faded makes it jump back to opaque before fading out.
    view.alpha = 1f
    // A ViewPropertyAnimator starts by itself on the next animation frame, so the listener and the
    // 500 ms duration (the Kotlin property form of setDuration) are in place before it runs. The
    // listener is set on the view's animator and stays there for later view.animate() calls until
    // it is replaced.
    view.animate().setListener(AnimationEndListener(view, 0)).alpha(0f).duration = 500
}

/**
 * Same layout as getFrescoPatterns: 15 entries, bg_colorful_1 to bg_colorful_15, all with one
 * label read from getString(2131951858).
 */
fun getColorfulPatterns(context: Context): ArrayList<PatternItem> {
    val list = ArrayList<PatternItem>()
    list.add(PatternItem(1, false, "bg_colorful_1", false, 2131230901, context.getString(2131951858)))
    list.add(PatternItem(2, false, "bg_colorful_2", false, 2131230908, context.getString(2131951858)))
    list.add(PatternItem(3, false, "bg_colorful_3", false, 2131230909, context.getString(2131951858)))
    list.add(PatternItem(4, false, "bg_colorful_4", false, 2131230910, context.getString(2131951858)))
    list.add(PatternItem(5, false, "bg_colorful_5", false, 2131230911, context.getString(2131951858)))
    list.add(PatternItem(6, false, "bg_colorful_6", false, 2131230912, context.getString(2131951858)))
    list.add(PatternItem(7, false, "bg_colorful_7", false, 2131230913, context.getString(2131951858)))
    list.add(PatternItem(8, false, "bg_colorful_8", false, 2131230914, context.getString(2131951858)))
    // The fourth argument is true from entry 9 through entry 15, following the same
    // eight-then-seven split as the fresco list.
    list.add(PatternItem(9, false, "bg_colorful_9", true, 2131230915, context.getString(2131951858)))
    list.add(PatternItem(10, false, "bg_colorful_10", true, 2131230902, context.getString(2131951858)))
    list.add(PatternItem(11, false, "bg_colorful_11", true, 2131230903, context.getString(2131951858)))
    list.add(PatternItem(12, false, "bg_colorful_12", true, 2131230904, context.getString(2131951858)))
    list.add(PatternItem(13, false, "bg_colorful_13", true, 2131230905, context.getString(2131951858)))
    list.add(PatternItem(14, false, "bg_colorful_14", true, 2131230906, context.getString(2131951858)))
    list.add(PatternItem(15, false, "bg_colorful_15", true, 2131230907, context.getString(2131951858)))
    // Here the comparator is built with 4 and w_2 is given 4 as well. Marble, paper, terrazzo and
    // two-tone follow with 5, 6, 7 and 8 in both places.
    val comparator = FreeStatusComparator(4)
    val sorted = CollectionUtils.collectionSortWith(w_2(comparator, 4), list) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    // result, filled from sorted, is returned; list itself is not.
    CollectionUtils.toArrayList(sorted, result)
    return result
}

/**
 * 15 entries, bg_marble_1 to bg_marble_15, with the label from getString(2131951864) and the same
 * layout as the colorful list.
 */
fun getMarblePatterns(context: Context): ArrayList<PatternItem> {
    val list = ArrayList<PatternItem>()
    list.add(PatternItem(1, false, "bg_marble_1", false, 2131230933, context.getString(2131951864)))
    list.add(PatternItem(2, false, "bg_marble_2", false, 2131230940, context.getString(2131951864)))
    list.add(PatternItem(3, false, "bg_marble_3", false, 2131230941, context.getString(2131951864)))
    list.add(PatternItem(4, false, "bg_marble_4", false, 2131230942, context.getString(2131951864)))
    list.add(PatternItem(5, false, "bg_marble_5", false, 2131230943, context.getString(2131951864)))
    list.add(PatternItem(6, false, "bg_marble_6", false, 2131230944, context.getString(2131951864)))
    list.add(PatternItem(7, false, "bg_marble_7", false, 2131230945, context.getString(2131951864)))
    list.add(PatternItem(8, false, "bg_marble_8", false, 2131230946, context.getString(2131951864)))
    // Entries 9 to 15 pass true as the fourth argument; entries 1 to 8 pass false.
    list.add(PatternItem(9, false, "bg_marble_9", true, 2131230947, context.getString(2131951864)))
    list.add(PatternItem(10, false, "bg_marble_10", true, 2131230934, context.getString(2131951864)))
    list.add(PatternItem(11, false, "bg_marble_11", true, 2131230935, context.getString(2131951864)))
    list.add(PatternItem(12, false, "bg_marble_12", true, 2131230936, context.getString(2131951864)))
    list.add(PatternItem(13, false, "bg_marble_13", true, 2131230937, context.getString(2131951864)))
    list.add(PatternItem(14, false, "bg_marble_14", true, 2131230938, context.getString(2131951864)))
    list.add(PatternItem(15, false, "bg_marble_15", true, 2131230939, context.getString(2131951864)))
    // Uses 5 for both the comparator and w_2's second argument.
    val comparator = FreeStatusComparator(5)
    val sorted = CollectionUtils.collectionSortWith(w_2(comparator, 5), list) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    CollectionUtils.toArrayList(sorted, result)
    return result
}

/**
 * 15 entries, bg_paper_1 to bg_paper_15, with the label from getString(2131951872) and the same
 * layout as the marble list.
 */
fun getPaperPatterns(context: Context): ArrayList<PatternItem> {
    val list = ArrayList<PatternItem>()
    list.add(PatternItem(1, false, "bg_paper_1", false, 2131230948, context.getString(2131951872)))
    list.add(PatternItem(2, false, "bg_paper_2", false, 2131230955, context.getString(2131951872)))
    list.add(PatternItem(3, false, "bg_paper_3", false, 2131230956, context.getString(2131951872)))
    list.add(PatternItem(4, false, "bg_paper_4", false, 2131230957, context.getString(2131951872)))
    list.add(PatternItem(5, false, "bg_paper_5", false, 2131230958, context.getString(2131951872)))
    list.add(PatternItem(6, false, "bg_paper_6", false, 2131230959, context.getString(2131951872)))
    list.add(PatternItem(7, false, "bg_paper_7", false, 2131230960, context.getString(2131951872)))
    list.add(PatternItem(8, false, "bg_paper_8", false, 2131230961, context.getString(2131951872)))
    // Entries 9 to 15 pass true as the fourth argument.
    list.add(PatternItem(9, false, "bg_paper_9", true, 2131230962, context.getString(2131951872)))
    list.add(PatternItem(10, false, "bg_paper_10", true, 2131230949, context.getString(2131951872)))
    list.add(PatternItem(11, false, "bg_paper_11", true, 2131230950, context.getString(2131951872)))
    list.add(PatternItem(12, false, "bg_paper_12", true, 2131230951, context.getString(2131951872)))
    list.add(PatternItem(13, false, "bg_paper_13", true, 2131230952, context.getString(2131951872)))
    list.add(PatternItem(14, false, "bg_paper_14", true, 2131230953, context.getString(2131951872)))
    list.add(PatternItem(15, false, "bg_paper_15", true, 2131230954, context.getString(2131951872)))
    // Uses 6 for both the comparator and w_2's second argument.
    val comparator = FreeStatusComparator(6)
    val sorted = CollectionUtils.collectionSortWith(w_2(comparator, 6), list) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    CollectionUtils.toArrayList(sorted, result)
    return result
}

/**
 * 15 entries, bg_terrazzo_1 to bg_terrazzo_15, with the label from getString(2131951887) and the
 * same layout as the paper list.
 */
fun getTerrazzoPatterns(context: Context): ArrayList<PatternItem> {
    val list = ArrayList<PatternItem>()
    list.add(PatternItem(1, false, "bg_terrazzo_1", false, 2131230968, context.getString(2131951887)))
    list.add(PatternItem(2, false, "bg_terrazzo_2", false, 2131230975, context.getString(2131951887)))
    list.add(PatternItem(3, false, "bg_terrazzo_3", false, 2131230976, context.getString(2131951887)))
    list.add(PatternItem(4, false, "bg_terrazzo_4", false, 2131230977, context.getString(2131951887)))
    list.add(PatternItem(5, false, "bg_terrazzo_5", false, 2131230978, context.getString(2131951887)))
    list.add(PatternItem(6, false, "bg_terrazzo_6", false, 2131230979, context.getString(2131951887)))
    list.add(PatternItem(7, false, "bg_terrazzo_7", false, 2131230980, context.getString(2131951887)))
    list.add(PatternItem(8, false, "bg_terrazzo_8", false, 2131230981, context.getString(2131951887)))
    // Entries 9 to 15 pass true as the fourth argument.
    list.add(PatternItem(9, false, "bg_terrazzo_9", true, 2131230982, context.getString(2131951887)))
    list.add(PatternItem(10, false, "bg_terrazzo_10", true, 2131230969, context.getString(2131951887)))
    list.add(PatternItem(11, false, "bg_terrazzo_11", true, 2131230970, context.getString(2131951887)))
    list.add(PatternItem(12, false, "bg_terrazzo_12", true, 2131230971, context.getString(2131951887)))
    list.add(PatternItem(13, false, "bg_terrazzo_13", true, 2131230972, context.getString(2131951887)))
    list.add(PatternItem(14, false, "bg_terrazzo_14", true, 2131230973, context.getString(2131951887)))
    list.add(PatternItem(15, false, "bg_terrazzo_15", true, 2131230974, context.getString(2131951887)))
    // Uses 7 for both the comparator and w_2's second argument.
    val comparator = FreeStatusComparator(7)
    val sorted = CollectionUtils.collectionSortWith(w_2(comparator, 7), list) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    CollectionUtils.toArrayList(sorted, result)
    return result
}

/**
 * 15 entries, bg_twotone_1 to bg_twotone_15, with the label from getString(2131951890) and the
 * same layout as the other pattern lists.
 */
fun getTwoTonePatterns(context: Context): ArrayList<PatternItem> {
    val list = ArrayList<PatternItem>()
    list.add(PatternItem(1, false, "bg_twotone_1", false, 2131230987, context.getString(2131951890)))
    list.add(PatternItem(2, false, "bg_twotone_2", false, 2131230994, context.getString(2131951890)))
    list.add(PatternItem(3, false, "bg_twotone_3", false, 2131230995, context.getString(2131951890)))
    list.add(PatternItem(4, false, "bg_twotone_4", false, 2131230996, context.getString(2131951890)))
    list.add(PatternItem(5, false, "bg_twotone_5", false, 2131230997, context.getString(2131951890)))
    list.add(PatternItem(6, false, "bg_twotone_6", false, 2131230998, context.getString(2131951890)))
    list.add(PatternItem(7, false, "bg_twotone_7", false, 2131230999, context.getString(2131951890)))
    list.add(PatternItem(8, false, "bg_twotone_8", false, 2131231000, context.getString(2131951890)))
    // Entries 9 to 15 pass true as the fourth argument.
    list.add(PatternItem(9, false, "bg_twotone_9", true, 2131231001, context.getString(2131951890)))
    list.add(PatternItem(10, false, "bg_twotone_10", true, 2131230988, context.getString(2131951890)))
    list.add(PatternItem(11, false, "bg_twotone_11", true, 2131230989, context.getString(2131951890)))
    list.add(PatternItem(12, false, "bg_twotone_12", true, 2131230990, context.getString(2131951890)))
    list.add(PatternItem(13, false, "bg_twotone_13", true, 2131230991, context.getString(2131951890)))
    list.add(PatternItem(14, false, "bg_twotone_14", true, 2131230992, context.getString(2131951890)))
    list.add(PatternItem(15, false, "bg_twotone_15", true, 2131230993, context.getString(2131951890)))
    // Uses 8 for both the comparator and w_2's second argument. As in every pattern builder, the
    // returned list is result, filled from the sorted iterable.
    val comparator = FreeStatusComparator(8)
    val sorted = CollectionUtils.collectionSortWith(w_2(comparator, 8), list) as Iterable<PatternItem>
    val result = ArrayList<PatternItem>()
    CollectionUtils.toArrayList(sorted, result)
    return result
}
}
