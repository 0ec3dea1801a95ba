/*
 * Sets up a vertical RecyclerView with a FormAdapter and feeds it form elements. When the view
 * came from a DynamicFormRecyclerView, it scrolls once to the bottom behind a shimmer and then
 * back to the top, so rows below the first screen are laid out at least once. buildForm also
 * writes the given network settings to shared preferences. isValidForm walks the adapter's
 * elements in order, stops at the first invalid one and scrolls to it. destroyForm detaches the
 * adapter and drops the builder's view, adapter and context references.
 */
package com.daldelia.mfcformbuilder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo;
import com.daldelia.mfcformbuilder.Utility.NetworkData;
import com.daldelia.mfcformbuilder.adapter.FormAdapter;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.listener.OnFormElementValueChangedListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

public class FormBuilder {

    private FormAdapter mFormAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Set only by the DynamicFormRecyclerView constructors; initializeAllCells skips the
     * scroll-and-shimmer pass while this is null.
     */
    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    private Context mContext;
    /**
     * Taken from the DynamicFormRecyclerView; the shimmer itself is shown and hidden through
     * mDynamicFormRecyclerView, not through this field.
     */
    private ShimmerFrameLayout mShimmerFrameLayout;

    public FormBuilder(Context context, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        initializeFormBuildHelper(context, recyclerView, null);
    }

    public FormBuilder(Context context, DynamicFormRecyclerView mDynamicFormRecyclerView) {

        if (mDynamicFormRecyclerView == null)
            return;

        this.mDynamicFormRecyclerView = mDynamicFormRecyclerView;
        mRecyclerView = mDynamicFormRecyclerView.getRecyclerView();
        mShimmerFrameLayout = mDynamicFormRecyclerView.getShimmerFrameLayout();
        initializeFormBuildHelper(context, mRecyclerView, null);
    }

    public FormBuilder(Context context, DynamicFormRecyclerView mDynamicFormRecyclerView, OnFormElementValueChangedListener onFormElementValueChangedListener) {

        if (mDynamicFormRecyclerView == null)
            return;

        this.mDynamicFormRecyclerView = mDynamicFormRecyclerView;
        mRecyclerView = mDynamicFormRecyclerView.getRecyclerView();
        mShimmerFrameLayout = mDynamicFormRecyclerView.getShimmerFrameLayout();
        initializeFormBuildHelper(context, mRecyclerView, onFormElementValueChangedListener);
    }

    /**
     * This constructor does not store recyclerView in mRecyclerView, so initializeAllCells returns
     * before any scrolling.
     */
    public FormBuilder(Context context, RecyclerView recyclerView, OnFormElementValueChangedListener onFormElementValueChangedListener) {
        initializeFormBuildHelper(context, recyclerView, onFormElementValueChangedListener);
    }

    /**
     * Builds the label-click adapter instead of the value-changed one, and sets no recycled-pool
     * limit for any view type.
     */
    public FormBuilder(Context context, RecyclerView recyclerView, LabelClicklistner labelClicklistner) {
        mContext = context;
        initializeFormBuildHelperWithClickListner(context, recyclerView, labelClicklistner);
    }

