/*
 * Hosts a collage of photo pieces and lets the user drag dividers and guide lines, stretch the
 * layout along one axis, round piece corners and swap photos between pieces. setLayoutPuzzle
 * installs a LayoutModel whose groups supply the pieces, masks, horizontal and vertical dividers
 * and guide lines, and every other method reads those groups, so it has to run first. While
 * PuzzleState.mode is -1, dispatchTouchEvent works in one of two ways. With selectedView set, it
 * drags that photo and passes the drop to exchangePiece. Otherwise it picks a divider or line on
 * ACTION_DOWN and moves it on ACTION_MOVE. refreshLines recomputes guide line end points whenever
 * pieces change shape.
 */
package instagram.garneno.collage.collageclasses.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import app.clip.BezierCollageLayout
import app.clip.CollageRunnable
import app.clip.CollageTask
import app.clip.GroupNode
import app.clip.GuidePathHandle
import app.clip.HintView
import app.clip.ImageLayoutListener
import app.clip.ImageWrapperView
import app.clip.LayoutGroup
import app.clip.LayoutModel
import app.clip.MaskLayout
import app.clip.MenuListener
import app.clip.MoveListener
import app.clip.PuzzleLayoutView
import app.clip.RectHolder
import app.clip.RoundClipView

import app.puzzle.view.ImageLayoutCallback
import app.puzzle.view.PuzzlePieceView

import canvas.CanvasSizeHolder
import canvas.RoundDraw

import state.PuzzleState


import java.io.IOException

/**
 * Implements ImageLayoutCallback through the three overridden properties below, and
 * setLayoutPuzzle hands this view to each piece through setSelectedLayoutListener.
 */
