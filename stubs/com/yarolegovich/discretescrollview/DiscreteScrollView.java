// Stand-in for discrete-scrollview 1.4.x (com.yarolegovich:discrete-scrollview), which is not served here: a
// horizontal RecyclerView that centres one item at a time (PagerSnapHelper, side padding so the first and last items
// can be centred), gives each item's offset from the centre to the item transformer and reports the current item to
// its listeners, the first one as soon as items are laid out.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int transitionMillis = 150, current = NO_POSITION;

    public DiscreteScrollView(Context context) { this(context, null); }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A caller can later replace this layout manager with setLayoutManager, which the
        // library's DiscreteScrollView refuses by throwing.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { transformItems(); }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    View centred = snapHelper.findSnapView(getLayoutManager());
                    if (centred != null) setCurrent(getChildAdapterPosition(centred));
                }
            }
        });
    }

    public void setItemTransitionTimeMillis(int millis) { transitionMillis = millis; }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                View child = getChildAt(0);
                return (int) Math.max(1, (long) transitionMillis * Math.abs(dx) / Math.max(1, child == null ? getWidth() : child.getWidth()));
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildAt(0);
        if (first == null) {
            current = NO_POSITION;
            return;
        }
        int padding = Math.max(0, (getWidth() - first.getWidth()) / 2);
        if (padding != getPaddingLeft()) post(() -> setPadding(padding, getPaddingTop(), padding, getPaddingBottom()));
        transformItems();
        if (current == NO_POSITION || current >= getAdapter().getItemCount()) setCurrent(0);
    }

    private void setCurrent(int position) {
        if (position == NO_POSITION || position == current) return;
        current = position;
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }

    private void transformItems() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = (child.getLeft() + child.getWidth() / 2f - centre) / Math.max(1, child.getWidth());
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
        }
    }
}
