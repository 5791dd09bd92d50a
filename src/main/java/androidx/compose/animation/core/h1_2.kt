/*
 * Builds a collage layout model from template geometry, and separately fills a reusable vector for
 * the object given to the second constructor. Each method that takes a Rect scales it in place
 * using the CanvasSizeHolder singleton, so the caller's Rect is changed. It then wraps the result
 * in a view, group, line or handle and appends it to one of the LayoutModel lists held in e. Lines
 * added by d and e are also kept in the c and d fields so that later piece and guide-handle calls
 * can find them by name. Lines must therefore be registered before anything that refers to them,
 * and pieces and groups must exist before a or h link them into group children.
 */
package androidx.compose.animation.core

import android.app.Application
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.clip.BezierCollageLayout
import app.clip.GroupNode
import app.clip.GuidePathHandle
import app.clip.LayoutGroup
import app.clip.LayoutLine
import app.clip.LayoutModel
import app.clip.LocatedImageView
import app.clip.MaskLayout
import app.clip.RoundClipView
import app.puzzle.view.PuzzlePieceView
import canvas.CanvasSizeHolder
import drawing.ImageExtras
import drawing.ImageLayoutDraw
import app.collage.LineChangeHandler
import app.layout.MaskHolder
import template.PathParser
import instagram.panocut.collage.collageclasses.collage.ChangeLineHandler
import java.text.ParseException
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONArray
import org.json.JSONException
import canvas.RoundDraw

/**
 * What the fields hold depends on the constructor. The Application constructor prepares the layout
 * methods, which cast b to Application and e to LayoutModel. The x_2 constructor leaves e null, so
 * only j suits an instance built that way.
 */
class h1_2 {
    /**
     * Holds the Application or the x_2 passed to the constructor. It is a val, so it never changes
     * after construction.
     */
    @JvmField
    val b: Any

    /**
     * List of the LayoutLine objects added by d, created on the first call to d. Piece building in
     * c takes clones of these lines, so a piece never shares them.
     */
    @JvmField
    var c: Any? = null

    /**
     * Running minimum of piece sizes. c lowers it to the smallest width or height seen, measured
     * before scaling. For example, pieces of 400x300 and then 500x800 leave it at 300.
     */
    @JvmField
    var a: Float

    /**
     * The LayoutModel that all the builder methods append to. It is set only by the Application
     * constructor.
     */
    @JvmField
    var e: Any? = null

    /**
     * In layout use, holds the list of LayoutLine objects added by e, created on the first call to
     * e. j reuses this same field for the vector it fills.
     */
    @JvmField
    var d: Any? = null

    /**
     * Starting a at 1000 means any piece smaller than 1000 on a side lowers it on its first call
     * to c.
     */
    constructor(application: Application) {
        b = application
        e = LayoutModel()
        a = 1000.0f
    }

    /**
     * Keeps the argument in b and seeds a from its b() result. c, d and e stay null, so j creates
     * its vector on first use.
     */
    constructor(initialAnimationState: x_2) {
        b = initialAnimationState
        a = initialAnimationState.b()
    }