class CollageView
constructor(
  context: Context?,
  attrs: AttributeSet?,
) : RelativeLayout(context, attrs), ImageLayoutCallback {
  // Null until setLayoutPuzzle runs; most methods dereference it with !!, so calling them earlier
  // throws.
  var layoutModel: LayoutModel? = null
  // Scratch rect that each neighbour's location is copied into during the trial moves of a divider
  // drag.
  private val rectF = RectF()
  // Overlay rebuilt for each layout with drawing off; a divider or line hit on ACTION_DOWN turns
  // drawing on and makes it visible.
  var hintView: HintView? = null
  var imageListener: ImageLayoutListener? = null

  // Horizontal divider grabbed by the current gesture; every ACTION_DOWN clears it before
  // searching again.
  private var layoutListener: LayoutGroup? = null

  // Vertical divider grabbed by the current gesture, found by the same ACTION_DOWN search.
  private var selectedVertical: GroupNode? = null

  // Guide line handle grabbed by the current gesture; it moves on both axes.
  private var selectedLine: GuidePathHandle? = null

  // Returned as paddingLayout; nothing in this class assigns it.
  var layoutPadding = 0f
  var roundSize = 0f

  private var isTouch = false

  // Last accepted touch position; each move applies the difference from it and then advances it.
  val touchDown = PointF()
  // PuzzleLayoutView built by setLayoutPuzzle and left invisible; on ACTION_UP its visibility
  // decides whether the hint overlay is hidden.
  private var mOnSelectedLayoutListener: PuzzleLayoutView? = null
  // Optional outside container; when set before setLayoutPuzzle, the PuzzleLayoutView and hint
  // overlay are added there instead of to this view.
  private var mLayoutCan: RelativeLayout? = null
  // Posts the delayed refreshes from setLayoutPuzzle and ACTION_UP to the looper of the thread
  // that created this view.
  private val handler = Handler()

  // Trial holder for divider drags: a neighbour's rect is loaded, moved and checked here, so a
  // rejected move never touches the real pieces.
  private val rectHolder = RectHolder()

  // Running size used by the scale methods; null means it is read again from width and height on
  // the next call, which setLayoutPuzzle forces.
  var viewSize: PointF? = null
  // When non-null, touches drag this photo instead of dividers; exchangePiece clears it.
  var selectedView: ImageWrapperView? = null

  // Copied from the model's horizontalEnabled on every touch; false hands events straight to the
  // children.
  private var selectable = true

  // Stretches the layout horizontally by scaleX: pieces and horizontal dividers go through
  // CanvasSizeHolder.scaleRect, vertical dividers move with their scaled centre, and the view
  // width follows viewSize. Because viewSize keeps the product of earlier factors, calls with 2
  // and then 0.5 bring a 720 px view back to 720 px. Throws NullPointerException when
  // CanvasSizeHolder has no instance.
  fun scaleWidth(scaleX: Float) {
    if (CanvasSizeHolder.instance == null) {
      throw NullPointerException("CreateSingleton()")
    }
    val ratioFrame = RectF()
    for (layoutView in this.layoutModel!!.hintGroups) {
      ratioFrame.set(layoutView.locationRect)
      CanvasSizeHolder.scaleRect(ratioFrame, scaleX, 1.0f)
      RectF().left = ratioFrame.left * scaleX
      layoutView.setLocationRect(ratioFrame)
      // Bezier pieces also keep their own x factor, which is multiplied in so repeated calls
      // compound, and they rebuild their shape from it.
      if (layoutView is BezierCollageLayout) {
        layoutView.layoutScaleX = layoutView.layoutScaleX * scaleX
        layoutView.rebuild()
        layoutView.invalidate()
      }
    }
    for (horizontal in this.layoutModel!!.horizontalGroups) {
      ratioFrame.set(horizontal.rect)
      CanvasSizeHolder.scaleRect(ratioFrame, scaleX, 1.0f)
      horizontal.setLocationRect(ratioFrame)
    }
    for (vertical in this.layoutModel!!.verticalGroups) {
      ratioFrame.set(vertical.bounds)
      // Vertical dividers keep their width; only their centre moves.
      val center = (ratioFrame.left + (ratioFrame.width() / 2.0f)) * scaleX
      val halfWidth = ratioFrame.width() / 2.0f
      // Example: left 100 and width 10 with scaleX 2 give centre 210, so the divider spans 205 to
      // 215 and stays 10 wide.
      ratioFrame.left = center - halfWidth
      ratioFrame.right = center + halfWidth
      vertical.setLocationRect(ratioFrame)
    }
    // The first scale after a layout change reads the current size; later calls build on the
    // stored value.
    if (this.viewSize == null) {
      this.viewSize = PointF(width.toFloat(), height.toFloat())
    }
    val viewPoint = this.viewSize!!
    viewPoint.x *= scaleX
    // Adding 0.5 before truncating rounds to the nearest pixel, so 719.6 becomes 720.
    layoutParams.width = (viewPoint.x + 0.5f).toInt()
    val hint = hintView
    if (hint != null) {
      // The hint overlay is stretched through View.scaleX rather than being rebuilt, multiplied so
      // it keeps pace with viewSize.
      hint.scaleX = hint.scaleX * scaleX
    }
    super.invalidate()
  }

  // Vertical counterpart of scaleWidth: heights scale by scaleY, horizontal dividers keep their
  // thickness and move with their scaled centre, vertical dividers are scaled through scaleRect,
  // and layoutParams.height follows viewSize.y.
  fun scaleHeight(scaleY: Float) {
    if (CanvasSizeHolder.instance == null) {
      throw NullPointerException("CreateSingleton()")
    }
    val ratioFrame = RectF()
    for (layoutView in this.layoutModel!!.hintGroups) {
      ratioFrame.set(layoutView.locationRect)
      CanvasSizeHolder.scaleRect(ratioFrame, 1.0f, scaleY)
      layoutView.setLocationRect(ratioFrame)
      if (layoutView is BezierCollageLayout) {
        layoutView.layoutScaleY = layoutView.layoutScaleY * scaleY
        layoutView.rebuild()
        layoutView.invalidate()
      }
    }
    for (horizontal in this.layoutModel!!.horizontalGroups) {
      ratioFrame.set(horizontal.rect)
      // Horizontal dividers keep their height; only their centre moves.
      val center = (ratioFrame.top + (ratioFrame.height() / 2.0f)) * scaleY
      val halfHeight = ratioFrame.height() / 2.0f
      // Example: top 295, height 10 and scaleY 1.5 give centre 450, so the divider spans 445 to
      // 455.
      ratioFrame.top = center - halfHeight
      ratioFrame.bottom = center + halfHeight
      horizontal.setLocationRect(ratioFrame)
    }
    for (vertical in this.layoutModel!!.verticalGroups) {
      ratioFrame.set(vertical.bounds)
      CanvasSizeHolder.scaleRect(ratioFrame, 1.0f, scaleY)
      vertical.setLocationRect(ratioFrame)
    }
    if (this.viewSize == null) {
      this.viewSize = PointF(width.toFloat(), height.toFloat())
    }
    val viewPoint = this.viewSize!!
    viewPoint.y *= scaleY
    layoutParams.height = (viewPoint.y + 0.5f).toInt()
    val hint = hintView
    if (hint != null) {
      hint.scaleY = hint.scaleY * scaleY
    }
    super.invalidate()
  }

  init {
    val paint = Paint()
    paint.style = Paint.Style.STROKE
    paint.color = Color.BLUE
    paint.strokeWidth = 5.0f
  }

  fun setOnMoveListener(listener: MoveListener?) {
  }

  // Takes effect only for layouts installed after this call, since setLayoutPuzzle is where the
  // overlays are added to the container.
  fun setSelectedLayoutCan(can: RelativeLayout?) {
    this.mLayoutCan = can
  }

  // Swaps photo settings and bitmaps between the dragged photo's imageLayout and mImageView,
  // records the pair in PuzzleState, broadcasts CLOSE_SELECTION_COLLAGE and ends the drag.
  // Requires selectedView to be set. When the drop hit no piece, mImageView is selectedView's own
  // imageLayout, so the first block writes each value back onto itself and the piece ends with the
  // settings and bitmap held by selectedView.
  fun exchangePiece(mImageView: PuzzlePieceView) {
    CollageTask(this).execute()
    this.selectedView!!.imageLayout.setIsMaskColor(mImageView.maskColorEnabled)
    this.selectedView!!.imageLayout.maskColor = mImageView.maskColor
    this.selectedView!!.imageLayout.oriImageUri = mImageView.oriImageUri
    this.selectedView!!.imageLayout.gpuFilterType = mImageView.gpuFilterType
    this.selectedView!!.imageLayout.order = mImageView.order
    this.selectedView!!.imageLayout.bitwithuri = mImageView.bitwithuri
    // mImageView takes the values read from selectedView itself, not from its imageLayout.
    mImageView.setIsMaskColor(this.selectedView!!.maskColorEnabled)
    mImageView.maskColor = this.selectedView!!.maskColor
    mImageView.oriImageUri = this.selectedView!!.oriImageUri
    mImageView.gpuFilterType = this.selectedView!!.gpuFilterType
    mImageView.order = this.selectedView!!.order
    mImageView.bitwithuri = this.selectedView!!.bitwithuri
    // PuzzleState is refilled with exactly two entries. The orders are stored target first,
    // while the uris are stored dragged layout first.
    val orignalUris = PuzzleState.uris
    orignalUris.clear()
    orignalUris.add(this.selectedView!!.imageLayout.oriImageUri)
    orignalUris.add(mImageView.oriImageUri)
    val orignalOrders = PuzzleState.orders
    orignalOrders.clear()
    orignalOrders.add(mImageView.order)
    orignalOrders.add(this.selectedView!!.imageLayout.order)
    val intent = Intent()
    intent.action = "CLOSE_SELECTION_COLLAGE"
    // setPackage limits delivery to receivers in that package.
    intent.setPackage("com.panorama.split.for.instagram.garneno")
    context.sendBroadcast(intent)
    // Bitmaps are swapped last, each fitted with the display matrix of the side it came from.
    this.selectedView!!.imageLayout.fitBitmap(
      mImageView.getmBitmap(),
      mImageView.getDisplayMatrix(),
    )
    mImageView.fitBitmap(this.selectedView!!.getmBitmap(), this.selectedView!!.getDisplayMatrix())
    mImageView.invalidate()
    this.selectedView!!.imageLayout.invalidate()
    // Removing and nulling selectedView ends drag mode, so the next touch goes back to divider
    // handling.
    removeView(this.selectedView)
    this.selectedView = null
  }

  // Custom handling runs only while PuzzleState.mode is -1; otherwise every event goes straight to
  // the children. Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP, and any other
  // action matches none of the branches.
  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (PuzzleState.mode == -1) {
      // With two or more fingers down, every piece is given the pointer count.
      if (event.pointerCount >= 2) {
        for (layoutView in this.layoutModel!!.hintGroups) {
          layoutView.point = event.pointerCount
        }
      }
      // Drag mode always consumes the event, so children see nothing until exchangePiece clears
      // selectedView.
      if (this.selectedView != null) {
        if (event.action == 0) {
          this.touchDown[event.x] = event.y
        } else if (event.action == 2) {
          // The sign of each delta picks one move call: a 12 px move down calls moveBottom(12),
          // and a zero delta goes to moveTop or moveLeft.
          val i = event.y - this.touchDown.y
          if (i > 0.0f) {
            this.selectedView!!.moveBottom(i)
          } else {
            this.selectedView!!.moveTop(i)
          }
          val f = event.x - this.touchDown.x
          if (f > 0.0f) {
            this.selectedView!!.moveRight(f)
          } else {
            this.selectedView!!.moveLeft(f)
          }
          // The avoid flag is recomputed for every piece on each move, true wherever the finger is
          // not, and all flags are cleared on ACTION_UP.
          for (layoutView in this.layoutModel!!.hintGroups) {
            layoutView.setIsAvoid(!layoutView.containsPoint(event.x, event.y))
            layoutView.invalidate()
          }
          this.touchDown.x = event.x
          this.touchDown.y = event.y
          super.invalidate()
        } else if (event.action == 1) {
          var flagSelected = true
          // The first piece containing the drop point triggers the swap; exchangePiece nulls
          // selectedView, so later pieces in the loop cannot swap again.
          for (layoutView in this.layoutModel!!.hintGroups) {
            layoutView.setIsAvoid(false)
            if (this.selectedView != null && layoutView.containsPoint(event.x, event.y)) {
              exchangePiece(layoutView)
              flagSelected = false
            }
            layoutView.invalidate()
          }
          // No piece lay under the drop point, so the photo is exchanged with its own layout,
          // which puts it back.
          if (flagSelected && this.selectedView != null) {
            exchangePiece(this.selectedView!!.imageLayout)
          }
          super.invalidate()
        }
        return true
      }
      val layoutM: LayoutModel? = this.layoutModel
      if (layoutM != null) {
        // horizontalEnabled is read under the model's lock; when it is false the touch gets no
        // divider handling.
        this.selectable = synchronized(layoutM) { layoutM.horizontalEnabled }
      }
      if (!this.selectable) {
        return super.dispatchTouchEvent(event)
      }
      val layoutM2: LayoutModel? = this.layoutModel
      if (layoutM2 == null || layoutM2.horizontalGroups == null) {
        return super.dispatchTouchEvent(event)
      }
      // Clears old selections and then searches horizontal dividers, vertical dividers and guide
      // lines. Each search keeps only its first hit, but all three run, so a touch where a
      // horizontal and a vertical divider cross selects both and a move drags both.
      if (event.action == 0) {
        this.layoutListener = null
        this.selectedVertical = null
        this.selectedLine = null
        this.touchDown[event.x] = event.y
        var detected = false
        for (layoutView in this.layoutModel!!.horizontalGroups) {
          val anchorRect = layoutView.rect
          // The hit area is the divider's rect plus one band per RoundClipView neighbour. Each
          // band is as tall as the divider, spans its x range and is centred on the neighbour's
          // bottom edge for yChildren or top edge for xChildren. Example: a divider 10 px tall and
          // a yChild with bottom 400 add the band 395 to 405.
          val regionList = ArrayList<RectF>()
          regionList.add(anchorRect)
          for (child in layoutView.yChildren) {
            if (child is RoundClipView) {
              val dropTarget = RectF()
              dropTarget.set(child.locationRect)
              val f1 = dropTarget.bottom
              val region = RectF()
              region.top = f1 - (anchorRect.height() / 2.0f)
              region.bottom = (anchorRect.height() / 2.0f) + f1
              region.left = anchorRect.left
              region.right = anchorRect.right
              regionList.add(region)
            }
          }
          for (child2 in layoutView.xChildren) {
            if (child2 is RoundClipView) {
              val dropTarget2 = RectF()
              dropTarget2.set(child2.locationRect)
              val f2 = dropTarget2.top
              val region2 = RectF()
              region2.top = f2 - (anchorRect.height() / 2.0f)
              region2.bottom = (anchorRect.height() / 2.0f) + f2
              region2.left = anchorRect.left
              region2.right = anchorRect.right
              regionList.add(region2)
            }
          }
          var hit = false
          for (region in regionList) {
            hit = region.contains(event.x, event.y)
            if (hit) {
              break
            }
          }
          if (hit) {
            this.layoutListener = layoutView
            detected = true
            break
          }
        }
        for (layoutView2 in this.layoutModel!!.verticalGroups) {
          // Same test turned sideways: bands as wide as the divider, centred on the right edges of
          // children and the left edges of overlays.
          val anchorRect2 = layoutView2.bounds
          val regionList2 = ArrayList<RectF>()
          regionList2.add(anchorRect2)
          for (child3 in layoutView2.children) {
            if (child3 is RoundClipView) {
              val dropTarget3 = RectF()
              dropTarget3.set(child3.locationRect)
              val f3 = dropTarget3.right
              val region3 = RectF()
              region3.left = f3 - (anchorRect2.width() / 2.0f)
              region3.right = (anchorRect2.width() / 2.0f) + f3
              region3.top = anchorRect2.top
              region3.bottom = anchorRect2.bottom
              regionList2.add(region3)
            }
          }
          for (child4 in layoutView2.overlays) {
            if (child4 is RoundClipView) {
              val dropTarget4 = RectF()
              dropTarget4.set(child4.locationRect)
              val f4 = dropTarget4.left
              val region4 = RectF()
              region4.left = f4 - (anchorRect2.width() / 2.0f)
              region4.right = (anchorRect2.width() / 2.0f) + f4
              region4.top = anchorRect2.top
              region4.bottom = anchorRect2.bottom
              regionList2.add(region4)
            }
          }
          var hit2 = false
          for (region in regionList2) {
            hit2 = region.contains(event.x, event.y)
            if (hit2) {
              break
            }
          }
          if (hit2) {
            this.selectedVertical = layoutView2
            detected = true
            break
          }
        }
        if (this.layoutModel!!.lineGroups != null) {
          refreshLines()
        }
        // A line is hit when the touch, shifted by the handle's offset on both axes, falls inside
        // the box spanned by the line's two extreme points and lies closer than slot to the line
        // Ax + By + C = 0.
        for (handler in this.layoutModel!!.lineGroups) {
          val x1 = event.x + handler.offset
          val y1 = event.y + handler.offset
          val holder = CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")
          // When both end points round to the same x, the box has no width, so the x range falls
          // back to 0 through scaleX × 1000; y works the same way.
          val ratioMaxH = holder.scaleX * 1000.0f
          val ratioMaxV = 1000.0f * holder.scaleY
          var xMin = 0.0f
          var xMax = ratioMaxH
          val l = handler.guide
          if (Math.round(l.sExtremePoint.x) != Math.round(l.eExtremePoint.x)) {
            xMin = Math.min(l.sExtremePoint.x, l.eExtremePoint.x)
            xMax = Math.max(l.sExtremePoint.x, l.eExtremePoint.x)
          }
          var yMin = 0.0f
          var yMax = ratioMaxV
          if (Math.round(l.sExtremePoint.y) != Math.round(l.eExtremePoint.y)) {
            yMin = Math.min(l.sExtremePoint.y, l.eExtremePoint.y)
            yMax = Math.max(l.sExtremePoint.y, l.eExtremePoint.y)
          }
          // Touch selects the line when it lies in the line's box and close to it.
          var onLine = false
          if (xMin <= x1 && x1 <= xMax && yMin <= y1 && y1 <= yMax) {
            // Point-to-line distance. Example: A 0, B 1 and C -500 describe y = 500, and y1 503
            // gives 3 / 1 = 3, which selects the line if slot is above 3.
            val distance: Double =
              Math.abs((l.coefA * x1) + (l.coefB * y1) + l.coefC).toDouble()
            val norm: Double =
              Math.sqrt(
                ((l.coefB * l.coefB) + (l.coefA * l.coefA)).toDouble(),
              )
            onLine = distance / norm < handler.slot
          }
          if (onLine) {
            this.selectedLine = handler
            detected = true
            break
          }
        }
        // A hit turns off verticalEnabled, which makes the end of this method consume the event
        // and request layout, and it shows the hint overlay.
        if (detected) {
          this.isTouch = true
          this.layoutModel!!.verticalEnabled = false
          if (this.hintView != null) {
            this.hintView!!.drawEnabled = true
            this.hintView!!.visibility = View.VISIBLE
          }
        }
      } else if (event.action == 2) {
        // Moves are applied only more than 10 px inside the view's own edges. touchDown is
        // not updated for a rejected move, so the next accepted move carries the whole delta since
        // the last accepted one.
        if (event.x > 10
          && event.x < this.width - 10
          && event.y > 10
          && event.y < this.height - 10
        ) {
          // i2 is the vertical delta since the last accepted move. For the margin check above, a
          // 1080 px wide view rejects any x from 1070 on.
          val i2 = event.y - this.touchDown.y
          if (PuzzleState.mode == -1) {
            val holder3 =
              CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")
            // Before the horizontal divider moves, each neighbour is trial-moved in rectHolder.
            // LayoutGroup neighbours shift both edges, other yChildren move only their bottom edge
            // and other xChildren only their top edge. A trial fails when its height is at most
            // minSpan, its top drops below 0 or its truncated bottom passes maxBottom.
            if (this.layoutListener != null) {
              val ratio = this.rectF
              val helper = this.rectHolder
              val maxV = holder3.maxBottom
              val minR = holder3.minSpan
              // The divider only moves when every neighbour stays large enough and inside the canvas.
              var possible = true
              for (v in this.layoutListener!!.yChildren) {
                v.copyLocationRect(ratio)
                helper.setLocationRect(ratio)
                if (v is LayoutGroup) {
                  helper.moveBottom(i2)
                  helper.moveTop(i2)
                } else {
                  helper.moveBottom(i2)
                }
                helper.copyLocationRect(ratio)
                if (helper.rect.height() <= minR
                  || ratio.top < 0.0f
                  || ratio.bottom.toInt() > maxV
                ) {
                  possible = false
                  break
                }
              }
              for (v2 in this.layoutListener!!.xChildren) {
                v2.copyLocationRect(ratio)
                helper.setLocationRect(ratio)
                if (v2 is LayoutGroup) {
                  helper.moveBottom(i2)
                  helper.moveTop(i2)
                } else {
                  helper.moveTop(i2)
                }
                helper.copyLocationRect(ratio)
                if (helper.rect.height() <= minR
                  || ratio.top < 0.0f
                  || ratio.bottom.toInt() > maxV
                ) {
                  possible = false
                  break
                }
              }
              // The divider moves only if every neighbour passed, through moveBottom for a
              // positive delta and moveTop otherwise.
              if (possible) {
                if (i2 > 0.0f) {
                  this.layoutListener!!.moveBottom(i2)
                } else {
                  this.layoutListener!!.moveTop(i2)
                }
              }
            }
          }
          val i3 = event.x - this.touchDown.x
          if (PuzzleState.mode == -1) {
            val holder4 =
              CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")
            // Same check on the x axis for a vertical divider: GroupNode neighbours shift whole,
            // children move their right edge, overlays their left edge, and maxRight is the bound.
            if (this.selectedVertical != null) {
              val ratio2 = this.rectF
              val helper2 = this.rectHolder
              val maxV2 = holder4.maxRight
              val minR2 = holder4.minSpan
              var possible2 = true
              for (v3 in this.selectedVertical!!.children) {
                v3.copyLocationRect(ratio2)
                helper2.setLocationRect(ratio2)
                if (v3 is GroupNode) {
                  helper2.moveLeft(i3)
                  helper2.moveRight(i3)
                } else {
                  helper2.moveRight(i3)
                }
                helper2.copyLocationRect(ratio2)
                if (helper2.rect.width() <= minR2
                  || ratio2.left < 0.0f
                  || ratio2.right.toInt() > maxV2
                ) {
                  possible2 = false
                  break
                }
              }
              for (v4 in this.selectedVertical!!.overlays) {
                v4.copyLocationRect(ratio2)
                helper2.setLocationRect(ratio2)
                if (v4 is GroupNode) {
                  helper2.moveLeft(i3)
                  helper2.moveRight(i3)
                } else {
                  helper2.moveLeft(i3)
                }
                helper2.copyLocationRect(ratio2)
                if (helper2.rect.width() <= minR2
                  || ratio2.left < 0.0f
                  || ratio2.right.toInt() > maxV2
                ) {
                  possible2 = false
                  break
                }
              }
              if (possible2) {
                if (i3 > 0.0f) {
                  this.selectedVertical!!.moveRight(i3)
                } else {
                  this.selectedVertical!!.moveLeft(i3)
                }
              }
            }
          }
          // A grabbed line moves on both axes, then refreshLines recomputes every line's end
          // points from the rebuilt pieces.
          if (PuzzleState.mode == -1 && this.selectedLine != null) {
            if (i3 > 0.0f) {
              this.selectedLine!!.moveRight(i3)
            } else {
              this.selectedLine!!.moveLeft(i3)
            }
            if (i2 > 0.0f) {
              this.selectedLine!!.moveBottom(i2)
            } else {
              this.selectedLine!!.moveTop(i2)
            }
            refreshLines()
          }
          this.touchDown.y = event.y
          this.touchDown.x = event.x
        }
      } else if (event.action == 1) {
        // ACTION_UP turns verticalEnabled back on so the event passes through. The hint overlay is
        // hidden and CollageRunnable posted 200 ms later only while the PuzzleLayoutView is
        // invisible.
        this.layoutModel!!.verticalEnabled = true
        if (this.mOnSelectedLayoutListener != null && this.hintView != null && this.mOnSelectedLayoutListener!!.visibility == INVISIBLE) {
          this.hintView!!.visibility = INVISIBLE
          this.handler.postDelayed(CollageRunnable(this, 0), 200L)
        }
      }
      if (this.hintView != null) {
        this.hintView!!.invalidate()
      }
      // While a divider or line is held, the event is consumed here, so children never see that
      // gesture's moves.
      if (!this.layoutModel!!.verticalEnabled) {
        requestLayout()
        return true
      }
    }
    return super.dispatchTouchEvent(event)
  }

  // Recomputes each guide line's extreme points. The crossover lists are cleared, the Bezier
  // pieces update their handlers and rebuild, and each list is then scanned for its farthest pair.
  // Throws if no layout is installed.
  fun refreshLines() {
    for (fh in this.layoutModel!!.arcGroups) {
      fh.crossoverList.clear()
    }
    for (layoutView in this.layoutModel!!.hintGroups) {
      if (layoutView is BezierCollageLayout) {
        layoutView.updateHandlers()
        layoutView.rebuild()
      }
    }
    // The two crossover points farthest apart become the line's end points.
    for (layoutView2 in this.layoutModel!!.arcGroups) {
      val points = layoutView2.crossoverList
      var dis: Double = 0.0
      var i = 0
      while (i < points.size) {
        var j = 0
        while (j < points.size) {
          // Squared distance is enough for comparing, and the strict > keeps the first farthest
          // pair. Example: points (0,0), (1,1) and (3,4) give 25 for the outer pair, so s is
          // (0,0), the point with the smaller x, and e is (3,4). With fewer than two distinct
          // points, the old extreme points stay.
          val d: Double =
            (Math.pow(
              (points[i].y - points[j].y).toDouble(),
              2.0,
            ) + Math.pow(
              (points[i].x - points[j].x).toDouble(),
              2.0,
            ))
          val abs: Double = Math.abs(d)
          if (abs > dis) {
            if (points[i].x < points[j].x) {
              layoutView2.sExtremePoint = points[i]
              layoutView2.eExtremePoint = points[j]
            } else {
              layoutView2.sExtremePoint = points[j]
              layoutView2.eExtremePoint = points[i]
            }
            dis = abs
          }
          j++
        }
        i++
      }
    }
  }

  // The three overrides give ImageLayoutCallback this collage's padding, its PuzzleLayoutView and
  // that view's outside container.
  override val paddingLayout: Float
    get() = this.layoutPadding

  override val selectedLayout: PuzzleLayoutView?
    get() = this.mOnSelectedLayoutListener

  override val selectedLayoutCan: RelativeLayout?
    get() = this.mLayoutCan

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
  }

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * Redraws the collage and its hint layer once a new layout or photo is in place.
     */
    @JvmStatic
    fun runPostedUpdate(view: CollageView) {
      view.hintView?.invalidate()
      view.invalidate()
    }
  }

  fun setSelectedEditListener(listener: ImageLayoutListener?) {
    this.imageListener = listener
  }

  // Replaces the current layout. Old pieces are hidden, their masks cleared and every child
  // removed. The new model's pieces and masks are then added, a fresh PuzzleLayoutView and
  // HintView are built, and two delayed passes are posted. It also links the model back to this
  // view and resets viewSize so the next scale starts from the measured size.
  fun setLayoutPuzzle(layoutData: LayoutModel) {
    val oldData = this.layoutModel
    if (oldData != null) {
      for (oldPuzzlePieceView in oldData.hintGroups) {
        oldPuzzlePieceView?.visibility = INVISIBLE
      }
      for (oldMaskLayout in oldData.cornerGroups) {
        oldMaskLayout.setImageBitmap(null)
        val maskBitmap = oldMaskLayout.bitmap
        if (maskBitmap != null && !maskBitmap.isRecycled) {
          oldMaskLayout.bitmap = null
        }
      }
      removeAllViews()
      this.mOnSelectedLayoutListener = null
      val canView = this.mLayoutCan
      canView?.removeAllViews()
      this.hintView = null
    }
    this.layoutModel = layoutData
    this.isTouch = false
    layoutData.collageView = this
    // Each new piece is added as a child and given this view through setSelectedLayoutListener.
    for (puzzlePieceView4 in layoutData.hintGroups) {
      addView(puzzlePieceView4)
      puzzlePieceView4.setSelectedLayoutListener(this)
    }
    // Masks whose bitmap is missing or recycled are reloaded from the app's assets at
    // imagePathFile. Any failure while opening or decoding leaves the mask with a null bitmap, and
    // a failing close is only printed.
    for (maskLayout in this.layoutModel!!.cornerGroups) {
      val maskBitmap2 = maskLayout.bitmap
      if (maskBitmap2 == null || maskBitmap2.isRecycled) {
        val resources = maskLayout.resources
        val path = maskLayout.imagePathFile
        var decoded: Bitmap?
        try {
          val assetInputStream = resources.assets.open(path)
          decoded = BitmapFactory.decodeStream(assetInputStream)
          try {
            assetInputStream.close()
          } catch (e: IOException) {
            e.printStackTrace()
          }
        } catch (e4: Throwable) {
          decoded = null
        }
        maskLayout.bitmap = decoded
        maskLayout.setImageBitmap(decoded)
      }
      addView(maskLayout)
    }
    // The selection view starts invisible and the hint overlay with drawing off; the overlay is
    // added with MATCH_PARENT (-1) in both directions.
    val newLayoutView = PuzzleLayoutView(context)
    this.mOnSelectedLayoutListener = newLayoutView
    this.mOnSelectedLayoutListener!!.setLayoutPuzzle(this.layoutModel)
    this.mOnSelectedLayoutListener!!.visibility = INVISIBLE
    this.hintView = HintView(context, this.layoutModel)
    this.hintView!!.drawEnabled = false
    this.viewSize = null
    if (this.mLayoutCan != null) {
      this.mLayoutCan!!.addView(this.mOnSelectedLayoutListener)
      this.mLayoutCan!!.addView(this.hintView, RelativeLayout.LayoutParams(-1, -1))
    } else {
      addView(this.mOnSelectedLayoutListener)
      addView(this.hintView, RelativeLayout.LayoutParams(-1, -1))
    }
    // CollageRunnable with 1 runs after 500 ms, and line end points are recomputed with a new
    // layout pass after 1500 ms.
    this.handler.postDelayed(CollageRunnable(this, 1), 500L)
    this.handler.postDelayed(
      {
        if (this.layoutModel!!.arcGroups != null) {
          refreshLines()
          requestLayout()
        }
      },
      1500L,
    )
    super.invalidate()
  }

  // Applies a corner radius. A ratio of 0 detaches every RoundDraw. Any other value gives each
  // piece without a drawer a RoundDraw using the model's offset, then sets the radius on all
  // RoundDraw pieces. A piece holding another kind of drawer keeps it and gets no radius from that
  // step. The value then goes to the Bezier, RoundClipView and MaskLayout pieces, and line end
  // points are recomputed.
  fun setLayoutRound(ratio: Float) {
    this.roundSize = ratio
    if (ratio == 0.0f) {
      for (layoutView in this.layoutModel!!.hintGroups) {
        if (layoutView.layoutDraw is RoundDraw) {
          layoutView.layoutDraw = null
          layoutView.invalidate()
        }
      }
    } else {
      for (data in this.layoutModel!!.hintGroups) {
        if (data.layoutDraw == null) {
          val round = RoundDraw(data)
          round.offset = this.layoutModel!!.offset
          data.layoutDraw = round
        }
      }
      for (pc in this.layoutModel!!.hintGroups) {
        val plot = pc.layoutDraw
        if (plot is RoundDraw) {
          plot.radius = this.roundSize
          pc.invalidate()
        }
      }
    }
    for (layoutView in this.layoutModel!!.hintGroups) {
      if (layoutView is BezierCollageLayout) {
        layoutView.layoutRound = ratio
      }
      if (layoutView is RoundClipView) {
        layoutView.setLayoutRound(ratio)
      }
      if (layoutView is MaskLayout) {
        layoutView.setLayoutRound(ratio)
      }
    }
    if (this.layoutModel!!.arcGroups != null) {
      refreshLines()
    }
  }

  fun setHidesingmenu(menuListener: MenuListener?) {
  }
}