    private void initializeFormBuildHelper(Context context, RecyclerView recyclerview, OnFormElementValueChangedListener onFormElementValueChangedListener) {
        mContext = context;
        mFormAdapter = new FormAdapter(context, onFormElementValueChangedListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLayoutManager.setStackFromEnd(false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(mFormAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // Keeps up to 50 scrolled-off rows in the cache, so fields that leave the screen are
        // reattached without being rebound.
        recyclerview.setItemViewCacheSize(50);

        // View type 9 keeps no views in the shared recycled pool, so its holders are not handed to
        // other positions and are created fresh when the cache misses.
        recyclerview.getRecycledViewPool().setMaxRecycledViews(9, 0);
    }

    private void initializeFormBuildHelperWithClickListner(Context context, RecyclerView recyclerview, LabelClicklistner labelClicklistner) {
        mContext = context;
        mFormAdapter = new FormAdapter(context, labelClicklistner);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLayoutManager.setStackFromEnd(false);
        recyclerview.setItemViewCacheSize(50);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(mFormAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());


    }

    /**
     * Adds the elements and runs the scroll pass; unlike buildForm, it writes nothing to
     * preferences.
     */
    public void addFormElements(List<BaseFormElement> baseFormElementList) {
        mFormAdapter.addElements(baseFormElementList);
        initializeAllCells();
    }

    public void buildForm(List<BaseFormElement> baseFormElementList, NetworkData networkData) {
        mFormAdapter.addElements(baseFormElementList);
        initializeAllCells();
        // Passes false, so the image standardisation flag is stored as false whenever network data
        // is present.
        initSharedPreferences(networkData, false);
    }

    public void buildForm(ConfigurationInfo configurationInfo) {
        mFormAdapter.addElements(configurationInfo.getBaseFormElements());
        initializeAllCells();
        initSharedPreferences(configurationInfo.getNetworkData(), configurationInfo.isImageStandardisationEnabled());
    }

    /**
     * A null NetworkData skips every write, including the image standardisation flag.
     */
    private void initSharedPreferences(NetworkData networkData, boolean imageStandardisationEnabled) {
        if (networkData == null)
            return;
        AppSharedPreference prefs = new AppSharedPreference();
        prefs.saveStringPreference("api_key", networkData.getAwsKey(), mContext);
        prefs.saveStringPreference("base_url", networkData.getBaseurl(), mContext);
        prefs.saveStringPreference("aws_secret", networkData.getAwsSecret(), mContext);
        prefs.saveStringPreference("aws_bucket_name", networkData.getAwsBucketName(), mContext);
        prefs.saveStringPreference("zone_url", networkData.getZoneURL(), mContext);
        prefs.saveStringPreference("region", networkData.getRegion(), mContext);
        prefs.saveBooleanPreference("image_standardisation_enabled", imageStandardisationEnabled, mContext);
    }

    private void scrollRecyclerView() {

        // Runs only when the adapter holds more elements than the RecyclerView has children, that
        // is, when some rows are off screen. For example, 20 elements with 7 rows laid out trigger
        // the pass, while 5 elements with 5 rows do not.
        if (mFormAdapter != null && mFormAdapter.getItemCount() > mDynamicFormRecyclerView.getRecyclerView().getChildCount()) {
            // The bottom-reached callback sends the list back to the top and clears itself, so the
            // round trip happens once.
            mFormAdapter.setOnBottomReachedListener(position -> moveRecyclerViewToTop());
            mDynamicFormRecyclerView.showShimmer();

            moveRecyclerViewToBottom();

            // Hides the shimmer once scrolling has stopped with the list at its top
            // (canScrollVertically(-1) is false), which is where moveRecyclerViewToTop leaves it.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE && mDynamicFormRecyclerView != null) {
                        mDynamicFormRecyclerView.hideShimmer();
                    }
                }

            });
        }
    }

    private void moveRecyclerViewToBottom() {
        if (mRecyclerView != null) {
            // Targets the last index, for example position 19 for 20 elements.
            mRecyclerView.smoothScrollToPosition(mFormAdapter.getItemCount() - 1);
        }
    }

    private void moveRecyclerViewToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        // Clearing the listener keeps later user scrolls to the bottom from jumping back to the
        // top.
        mFormAdapter.setOnBottomReachedListener(null);
    }


    private void initializeAllCells() {
        if (mFormAdapter == null)
            return;

        if (mRecyclerView == null)
            return;

        // Together these guards make the pass a no-op for an empty adapter and for builders made
        // without a DynamicFormRecyclerView.
        if (mFormAdapter.getItemCount() <= 0)
            return;

        if (mDynamicFormRecyclerView == null)
            return;

        // Posting defers scrollRecyclerView to the view's message queue, so the new elements have
        // a chance to be laid out before the child count is compared.
        mRecyclerView.post(this::scrollRecyclerView);


    }

    /**
     * Lookup is delegated to the adapter by tag, not by position.
     */
    public BaseFormElement getFormElement(int tag) {
        return mFormAdapter.getValueAtTag(tag);
    }

    public boolean isValidForm() {
        if (mFormAdapter == null) {
            return false;
        }
        // Clearing the bottom-reached listener keeps a pending scroll-to-top from overriding the
        // scroll to an invalid field.
        mFormAdapter.setOnBottomReachedListener(null);
        for (int i = 0; i < mFormAdapter.getItemCount(); i++) {
            BaseFormElement baseFormElement = mFormAdapter.getValueAtIndex(i);

            Log.d("Submit", "api key: " + baseFormElement.getTitle());
            Log.d("Submit", "value: " + baseFormElement.getValue());

            // A required field that is empty after trimming, such as "  ", counts as valid while
            // hidden but fails when visible.
            if (baseFormElement.isRequired() && TextUtils.isEmpty(baseFormElement.getValue().trim()) && baseFormElement.isHidden()) {
                baseFormElement.setValid(true);
            } else if (baseFormElement.isRequired() && TextUtils.isEmpty(baseFormElement.getValue().trim()) && !baseFormElement.isHidden()) {
                baseFormElement.setValid(false);
                // The loop stops at the first failing element; the elements after it keep their
                // previous valid flag.
                moveRecyclerViewPosition(i);
                return false;
            } else if (!baseFormElement.isError() && !TextUtils.isEmpty(baseFormElement.getValue().trim())) {
                baseFormElement.setValid(false);
                moveRecyclerViewPosition(i);
                return false;
            } else {
                baseFormElement.setValid(true);
            }
        }
        // Reached only when no element returned early.
        return true;
    }

    private void moveRecyclerViewPosition(int i) {

        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(i);
        }
        if (mFormAdapter != null) {
            // Redraws all rows so the changed valid flags are shown.
            mFormAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After this the builder holds no adapter, so its build, lookup and validation methods can't
     * be used again.
     */
    public void destroyForm() {

        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        mRecyclerView = null;
        mDynamicFormRecyclerView = null;
        mFormAdapter = null;
        mContext = null;
    }
}
