// Stand-in for AndroidX RecyclerView: asks its adapter for the count, creates and binds one holder per item, and lays them out in a plain list or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter == null) return;
            for (int position = positionStart; position < positionStart + itemCount && position < holders.size(); position++) {
                ViewHolder holder = holders.get(position);
                if (((Adapter) adapter).getItemViewType(position) != holder.itemViewType) {
                    rebuild();
                    return;
                }
                bind(holder, position);
            }
        }

        /** The holder moves with its item, as in the library, so a drag keeps holding it. */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            holders.add(toPosition, holders.remove(fromPosition));
            for (int position = Math.min(fromPosition, toPosition); position <= Math.max(fromPosition, toPosition); position++) {
                holders.get(position).position = position;
            }
            requestLayout();
        }
    };

    /**
     * Gives the view's own scrollY, set by jumpTo; the library asks the layout manager, and gives
     * 0 when none is set or it cannot scroll vertically.
     */
    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) this.layoutManager.recyclerView = null;
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        rebuild();
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(ItemAnimator animator) {
        // The animator is only stored: no change is ever animated here, unlike the library.
        itemAnimator = animator;
    }

    /**
     * Ignored; the library uses it to skip a full layout pass when the adapter's contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {}

    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The item touch listeners see each gesture first; one that intercepts gets the rest of it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return findInterceptingListener(e) || super.onInterceptTouchEvent(e);
    }

    private boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, e)) {
                activeTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        OnItemTouchListener listener = activeTouchListener;
        int action = e.getActionMasked();
        boolean handled = listener != null;
        if (handled) listener.onTouchEvent(this, e);
        // As in the library, the listeners get each later event of the gesture until one takes it.
        else handled = action != MotionEvent.ACTION_DOWN && findInterceptingListener(e);
        if (handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) activeTouchListener = null;
        return handled || super.onTouchEvent(e);
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Every holder stays created in the stand-in, so the cache size changes nothing. */
    public void setItemViewCacheSize(int size) {}

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** addOnScrollListener under the name the code calls. */
    public void j(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /** Jumps through the layout manager, as the library does (a manager may refuse). */
    public void scrollToPosition(int position) {
        if (layoutManager != null) layoutManager.scrollToPosition(position);
        else jumpTo(position);
    }

    void jumpTo(int position) {
        if (position < 0 || position >= holders.size()) return;
        View view = holders.get(position).itemView;
        if (orientation() == HORIZONTAL) scrollTo(view.getLeft(), 0); else scrollTo(0, view.getTop());
        // Scroll state changes are never reported, so onScrollStateChanged is not called, unlike
        // the library during drags and flings.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, 0, 0);
    }

    /** smoothScrollToPosition under the name the code calls. */
    public void k0(int position) {
        smoothScrollToPosition(position);
    }

    /** scrollToPosition under the name the code calls. */
    public void h0(int position) {
        scrollToPosition(position);
    }

    /** Asks the layout manager to scroll to the position (it may start its own smooth scroller). */
    public void smoothScrollToPosition(int position) {
        if (layoutManager != null) layoutManager.smoothScrollToPosition(this, new State(holders.size()), position);
        else scrollToPosition(position);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item has a holder here, so any position in range gives one; the library gives null
        // for positions that are not laid out.
        return holderAt(position);
    }

    public ViewHolder getChildViewHolder(View child) {
        // A view that belongs to no holder gives null; the library throws IllegalArgumentException
        // for a view whose parent is another group.
        for (ViewHolder holder : holders) if (holder.itemView == child) return holder;
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    public int getChildLayoutPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public int holderCount() {
        return holders.size();
    }

    public ViewHolder holderAt(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    int orientation() {
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).getOrientation() : VERTICAL;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        ((Adapter) adapter).onBindViewHolder(holder, position, Collections.emptyList());
    }

    /** Creates and binds a holder for every item the adapter counts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        Adapter current = adapter;
        // Holders are created anew on every change; the library reuses recycled holders and
        // creates only the ones it lays out.
        if (current != null) for (ViewHolder holder : holders) current.onViewRecycled(holder);
        holders.clear();
        removeAllViews();
        if (current == null || layoutManager == null) return;
        int count = current.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = current.getItemViewType(position);
            ViewHolder holder = current.onCreateViewHolder(this, type);
            holder.itemViewType = type;
            holders.add(holder);
            bind(holder, position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // An item view that already has a parent is moved here; the library throws
            // IllegalStateException when a newly created holder's view is attached.
            if (holder.itemView.getParent() instanceof ViewGroup) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            addView(holder.itemView, params == null ? generateDefaultLayoutParams() : params instanceof LayoutParams ? params : new LayoutParams(params));
        }
        requestLayout();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return orientation() == HORIZONTAL
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private Rect offsets(View child) {
        Rect total = new Rect();
        State state = new State(holders.size());
        for (ItemDecoration decoration : decorations) {
            Rect r = new Rect();
            decoration.getItemOffsets(r, child, this, state);
            total.left += r.left;
            total.top += r.top;
            total.right += r.right;
            total.bottom += r.bottom;
        }
        return total;
    }

    private static int childSpec(int size, int available, boolean bounded) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int space = Math.max(available, 0);
        if (size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(space, MeasureSpec.EXACTLY);
        return bounded ? MeasureSpec.makeMeasureSpec(space, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean horizontal = orientation() == HORIZONTAL;
        int spans = spanCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int total = 0;
        int line = 0;
        for (int index = 0; index < holders.size(); index++) {
            View child = holders.get(index).itemView;
            Rect gap = offsets(child);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int cellW = !horizontal ? width / spans : width;
            int cellH = horizontal ? height / spans : height;
            child.measure(childSpec(lp.width, cellW - gap.left - gap.right, !horizontal),
                    childSpec(lp.height, cellH - gap.top - gap.bottom, horizontal));
            int extent = horizontal ? child.getMeasuredWidth() + gap.left + gap.right : child.getMeasuredHeight() + gap.top + gap.bottom;
            line = Math.max(line, extent);
            if ((index + 1) % spans == 0 || index == holders.size() - 1) {
                total += line;
                line = 0;
            }
        }
        int measuredW = width;
        int measuredH = height;
        if (horizontal && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            measuredW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(total, width) : total;
        }
        if (!horizontal && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measuredH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(total, height) : total;
        }
        setMeasuredDimension(measuredW, measuredH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) {
            layoutManager.Q = r - l;
            layoutManager.R = b - t;
        }
        boolean horizontal = orientation() == HORIZONTAL;
        int spans = spanCount();
        int along = 0;
        int line = 0;
        for (int index = 0; index < holders.size(); index++) {
            View child = holders.get(index).itemView;
            Rect gap = offsets(child);
            int cell = index % spans;
            int across = horizontal ? cell * ((b - t) / spans) : cell * ((r - l) / spans);
            // Children start at the list's edge and ignore its padding, which the library's linear
            // and grid managers lay items inside.
            int x = (horizontal ? along : across) + gap.left;
            int y = (horizontal ? across : along) + gap.top;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            line = Math.max(line, horizontal ? child.getMeasuredWidth() + gap.left + gap.right : child.getMeasuredHeight() + gap.top + gap.bottom);
            if (cell == spans - 1 || index == holders.size() - 1) {
                along += line;
                line = 0;
            }
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public void onViewRecycled(VH holder) {}

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            // Rebuilds every holder without animation; the library lays out and animates only the
            // inserted item.
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeMoved(fromPosition, toPosition, 1);
        }

        /** notifyDataSetChanged under the name the code calls. */
        public final void d() {
            notifyDataSetChanged();
        }

        /** notifyItemInserted under the name the code calls. */
        public final void f(int position) {
            notifyItemInserted(position);
        }

        /** notifyItemChanged under the name the code calls. */
        public final void e(int position) {
            notifyItemChanged(position);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}

        /**
         * This and onItemRangeMoved fall through to onChanged; in the library the default range
         * callbacks do nothing.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        /** bindingAdapterPosition under the name the code calls. */
        public final int c() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        /** The laid-out width and height of the list (mWidth, mHeight under the names the code reads). */
        public int Q;
        public int R;

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        /** supportsPredictiveItemAnimations under the name the code overrides. */
        public boolean O0() {
            return false;
        }

        /** onLayoutChildren under the name the code overrides. */
        public void p0(k1_2 recycler, q1_2 state) {}

        /** onLayoutChildren as the code overrides it under the library's name; children are laid out by the list itself. */
        public void onLayoutChildren(Recycler recycler, State state) {}

        public int getWidth() {
            return Q;
        }

        public int getHeight() {
            return R;
        }

        /** Scrolls the list's content by dx when it scrolls horizontally; gives the distance scrolled. */
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            // The base manager here scrolls by dx and reports all of it; the library's base gives
            // 0, and only scrolling managers move content, stopping at its end.
            if (recyclerView == null || !canScrollHorizontally()) return 0;
            recyclerView.scrollBy(dx, 0);
            return dx;
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getChildCount() {
            // Counts every holder, one per item; the library counts only attached children, which
            // may be fewer.
            return recyclerView == null ? 0 : recyclerView.holderCount();
        }

        public View getChildAt(int index) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.holderAt(index);
            return holder == null ? null : holder.itemView;
        }

        public int getPosition(View view) {
            return recyclerView == null ? NO_POSITION : recyclerView.getChildAdapterPosition(view);
        }

        public View findViewByPosition(int position) {
            return getChildAt(position);
        }

        public void scrollToPosition(int position) {
            // The library's base manager does not scroll here; this one jumps the list.
            if (recyclerView != null) recyclerView.jumpTo(position);
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // The library's base manager only logs an error; this one jumps to the position.
            recyclerView.jumpTo(position);
        }

        public void startSmoothScroll(SmoothScroller scroller) {
            scroller.c = this;
            // The scroller is never run: its callbacks never fire and the list jumps; the library
            // animates over frames, calling onSeekTargetStep and onTargetFound.
            if (recyclerView != null) recyclerView.jumpTo(scroller.getTargetPosition());
        }

        /** findViewByPosition under the name the code calls. */
        public View B(int position) {
            return findViewByPosition(position);
        }

        /** getChildAt under the name the code calls. */
        public View F(int index) {
            return getChildAt(index);
        }

        /** getChildCount under the name the code calls. */
        public int G() {
            return getChildCount();
        }

        /** getItemCount under the name the code calls. */
        public int Q() {
            return getItemCount();
        }

        /** canScrollHorizontally under the name the code calls. */
        public boolean o() {
            return canScrollHorizontally();
        }

        /** canScrollVertically under the name the code calls. */
        public boolean p() {
            return canScrollVertically();
        }

        /** The adapter position of a child view. */
        public static int S(View view) {
            return view.getParent() instanceof RecyclerView ? ((RecyclerView) view.getParent()).getChildAdapterPosition(view) : NO_POSITION;
        }

        /** The decorated bottom edge of a child. */
        public static int J(View view) {
            // Gives the plain edge; the library adds the child's decoration insets, as it does for
            // L, O and P.
            return view.getBottom();
        }

        /** The decorated left edge of a child. */
        public static int L(View view) {
            return view.getLeft();
        }

        /** The decorated right edge of a child. */
        public static int O(View view) {
            return view.getRight();
        }

        /** The decorated top edge of a child. */
        public static int P(View view) {
            return view.getTop();
        }
    }

    public static class Recycler {}

    public static class State {
        private final int count;

        public State() {
            this(0);
        }

        public State(int count) {
            this.count = count;
        }

        public int getItemCount() {
            return count;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {}

        /**
         * Never called in this stub; the library calls each decoration's onDraw before drawing the
         * children.
         */
        public void onDraw(Canvas c, RecyclerView parent, State state) {}
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public abstract static class ItemAnimator {}

    public abstract static class SmoothScroller {
        /** The target adapter position (mTargetPosition, under the name the code reads). */
        public int a = NO_POSITION;
        /** The layout manager it scrolls, once started. */
        public LayoutManager c;

        public int getTargetPosition() {
            return a;
        }

        public void setTargetPosition(int targetPosition) {
            this.a = targetPosition;
        }

        public PointF computeScrollVectorForPosition(int targetPosition) {
            return null;
        }

        protected void onTargetFound(View targetView, State state, Action action) {}

        protected void onSeekTargetStep(int dx, int dy, State state, Action action) {}

        /** The step a scroller asks for; the stand-in jumps straight to the target, so nothing reads it. */
        public static class Action {
            public void update(int dx, int dy, int duration, Interpolator interpolator) {}
        }
    }
}
