// Stand-in for MultiStateView of com.common.widget.views (a widget library that the registry does
// not serve): a frame that shows one of its content, loading, error or empty views. The content
// view is its child in the layout; the others are inflated from the layouts named by the
// attributes msv_loadingView, msv_errorView and msv_emptyView; msv_viewState picks the first
// state (content by default).
package com.common.widget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fennetro.ringthreestudio.R;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private final View[] mStateViews = new View[ViewState.values().length];
    private View mContentView;
    private ViewState mViewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), ViewState.LOADING);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), ViewState.ERROR);
        inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), ViewState.EMPTY);
        mViewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
    }

    private void inflateState(LayoutInflater inflater, int layout, ViewState state) {
        if (layout != 0) {
            View view = inflater.inflate(layout, this, false);
            mStateViews[state.ordinal()] = view;
            addView(view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mContentView == null; i++) {
            View child = getChildAt(i);
            if (!isStateView(child)) {
                mContentView = child;
                mStateViews[ViewState.CONTENT.ordinal()] = child;
            }
        }
        setViewState(mViewState);
    }

    private boolean isStateView(View view) {
        for (int i = 1; i < mStateViews.length; i++) {
            if (mStateViews[i] == view) {
                return true;
            }
        }
        return false;
    }

    /** The view shown for the given state, or null when the layout gives none. */
    public View getView(ViewState state) {
        return mStateViews[state.ordinal()];
    }

    public ViewState getViewState() {
        return mViewState;
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        for (ViewState s : ViewState.values()) {
            View view = mStateViews[s.ordinal()];
            if (view != null) {
                view.setVisibility(s == state ? View.VISIBLE : View.GONE);
            }
        }
    }
}
