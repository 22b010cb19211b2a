// Stand-in for SmartRefreshLayout 1.x (not served): around one scrolling child, a pull down at its top calls
// onRefresh, a pull up at its bottom onLoadMore; a spinner shows until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final ProgressBar spinner;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Unlike the library, which drags its header or footer and the content with the finger and
     * triggers on release past a drag threshold, nothing moves here. A release after a vertical
     * move beyond the touch slop fires the listener at once.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && !loading) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !getChildAt(0).canScrollVertically(-1) && refreshListener != null) {
                refreshing = true;
                showSpinner(Gravity.TOP);
                refreshListener.onRefresh(this);
            } else if (dy < -slop && !getChildAt(0).canScrollVertically(1) && loadMoreListener != null) {
                loading = true;
                showSpinner(Gravity.BOTTOM);
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void showSpinner(int gravity) {
        ((LayoutParams) spinner.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        spinner.setVisibility(VISIBLE);
    }

    public void finishRefresh() {
        refreshing = false;
        spinner.setVisibility(loading ? VISIBLE : GONE);
    }

    public void finishLoadMore() {
        loading = false;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }
}
