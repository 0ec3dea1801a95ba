/*
 * Wraps a form list and a shimmer placeholder in one ConstraintLayout so callers can swap between
 * a loading state and the loaded list. Each constructor inflates the layout into this view and
 * caches both children. showShimmer and hideShimmer then flip their visibility together, so only
 * one is shown at a time. Callers reach the list through getRecyclerView to attach adapters.
 */
package com.daldelia.mfcformbuilder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.daldelia.mfcformbuilder.R;

public class DynamicFormRecyclerView extends ConstraintLayout {
    private RecyclerView mRecyclerView;
    private ShimmerFrameLayout mShimmerFrameLayout;

    public DynamicFormRecyclerView(Context context) {
        super(context);
        initViews(context);
    }

    public DynamicFormRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor inflates the children, so the getters and show/hide methods work
        // however the view is created.
        initViews(context);
    }

    public DynamicFormRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view itself, so the cast holds and the lookups search these children.
        ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.dynamic_view_recycler_view, this);

        mRecyclerView = constraintLayout.findViewById(R.id.dynamic_form_recycler_view);
        // Keeps up to 500 off-screen rows as built views that need no rebinding, trading memory
        // for smoother scrolling over long lists.
        int itemsCachedMax = 500;
        mRecyclerView.setItemViewCacheSize(itemsCachedMax);

        mShimmerFrameLayout = constraintLayout.findViewById(R.id.dynamic_form_shimmer_view_container);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ShimmerFrameLayout getShimmerFrameLayout() {
        return mShimmerFrameLayout;
    }

    public void hideShimmer() {
        mShimmerFrameLayout.setVisibility(View.GONE);
        mShimmerFrameLayout.stopShimmer();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void showShimmer() {
        mShimmerFrameLayout.setVisibility(View.VISIBLE);
        mShimmerFrameLayout.startShimmer();
        mRecyclerView.setVisibility(View.GONE);
    }
}
