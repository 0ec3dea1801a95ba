/*
 * Shows the paged list of assigned leads, filtered either by one of three buckets or by a
 * free-text search, and keeps the bucket counts and loading indicators in step. Before each
 * refresh of AssignedViewModel, the chosen bucket and search text are written through
 * CommonMethods under the keys "bucket_value" and "assigned_search_value". The view model's paged
 * list is observed and fed to AssignedLeadsAdapter. Totals arrive separately as
 * AssignedLeadsResponse events on EventBus, which reach the fragment only between onStart and
 * onStop, and they drive the no-data message and the bucket labels. A shimmer placeholder is shown
 * on each refresh and hidden when a response event arrives or the fragment stops.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.activity.BaseActivity;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model.AssignedLeadsResponse;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view_model.AssignedViewModel;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AssignedLeadsFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private AssignedLeadsAdapter adapter;
    private AssignedViewModel itemViewModel;
    private Button searchToolbarIcon;
    private ConstraintLayout searchLayout;
    private Button cancelSearchButton;
    private EditText searchEditText;
    private ImageButton searchButton;
    private TextView closeSearch;
    TextView todaysValuation;
    TextView notContactedValuation;
    TextView followupValuation;
    private int count = 0;
    private ShimmerFrameLayout mShimmerViewContainer;
    private TextView noDataMessage;
    /**
     * Becomes true once this fragment's view has been destroyed, so a later onResume knows the
     * view was rebuilt, for example when the fragment returns from the back stack.
     */
    private boolean mIsRestoredFromBackStack;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public AssignedLeadsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each fresh creation, so only a view rebuilt after onDestroyView counts as
        // restored.
        mIsRestoredFromBackStack = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsRestoredFromBackStack = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume. itemViewModel is set in onCreateView, which runs before
        // onResume, so it is not null here.
        itemViewModel.refresh();
        // A rebuilt view starts with the shimmer that setViewModel shows, so it is hidden here
        // instead of waiting for a response event.
        if (mIsRestoredFromBackStack) {
            hideShimmer();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.assignedleadlist, container,
                false);
        // initView must come before setViewModel, because its listeners and its first
        // defaultBucketEnabled call use the views that setAdapter binds.
        initView();
        setViewModel();
        return view;
    }

    private void initView() {
        // Binds recyclerView, noDataMessage and the shimmer first, because the
        // defaultBucketEnabled call below already uses noDataMessage and the shimmer.
        setAdapter();
        if (getActivity() instanceof BaseActivity) {
            // The search icon lives in the host activity's toolbar, not in this layout, and it is
            // looked up only when the host is a BaseActivity.
            searchToolbarIcon = ((BaseActivity) getActivity()).getToolbar().findViewById(R.id.search);
        }
        cancelSearchButton = view.findViewById(R.id.search_clear_button);
        searchEditText = view.findViewById(R.id.search_editText);
        searchButton = view.findViewById(R.id.search_button);
        closeSearch = view.findViewById(R.id.search_close_btn);
        todaysValuation = view.findViewById(R.id.todays_valuation);
        notContactedValuation = view.findViewById(R.id.not_contacted);
        followupValuation = view.findViewById(R.id.followup);
        searchLayout = view.findViewById(R.id.constraintLayout);
        ConstraintLayout bucketList = view.findViewById(R.id.bucket_list);
        searchToolbarIcon.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        // Selects the default bucket before itemViewModel exists, so the refresh inside
        // setTextViewEnabled is skipped and only the stored value and the label styling take
        // effect.
        defaultBucketEnabled(todaysValuation, notContactedValuation, followupValuation);
        todaysValuation.setOnClickListener(view -> defaultBucketEnabled(todaysValuation, notContactedValuation, followupValuation));
        notContactedValuation.setOnClickListener(view -> {
            // The bucket key is written before setTextViewEnabled refreshes the list.
            CommonMethods.setValueAgainstKey(getContext(), "bucket_value", "not_contacted");
            setTextViewEnabled(notContactedValuation, todaysValuation, followupValuation);
        });
        followupValuation.setOnClickListener(view -> {
            CommonMethods.setValueAgainstKey(getContext(), "bucket_value", "upcoming_follow_ups");
            setTextViewEnabled(followupValuation, notContactedValuation, todaysValuation);
        });
        // Clears the bucket so the search stands on its own, then stores the query and refreshes.
        // The list reappears when the observer receives the new paged list.
        searchButton.setOnClickListener(view -> {
            String searchString = searchEditText.getText().toString();
            CommonMethods.setValueAgainstKey(getContext(), "bucket_value", "");
            noDataMessage.setVisibility(View.GONE);
            searchFromQueryString(searchString);
        });

        cancelSearchButton.setOnClickListener(view -> searchEditText.setText(""));

        // Opening search hides the buckets and the list. The list comes back in initViewWithData
        // once a new paged list is delivered.
        searchToolbarIcon.setOnClickListener(view -> {
            searchToolbarIcon.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            bucketList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);    // hiding the data layout
            noDataMessage.setVisibility(View.GONE);
        });

        // Closing search clears the stored query and returns to the default bucket, which also
        // refreshes the list and shows the shimmer.
        closeSearch.setOnClickListener(view -> {
            searchEditText.setText("");
            searchLayout.setVisibility(View.GONE);
            searchToolbarIcon.setVisibility(View.VISIBLE);
            bucketList.setVisibility(View.VISIBLE);
            noDataMessage.setVisibility(View.GONE);
            CommonMethods.setValueAgainstKey(getContext(), "assigned_search_value", "");
            defaultBucketEnabled(todaysValuation, notContactedValuation, followupValuation);
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Text that is only whitespace counts as empty, so the clear button is hidden. The
                // visibility checks skip setting a value the button already has.
                if (editable == null || editable.toString().trim().isEmpty()) {
                    if (cancelSearchButton.getVisibility() == View.VISIBLE) {
                        cancelSearchButton.setVisibility(View.INVISIBLE);
                    }
                } else if (cancelSearchButton.getVisibility() != View.VISIBLE) {
                    cancelSearchButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the "todays_evaluations" bucket and highlights today's label. It is used at start-up
     * and when search is closed.
     */
    private void defaultBucketEnabled(final TextView todaysValuation, final TextView notContactedValuation, final TextView followupValuation) {
        CommonMethods.setValueAgainstKey(getContext(), "bucket_value", "todays_evaluations");
        setTextViewEnabled(todaysValuation, notContactedValuation, followupValuation);
    }

    /**
     * The first argument is the selected label, whatever its parameter name says: it gets white
     * 14sp text, while the other two get grey 12sp text. The method then clears any stored search,
     * hides the no-data message, refreshes the list when the view model exists and shows the
     * shimmer.
     */
    private void setTextViewEnabled(TextView notContactedValuation, TextView followupValuation, TextView todaysValuation) {
        notContactedValuation.setTextColor(getResources().getColor(R.color.white));
        followupValuation.setTextColor(getResources().getColor(R.color.Grey));
        todaysValuation.setTextColor(getResources().getColor(R.color.Grey));
        notContactedValuation.setTextSize(14);
        followupValuation.setTextSize(12);
        todaysValuation.setTextSize(12);
        notContactedValuation.setTypeface(notContactedValuation.getTypeface(), Typeface.BOLD);
        notContactedValuation.setTypeface(followupValuation.getTypeface(), Typeface.NORMAL);
        notContactedValuation.setTypeface(todaysValuation.getTypeface(), Typeface.NORMAL);
        CommonMethods.setValueAgainstKey(getContext(), "assigned_search_value", "");
        if (noDataMessage.getVisibility() == View.VISIBLE) {
            noDataMessage.setVisibility(View.GONE);
        }
        // itemViewModel is still null during the first call from initView, which runs before
        // setViewModel.
        if(itemViewModel != null) {
            itemViewModel.refresh();
        }
        showShimmer();
    }

    private void setViewModel() {
        showShimmer();
        // The view model is scoped to the fragment, so the same view model and paged list survive
        // a rebuilt view. Observing with the view lifecycle owner removes the observer when the
        // view is destroyed, so each new view adds just one observer.
        itemViewModel = new ViewModelProvider(this).get(AssignedViewModel.class);
        itemViewModel.pagedList.observe(getViewLifecycleOwner(), workflowTasksServiceResponse -> {
            initViewWithData(workflowTasksServiceResponse);
            // Each delivered list also stops the pull-to-refresh indicator.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }


    private void initViewWithData(final PagedList<AssignedLeadsData> workflowTasksServiceResponse) {
        // Makes the list visible again after search or an empty response has hidden it.
        recyclerView.setVisibility(View.VISIBLE);
        adapter.submitList(workflowTasksServiceResponse);
    }

    private void setAdapter() {
        recyclerView = view.findViewById(R.id.assignedLead_ListView);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        noDataMessage = view.findViewById(R.id.no_data_message);
        adapter = new AssignedLeadsAdapter(getActivity());
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reloads with the bucket or query currently stored and shows the shimmer
        // until a response event hides it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            itemViewModel.refresh();
            noDataMessage.setVisibility(View.GONE);
            showShimmer();
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        // Pairs with the register call in onStart. EventBus throws when the same subscriber
        // registers twice, so the two calls must stay balanced.
        super.onStop();
        Timber.d("Assigned onstop called");
        hideShimmer();
        EventBus.getDefault().unregister(this);
    }

    private void hideShimmer() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    private void showShimmer() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
    }

    private void searchFromQueryString(String query) {
        CommonMethods.setValueAgainstKey(getContext(), "assigned_search_value", query);
        itemViewModel.refresh();
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }

    @Override
    protected String setToolBarTitle() {
        return "Lead Details";
    }

    /**
     * Each label shows the server total minus the count from the local database. For example, an
     * upcoming total of 10 with 3 local follow-ups gives "label (7)". Locale.ENGLISH keeps the
     * digits in Western form whatever the device locale is.
     */
    private void setCounts(AssignedLeadsResponse response) {
        SqliteAdapterForDML dml = SqliteAdapterForDML.DML_INSTANCE;
        int upcoming = response.getTotalUpcoming() - dml.getFollowupCounts();
        int not_contacted = response.getTotalNotContacted() - dml.getNotContactedCount();
        int todays = response.getTodaysTotal() - dml.getTodaysValuationCount();
        followupValuation.setText(String.format(Locale.ENGLISH, "%s (%d)", getString(R.string.follow_up), upcoming));
        notContactedValuation.setText(String.format(Locale.ENGLISH, "%s (%d)", getString(R.string.not_contacted), not_contacted));
        todaysValuation.setText(String.format(Locale.ENGLISH, "%s (%d)", getString(R.string.todays_evaluations), todays));
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AssignedLeadsResponse response) {
        if (response == null) return;
        hideShimmer();
        // Only a successful initial-call response updates the no-data state and the counts. Every
        // other response, including a 200 that is not an initial call, goes to handleServerStatus.
        if (response.getStatusCode() == 200 && response.isInitialCall()) {
            // A null or empty list swaps the list for the no-data message. A non-empty list leaves
            // visibility to the paged list observer.
            if (response.getAssignedResponseList() == null || response.getAssignedResponseList().size() <= 0) {
                if (noDataMessage.getVisibility() == View.GONE) {
                    noDataMessage.setVisibility(View.VISIBLE);
                }
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
            setCounts(response);
        } else {
            CommonMethods.handleServerStatus(response.getStatusCode(), getActivity(), response.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Restores the toolbar search icon unless the search panel is open, in which case the icon
        // stays hidden.
        if (searchToolbarIcon != null && searchLayout != null &&
                searchLayout.getVisibility() != View.VISIBLE)
            searchToolbarIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The icon belongs to the shared activity toolbar, so it is hidden when this fragment
        // leaves, and the next screen does not show it.
        if (searchToolbarIcon != null)
            searchToolbarIcon.setVisibility(View.GONE);
    }
}