    /**
     * For every horizontal group named targetName, each name in removeLines is searched in
     * hintGroups, then verticalGroups, then horizontalGroups. Every match is appended to that
     * group's yChildren, and nothing is removed from any list. Names in addLines are appended to
     * xChildren in the same way. A name that matches in several lists, or that repeats in the
     * input, is appended once per match. Unknown names are skipped, and calling the method again
     * appends the same nodes again.
     */
    fun a(targetName: String, removeLines: ArrayList<String>, addLines: ArrayList<String>) {
        val model = this.e as LayoutModel
        for (layoutGroup in model.horizontalGroups) {
            if (layoutGroup.name == targetName) {
                for (str in removeLines) {
                    val children = layoutGroup.yChildren
                    for (ceChildNode in model.hintGroups) {
                        if (ceChildNode.name == str) {
                            children.add(ceChildNode)
                        }
                    }
                    for (groupNode in model.verticalGroups) {
                        if (groupNode.name == str) {
                            children.add(groupNode)
                        }
                    }
                    // Appending to yChildren does not change horizontalGroups, so this inner
                    // search over the list being iterated outside is fine.
                    for (layoutGroup2 in model.horizontalGroups) {
                        if (layoutGroup2.name == str) {
                            children.add(layoutGroup2)
                        }
                    }
                }
                for (str2 in addLines) {
                    val returnOverlays = layoutGroup.xChildren
                    for (ceChildNode2 in model.hintGroups) {
                        if (ceChildNode2.name == str2) {
                            returnOverlays.add(ceChildNode2)
                        }
                    }
                    for (groupNode2 in model.verticalGroups) {
                        if (groupNode2.name == str2) {
                            returnOverlays.add(groupNode2)
                        }
                    }
                    for (layoutGroup3 in model.horizontalGroups) {
                        if (layoutGroup3.name == str2) {
                            returnOverlays.add(layoutGroup3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a LayoutGroup named key in horizontalGroups, using a rect that is first widened by
     * 36 template units above and below.
     */
    fun b(bounds: Rect, key: String) {
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            bounds.left = (bounds.left * canvasSizeHolder.scaleX).toInt()
            bounds.right = (bounds.right * canvasSizeHolder.scaleX).toInt()
            // The 36 is applied before scaling. For example, top 100 and bottom 200 with scaleY
            // 0.5 become (64*0.5)=32 and (236*0.5)=118, and toInt truncates toward zero.
            bounds.top = ((bounds.top - 36) * canvasSizeHolder.scaleY).toInt()
            bounds.bottom = ((bounds.bottom + 36) * canvasSizeHolder.scaleY).toInt()
            val layoutGroup = LayoutGroup()
            layoutGroup.name = key
            layoutGroup.setLocationRect(RectF(bounds))
            val model = this.e as LayoutModel
            val layoutGroups = model.horizontalGroups
            layoutGroups.add(layoutGroup)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    /**
     * Builds one image piece. The view type is chosen from imageExtras: special_shape makes a
     * MaskLayout with mask holders read from jsonData, shape makes a RoundClipView with segments,
     * any other custom shape makes a BezierCollageLayout built from named lines, and a non-custom
     * piece is a plain PuzzlePieceView. The chosen view then gets its draw helper, scaled rect,
     * name, model and extras, and is appended to hintGroups, where a and h can find it by name.
     */
    fun c(key: String, bounds: Rect, imageExtras: ImageExtras) {
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            // Sizes are taken before the rect is scaled below, so a tracks template units.
            this.a = Math.min(bounds.width().toFloat(), this.a)
            this.a = Math.min(bounds.height().toFloat(), this.a)
            val axis = imageExtras.gravity
            val scaleY = canvasSizeHolder.scaleY
            val scaleX = canvasSizeHolder.scaleX
            // The local pieceWidth holds the holder's pieceHeight, and the local pieceHeight holds
            // its canvasHeight. The centring offset and the later comparison use these values.
            val pieceWidth = canvasSizeHolder.pieceHeight
            val pieceHeight = canvasSizeHolder.canvasHeight
            // With center gravity, both axes are scaled by scaleX and the rect is moved down by
            // half the gap between canvasHeight and the holder's pieceHeight. For example, with
            // scaleX 0.5, canvasHeight 1200 and pieceHeight 1000, the offset is 100, so top 200
            // becomes 100+100=200.
            if (axis != null && axis == "center") {
                bounds.left = (bounds.left * scaleX).toInt()
                bounds.right = (bounds.right * scaleX).toInt()
                val intValue = ((pieceHeight - pieceWidth) / 2.0f).toInt()
                bounds.top = (bounds.top * scaleX).toInt() + intValue
                bounds.bottom = (bounds.bottom * scaleX).toInt() + intValue
            } else {
                // Any other gravity, including null, scales each axis by its own factor.
                bounds.left = (bounds.left * scaleX).toInt()
                bounds.right = (bounds.right * scaleX).toInt()
                bounds.top = (bounds.top * scaleY).toInt()
                bounds.bottom = (bounds.bottom * scaleY).toInt()
            }
            val ceChildNode2: PuzzlePieceView
            if (imageExtras.isCustom) {
                // Each jsonData entry becomes one MaskHolder. The adjustment after the loop reads
                // maskHolders[0], so at least one entry must have been added.
                if ("special_shape" == imageExtras.shapeType) {
                    val maskLayout = MaskLayout(this.b as Application)
                    // Malformed jsonData is logged and skipped, which leaves the MaskLayout with
                    // no holders.
                    val jSONArray = try {
                        JSONArray(imageExtras.jsonData)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                        null
                    }
                    if (jSONArray != null) {
                        // The first JSON error stops reading the remaining masks
                        try {
                            for (i in 0 until jSONArray.length()) {
                                val jSONObject = jSONArray.getJSONObject(i)
                                val path = try {
                                    // PathMaskPath names an asset that is parsed as XML, and the d
                                    // attribute of the first path element is taken. Because the
                                    // catch covers Exception, a missing key, a missing asset or a
                                    // missing path element all leave path null.
                                    val parse = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse((this.b as Application).assets.open(jSONObject.getString("PathMaskPath")))
                                    parse.getDocumentElement().getElementsByTagName("path").item(0).getAttributes().getNamedItem("d").getNodeValue()
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                    null
                                }
                                val parse2 = try {
                                    // Only ParseException is caught here, and a failed parse
                                    // leaves the holder without a path.
                                    PathParser().parse(path)
                                } catch (e3: ParseException) {
                                    e3.printStackTrace()
                                    null
                                }
                                val maskHolder = MaskHolder()
                                val canvasSizeHolder2 = CanvasSizeHolder.instance
                                if (canvasSizeHolder2 != null) {
                                    // Both axes of the mask path are scaled by the same factor
                                    // derived from scaleX, so mask shapes keep their aspect ratio
                                    // even though bounds may be scaled unevenly.
                                    val f = (canvasSizeHolder2.scaleX * 1000.0f) / 1000.0f
                                    if (parse2 != null) {
                                        // The transform is applied to a new Path built from the
                                        // parsed one.
                                        val path2 = Path(parse2)
                                        val matrix = Matrix()
                                        matrix.setScale(f, f)
                                        path2.transform(matrix)
                                        maskHolder.path = path2
                                    }
                                    if (!jSONObject.isNull("PathMaskGravity")) {
                                        val string = jSONObject.getString("PathMaskGravity")
                                        // Two-step mapping: for example, right becomes 2 and then
                                        // 5, and bottom becomes 0 and then 80. Any other string,
                                        // including no_gravity, becomes -1 and then 0.
                                        val gravity = when (string) {
                                        "top" ->
                                        1
                                        "left" ->
                                        3
                                        "center" ->
                                        4
                                        "right" ->
                                        2
                                        "bottom" ->
                                        0
                                        else ->
                                        -1
                                        }
                                        // Values of android.view.Gravity
                                        val gravity2 = when (gravity) {
                                        0 ->
                                        80
                                        1 ->
                                        48
                                        2 ->
                                        5
                                        3 ->
                                        3
                                        4 ->
                                        17
                                        else -> {
                                        "no_gravity" == string
                                        0
                                        }
                                        }
                                        maskHolder.edge = gravity2
                                    }
                                    if (!jSONObject.isNull("PathMaskGravity2")) {
                                        val string2 = jSONObject.getString("PathMaskGravity2")
                                        // Unlike the primary key, this one maps each string
                                        // straight to its final value, and unknown strings give 0.
                                        val secondaryGravity = when (string2) {
                                        "top" ->
                                        48
                                        "left" ->
                                        3
                                        "center" ->
                                        17
                                        "right" ->
                                        5
                                        "bottom" ->
                                        80
                                        else -> {
                                        "no_gravity" == string2
                                        0
                                        }
                                        }
                                        maskHolder.gravity = secondaryGravity
                                    }
                                    if (!jSONObject.isNull("PathMaskOnly")) {
                                        // Applied only when PathMaskOnly is present and not null,
                                        // so otherwise skip keeps its default.
                                        maskHolder.skip = jSONObject.getBoolean("PathMaskOnly")
                                    }
                                    if (!jSONObject.isNull("CenterLenth")) {
                                        // The key must match the JSON spelling exactly. A non-zero
                                        // value moves an edge of bounds after the loop.
                                        maskHolder.centerLength = jSONObject.getInt("CenterLenth")
                                    }
                                    val returnOverlays2 = maskLayout.maskHolders
                                    returnOverlays2.add(maskHolder)
                                } else {
                                    // NullPointerException is not a JSONException, so it leaves
                                    // the loop and the whole method.
                                    throw NullPointerException("CreateSingleton()")
                                }
                            }
                        } catch (e4: JSONException) {
                            e4.printStackTrace()
                        }
                    }
                    maskLayout.name = key
                    // Only the first holder's centerLength and gravity affect the piece rect.
                    val extracted = maskLayout.maskHolders[0]
                    val i2 = extracted.centerLength
                    // f2 is the centre length times the difference between the two scales, with
                    // the sign chosen by which of the two holder heights is larger. For example,
                    // length 100, scaleX 0.6, scaleY 0.5, with 900 not greater than 1200, gives
                    // 50-60=-10. With gravity 80, bottom then moves by -5. Gravities other than 80
                    // and 48 leave bounds unchanged.
                    if (i2 != 0) {
                        val f2: Float
                        if ((pieceWidth).toInt() > pieceHeight.toInt()) {
                            f2 = (i2 * scaleX) - (i2 * scaleY)
                        } else {
                            f2 = (i2 * scaleY) - (i2 * scaleX)
                        }
                        val secondaryGravity2 = extracted.gravity
                        if (secondaryGravity2 == 80) {
                            bounds.bottom = (bounds.bottom + (f2 / 2.0f)).toInt()
                        } else if (secondaryGravity2 == 48) {
                            bounds.top = (bounds.top - (f2 / 2.0f)).toInt()
                        }
                    }
                    ceChildNode2 = maskLayout
                } else if ("shape" == imageExtras.shapeType) {
                    val roundClipView = RoundClipView(this.b as Application)
                    roundClipView.name = key
                    val jSONArray2 = try {
                        JSONArray(imageExtras.jsonData)
                    } catch (e5: JSONException) {
                        e5.printStackTrace()
                        null
                    }
                    if (jSONArray2 != null) {
                        // The first JSON error stops reading the remaining masks
                        try {
                            for (i3 in 0 until jSONArray2.length()) {
                                val jSONObject2 = jSONArray2.getJSONObject(i3)
                                val path3 = try {
                                    // As above, any failure in reading the asset or its path
                                    // element gives a null path.
                                    val parse3 = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse((this.b as Application).assets.open(jSONObject2.getString("PathMaskPath")))
                                    parse3.getDocumentElement().getElementsByTagName("path").item(0).getAttributes().getNamedItem("d").getNodeValue()
                                } catch (e6: Exception) {
                                    e6.printStackTrace()
                                    null
                                }
                                val parse4 = try {
                                    PathParser().parse(path3)
                                } catch (e7: ParseException) {
                                    e7.printStackTrace()
                                    null
                                }
                                val maskHolder2 = MaskHolder()
                                val canvasSizeHolder3 = CanvasSizeHolder.instance
                                if (canvasSizeHolder3 != null) {
                                    // Uniform scale from scaleX, as for special_shape masks.
                                    val f3 = (canvasSizeHolder3.scaleX * 1000.0f) / 1000.0f
                                    if (parse4 != null) {
                                        val path4 = Path(parse4)
                                        val matrix2 = Matrix()
                                        matrix2.setScale(f3, f3)
                                        path4.transform(matrix2)
                                        maskHolder2.path = path4
                                    }
                                    if (!jSONObject2.isNull("PathMaskGravity")) {
                                        val string3 = jSONObject2.getString("PathMaskGravity")
                                        val gravity3 = when (string3) {
                                        "top" ->
                                        1
                                        "left" ->
                                        3
                                        "center" ->
                                        4
                                        "right" ->
                                        2
                                        "bottom" ->
                                        0
                                        else ->
                                        -1
                                        }
                                        // Values of android.view.Gravity
                                        val gravity4 = when (gravity3) {
                                        0 ->
                                        80
                                        1 ->
                                        48
                                        2 ->
                                        5
                                        3 ->
                                        3
                                        4 ->
                                        17
                                        else -> {
                                        "no_gravity" == string3
                                        0
                                        }
                                        }
                                        maskHolder2.edge = gravity4
                                    }
                                    if (!jSONObject2.isNull("PathMaskname")) {
                                        // The tag is set only when PathMaskname is present and not
                                        // null.
                                        maskHolder2.tag = jSONObject2.getString("PathMaskname")
                                    }
                                    if (!jSONObject2.isNull("PathMaskGravity2")) {
                                        val string4 = jSONObject2.getString("PathMaskGravity2")
                                        val secondaryGravity3 = when (string4) {
                                        "top" ->
                                        48
                                        "left" ->
                                        3
                                        "center" ->
                                        17
                                        "right" ->
                                        5
                                        "bottom" ->
                                        80
                                        else -> {
                                        "no_gravity" == string4
                                        0
                                        }
                                        }
                                        maskHolder2.gravity = secondaryGravity3
                                    }
                                    if (!jSONObject2.isNull("PathMaskOnly")) {
                                        maskHolder2.skip = jSONObject2.getBoolean("PathMaskOnly")
                                    }
                                    if (!jSONObject2.isNull("PathMaskPart")) {
                                        // PathMaskPart fills centerLength here, but this branch
                                        // does not move bounds with it.
                                        maskHolder2.centerLength = jSONObject2.getInt("PathMaskPart")
                                    }
                                    val returnOverlays3 = roundClipView.segments
                                    returnOverlays3.add(maskHolder2)
                                } else {
                                    throw NullPointerException("CreateSingleton()")
                                }
                            }
                        } catch (e8: JSONException) {
                            e8.printStackTrace()
                        }
                        // A JSON error partway through keeps the segments added before it.
                        ceChildNode2 = roundClipView
                    } else {
                        // Unreadable jsonData still yields a RoundClipView, just one without
                        // segments.
                        ceChildNode2 = roundClipView
                    }
                } else {
                    // The lines are resolved first, then the change handlers, then the padding
                    // orientations. All three are assigned even when empty.
                    val bezierCollageLayout = BezierCollageLayout(this.b as Application)
                    bezierCollageLayout.name = key
                    // Trailing empty pieces are dropped, so v1,h2, yields v1 and h2. Each name is
                    // looked up with a probe LayoutLine that has zero coordinates, so matching
                    // depends on LayoutLine.equals.
                    val split = imageExtras.lineNames.split(",".toRegex()).dropLastWhile { it.length == 0 }.toTypedArray()
                    val arrayList = ArrayList<LayoutLine>()
                    for (obj in split) {
                        val line = LayoutLine(obj, 0.0f, 0.0f, 0.0f, 0.0f)
                        // Lines from e (the d field) are used as the same shared objects. Lines
                        // from d (the c field) are cloned. Names found in neither list are
                        // skipped. The d field must already hold a list, and c must too whenever a
                        // name is missing from d.
                        val verticalIndex = (this.d as ArrayList<LayoutLine>).indexOf(line)
                        if (verticalIndex != -1) {
                            arrayList.add((this.d as ArrayList<LayoutLine>)[verticalIndex])
                        } else {
                            val horizontalIndex = (this.c as ArrayList<LayoutLine>).indexOf(line)
                            if (horizontalIndex != -1) {
                                try {
                                    // If cloning fails, the trace is logged and that line is left
                                    // out of the layout.
                                    arrayList.add((this.c as ArrayList<LayoutLine>)[horizontalIndex].clone())
                                } catch (e9: CloneNotSupportedException) {
                                    e9.printStackTrace()
                                }
                            }
                        }
                    }
                    val lineChanges = imageExtras.lineChanges
                    val arrayList2 = ArrayList<LineChangeHandler>()
                    // Each lineChanges entry becomes a LineChangeHandler bound to this layout and
                    // to a line from the d field, matched by its name.
                    if (lineChanges != null) {
                        val canvasSizeHolder4 = CanvasSizeHolder.instance
                        if (canvasSizeHolder4 != null) {
                            for (i4 in 0 until lineChanges.length()) {
                                // A JSONException drops only this entry. A name absent from the
                                // list gives indexOf -1, and that lookup throws outside this
                                // catch.
                                try {
                                    val controlStart = LineChangeHandler()
                                    controlStart.layout = bezierCollageLayout
                                    val jSONObject3 = lineChanges.getJSONObject(i4)
                                    val arrayList3 = this.d as ArrayList<LayoutLine>
                                    controlStart.line = arrayList3[arrayList3.indexOf(LayoutLine(jSONObject3.getString("name"), 0.0f, 0.0f, 0.0f, 0.0f))]
                                    if (!jSONObject3.isNull("limit")) {
                                        // The limit is given in template units as an integer
                                        // string. For example, 300 with scaleX 0.5 gives a
                                        // threshold of 150. A string that is not an integer throws
                                        // NumberFormatException.
                                        controlStart.threshold = (jSONObject3.getString("limit").toInt() * canvasSizeHolder4.scaleX).toInt()
                                    }
                                    if (!jSONObject3.isNull("limit_y")) {
                                        // If both limit and limit_y are present, limit_y wins and
                                        // the handler is marked horizontal.
                                        controlStart.threshold = (jSONObject3.getString("limit_y").toInt() * canvasSizeHolder4.scaleY).toInt()
                                        controlStart.isHorizontal = true
                                    }
                                    if (!jSONObject3.isNull("greater_than")) {
                                        val string5 = jSONObject3.getString("greater_than")
                                        // Only add and del are recognised here and in the next two
                                        // keys. Any other value leaves the mode unchanged.
                                        if ("add" == string5) {
                                            controlStart.modeAbove = ChangeLineHandler.ChangeMode.ADD
                                        } else if ("del" == string5) {
                                            controlStart.modeAbove = ChangeLineHandler.ChangeMode.DEL
                                        }
                                    }
                                    if (!jSONObject3.isNull("less_than")) {
                                        val string6 = jSONObject3.getString("less_than")
                                        if ("add" == string6) {
                                            controlStart.modeBelow = ChangeLineHandler.ChangeMode.ADD
                                        } else if ("del" == string6) {
                                            controlStart.modeBelow = ChangeLineHandler.ChangeMode.DEL
                                        }
                                    }
                                    if (!jSONObject3.isNull("padding_change")) {
                                        val string7 = jSONObject3.getString("padding_change")
                                        if ("add" == string7) {
                                            controlStart.changeMode = ChangeLineHandler.ChangeMode.ADD
                                        } else if ("del" == string7) {
                                            controlStart.changeMode = ChangeLineHandler.ChangeMode.DEL
                                        }
                                    }
                                    if (!jSONObject3.isNull("add_lines")) {
                                        // Each added line is a clone of a line from the c field.
                                        // Its previousLine is the shared line from the d field if
                                        // one has that name, else a clone from the c field, else
                                        // null.
                                        val jSONArray3 = jSONObject3.getJSONArray("add_lines")
                                        val arrayList4 = ArrayList<LayoutLine>()
                                        for (i5 in 0 until jSONArray3.length()) {
                                            val jSONObject4 = jSONArray3.getJSONObject(i5)
                                            val arrayList5 = this.c as ArrayList<LayoutLine>
                                            // Every add_lines name must exist in the c field,
                                            // because a -1 index throws outside the JSON catch.
                                            val layoutLine = arrayList5[arrayList5.indexOf(LayoutLine(jSONObject4.getString("name"), 0.0f, 0.0f, 0.0f, 0.0f))]
                                            // Falls back to the shared line when it cannot be cloned
                                            var obj4 = layoutLine
                                            try {
                                                obj4 = layoutLine.clone()
                                            } catch (e10: CloneNotSupportedException) {
                                                e10.printStackTrace()
                                            }
                                            val line2 = LayoutLine(jSONObject4.getString("previous"), 0.0f, 0.0f, 0.0f, 0.0f)
                                            val previous: LayoutLine?
                                            val verticalIndex2 = (this.d as ArrayList<LayoutLine>).indexOf(line2)
                                            if (verticalIndex2 != -1) {
                                                previous = (this.d as ArrayList<LayoutLine>).get(verticalIndex2)
                                            } else {
                                                val horizontalIndex2 = (this.c as ArrayList<LayoutLine>).indexOf(line2)
                                                if (horizontalIndex2 != -1) {
                                                    previous = try {
                                                        (this.c as ArrayList<LayoutLine>).get(horizontalIndex2).clone()
                                                    } catch (e11: CloneNotSupportedException) {
                                                        e11.printStackTrace()
                                                        null
                                                    }
                                                } else {
                                                    previous = null
                                                }
                                            }
                                            obj4.previousLine = previous
                                            arrayList4.add(obj4)
                                        }
                                        controlStart.addLines = arrayList4
                                    }
                                    // A handler is added only after its whole entry has been read
                                    // without error.
                                    arrayList2.add(controlStart)
                                } catch (e12: JSONException) {
                                    e12.printStackTrace()
                                }
                            }
                        } else {
                            // The holder is checked once for the whole lineChanges array, before
                            // any entry is read.
                            throw NullPointerException("CreateSingleton()")
                        }
                    }
                    bezierCollageLayout.lineList = arrayList
                    bezierCollageLayout.handlers = arrayList2
                    val paddingOrientations = imageExtras.paddingOrientations
                    val hashMap = HashMap<String, String>()
                    if (paddingOrientations != null) {
                        for (i6 in 0 until paddingOrientations.length()) {
                            try {
                                // Entries take the form key-value. For example, left-in maps left
                                // to in, and a later duplicate key overwrites an earlier one. An
                                // entry with no hyphen leaves split2[1] out of range, which this
                                // catch does not cover.
                                val split2 = paddingOrientations.getString(i6).split("-".toRegex()).dropLastWhile { it.length == 0 }.toTypedArray()
                                hashMap.put(split2[0], split2[1])
                            } catch (e13: JSONException) {
                                e13.printStackTrace()
                            }
                        }
                    }
                    bezierCollageLayout.paddingOrientation = hashMap
                    ceChildNode2 = bezierCollageLayout
                }
            } else {
                // Pieces that are not custom skip all JSON reading.
                ceChildNode2 = PuzzlePieceView(this.b as Application)
            }
            if (imageExtras.addContentInfo) {
                ceChildNode2.layoutDraw = RoundDraw(ceChildNode2)
            }
            // When both flags are set, ImageLayoutDraw replaces the RoundDraw.
            if (imageExtras.isMaskLayout) {
                ceChildNode2.layoutDraw = ImageLayoutDraw(ceChildNode2, imageExtras.maskImagePath)
            }
            // Uses bounds after any centre-length adjustment.
            ceChildNode2.locationRect = RectF(bounds)
            ceChildNode2.name = key
            val model = this.e as LayoutModel
            // Each piece keeps a reference back to the shared model.
            ceChildNode2.layoutPuzzle = model
            ceChildNode2.imageExtras = imageExtras
            val ceChildNodes = model.hintGroups
            ceChildNodes.add(ceChildNode2)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    /**
     * Scales bounds and stores them as a LayoutLine named key in both the c field and arcGroups. c
     * later clones these lines for bezier pieces and add_lines.
     */
    fun d(bounds: Rect, key: String) {
        if (this.c == null) {
            this.c = ArrayList<LayoutLine>()
        }
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            bounds.left = (bounds.left * canvasSizeHolder.scaleX).toInt()
            // Each edge is read back after scaling, so the line is stored in canvas coordinates,
            // passed in the order left, top, right, bottom.
            val i = bounds.left
            bounds.right = (bounds.right * canvasSizeHolder.scaleX).toInt()
            val i2 = bounds.right
            bounds.top = (bounds.top * canvasSizeHolder.scaleY).toInt()
            val i3 = bounds.top
            bounds.bottom = (bounds.bottom * canvasSizeHolder.scaleY).toInt()
            val line = LayoutLine(key, i.toFloat(), i3.toFloat(), i2.toFloat(), bounds.bottom.toFloat())
            // The list was created at the top of the method, so the non-null assertion holds.
            val returnOverlays = (this.c as ArrayList<LayoutLine>?)!!
            returnOverlays.add(line)
            val arcGroups = (this.e as LayoutModel).arcGroups
            arcGroups.add(line)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    /**
     * Like d, but the line goes into the d field and is flagged public, with isBorderFromY taken
     * from secondary. Lines added here are shared by bezier pieces without cloning and are the
     * only ones g can attach to.
     */
    fun e(key: String, bounds: Rect, secondary: Boolean, minBorder: Float, maxBorder: Float) {
        if (this.d == null) {
            this.d = ArrayList<LayoutLine>()
        }
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            bounds.left = (bounds.left * canvasSizeHolder.scaleX).toInt()
            val i = bounds.left
            bounds.right = (bounds.right * canvasSizeHolder.scaleX).toInt()
            val i2 = bounds.right
            bounds.top = (bounds.top * canvasSizeHolder.scaleY).toInt()
            val i3 = bounds.top
            bounds.bottom = (bounds.bottom * canvasSizeHolder.scaleY).toInt()
            val line = LayoutLine(key, i.toFloat(), i3.toFloat(), i2.toFloat(), bounds.bottom.toFloat())
            line.isPublic = true
            line.isBorderFromY = secondary
            // minBorder is scaled by scaleX and maxBorder by scaleY. For example, 100 and 100 with
            // scales 0.5 and 0.8 give 50 and 80.
            line.minBorder = minBorder * canvasSizeHolder.scaleX
            line.maxBorder = maxBorder * canvasSizeHolder.scaleY
            val returnOverlays = (this.d as ArrayList<LayoutLine>?)!!
            returnOverlays.add(line)
            val arcGroups = (this.e as LayoutModel).arcGroups
            arcGroups.add(line)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    /**
     * Adds a LocatedImageView carrying imagePathFile to cornerGroups. Its rect is scaled like the
     * other pieces, with no offsets.
     */
    fun f(key: String, bounds: Rect, imagePathFile: String) {
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            bounds.left = (bounds.left * canvasSizeHolder.scaleX).toInt()
            bounds.right = (bounds.right * canvasSizeHolder.scaleX).toInt()
            bounds.top = (bounds.top * canvasSizeHolder.scaleY).toInt()
            bounds.bottom = (bounds.bottom * canvasSizeHolder.scaleY).toInt()
            val locatedImageView = LocatedImageView(this.b as Application, null)
            locatedImageView.setName(key)
            locatedImageView.imagePathFile = imagePathFile
            locatedImageView.locationRect = RectF(bounds)
            val returnOverlays = (this.e as LayoutModel).cornerGroups
            returnOverlays.add(locatedImageView)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    /**
     * Adds a GuidePathHandle bound to the line from e with the same key. e must have run first, or
     * the assertion on the d field fails or indexOf returns -1.
     */
    fun g(bounds: Rect, key: String) {
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            bounds.left = (bounds.left * canvasSizeHolder.scaleX).toInt()
            bounds.right = (bounds.right * canvasSizeHolder.scaleX).toInt()
            bounds.top = (bounds.top * canvasSizeHolder.scaleY).toInt()
            bounds.bottom = (bounds.bottom * canvasSizeHolder.scaleY).toInt()
            val guidePathHandle = GuidePathHandle()
            guidePathHandle.bounds = RectF()
            guidePathHandle.path = Path()
            // This value is replaced on the next line, so only the density-based slot remains.
            guidePathHandle.slot = 60
            // 20dp in pixels
            guidePathHandle.slot = (20.0f * (this.b as Application).resources.displayMetrics.density + 0.5f).toInt()
            guidePathHandle.setLocationRect(RectF(bounds))
            val returnOverlays = (this.d as ArrayList<LayoutLine>?)!!
            guidePathHandle.guide = returnOverlays[returnOverlays.indexOf(LayoutLine(key, 0.0f, 0.0f, 0.0f, 0.0f))]
            // updatePath runs only after both the location rect and the guide line have been set.
            guidePathHandle.updatePath()
            val lineGroups = (this.e as LayoutModel).lineGroups
            lineGroups.add(guidePathHandle)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    /**
     * Mirror of a for vertical groups. Names in removeLines are searched in hintGroups,
     * horizontalGroups and then verticalGroups, and appended to children. Names in addLines go to
     * overlays. As in a, nothing is removed, and each match, including repeats, is appended.
     */
    fun h(targetName: String, removeLines: ArrayList<String>, addLines: ArrayList<String>) {
        val model = this.e as LayoutModel
        for (groupNode in model.verticalGroups) {
            if (groupNode.name == targetName) {
                for (str in removeLines) {
                    val children = groupNode.children
                    for (ceChildNode in model.hintGroups) {
                        if (ceChildNode.name == str) {
                            children.add(ceChildNode)
                        }
                    }
                    for (layoutGroup in model.horizontalGroups) {
                        if (layoutGroup.name == str) {
                            children.add(layoutGroup)
                        }
                    }
                    for (groupNode2 in model.verticalGroups) {
                        if (groupNode2.name == str) {
                            children.add(groupNode2)
                        }
                    }
                }
                for (str2 in addLines) {
                    val returnOverlays = groupNode.overlays
                    for (ceChildNode2 in model.hintGroups) {
                        if (ceChildNode2.name == str2) {
                            returnOverlays.add(ceChildNode2)
                        }
                    }
                    for (layoutGroup2 in model.horizontalGroups) {
                        if (layoutGroup2.name == str2) {
                            returnOverlays.add(layoutGroup2)
                        }
                    }
                    for (groupNode3 in model.verticalGroups) {
                        if (groupNode3.name == str2) {
                            returnOverlays.add(groupNode3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a GroupNode in verticalGroups, using a rect widened by 36 template units on the
     * left and right before scaling. For example, left 100 and right 300 with scaleX 0.5 give 32
     * and 168.
     */
    fun i(bounds: Rect, name: String) {
        val canvasSizeHolder = CanvasSizeHolder.instance
        if (canvasSizeHolder != null) {
            bounds.left = ((bounds.left - 36) * canvasSizeHolder.scaleX).toInt()
            bounds.right = ((bounds.right + 36) * canvasSizeHolder.scaleX).toInt()
            bounds.top = (bounds.top * canvasSizeHolder.scaleY).toInt()
            bounds.bottom = (bounds.bottom * canvasSizeHolder.scaleY).toInt()
            val groupNode = GroupNode()
            groupNode.name = name
            groupNode.setLocationRect(RectF(bounds))
            val model = this.e as LayoutModel
            val groupNodes = model.verticalGroups
            groupNodes.add(groupNode)
            return
        }
        throw NullPointerException("CreateSingleton()")
    }

    // Fills the velocity vector one component at a time from the decay spec
    fun j(animationTime: Long, source: l_2, target: l_2): l_2 {
        // Lazy creation, which is why later calls return the same instance.
        if (this.d as l_2? == null) {
            this.d = source.c()
        }
        val animationVector = this.d as l_2?
        val sd = animationVector ?: throw UninitializedPropertyAccessException("velocityVector")
        // The loop bound comes from the stored vector, not from target.
        val iterator = 0 until sd.b()
        for (i in iterator) {
            val animationVector2 = this.d as l_2?
            val sd2 = animationVector2 ?: throw UninitializedPropertyAccessException("velocityVector")
            val componentValue = target.a(i)
            val animationState = this.b as x_2
            val vector = animationState.k(animationTime, componentValue)
            sd2.e(i, vector)
        }
        val animationVector3 = this.d as l_2?
        return animationVector3 ?: throw UninitializedPropertyAccessException("velocityVector")
    }
}
