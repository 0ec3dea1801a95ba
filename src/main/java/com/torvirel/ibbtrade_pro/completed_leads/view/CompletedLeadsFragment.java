/*
 * Shows a paged list of completed leads with a text search, a from/to date filter and
 * swipe-to-refresh. The list comes from CompletedViewModel's LiveData. Load results arrive
 * separately as CompletedLeadsResponse events on the default EventBus, and they drive the
 * empty-state message, the shimmer loading view and the lead count in the toolbar title. Search
 * text is saved through CommonMethods, while the dates and filterStatus are written into static
 * fields of CompletedLeadsDataSource; each change then calls refresh so a new paged list is built.
 * initView must run before setViewModel, because the observer uses the adapter and RecyclerView
 * that initView sets up.
 */
package com.torvirel.ibbtrade_pro.completed_leads.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsData;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsResponse;
import com.torvirel.ibbtrade_pro.completed_leads.page_dataSource.CompletedLeadsDataSource;
import com.torvirel.ibbtrade_pro.completed_leads.viewmodel.CompletedViewModel;
import com.torvirel.ibbtrade_pro.font.LatoBoldText;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.DatePickerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompletedLeadsFragment extends BaseFragment implements View.OnClickListener {
    private CompletedLeadsAdapter adapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mFilter;
    private RecyclerView recyclerView;
    private TextView noDataMessage;
    private ImageButton searchButton;
    private EditText searchEditText;
    private Button cancelSearchButton;
    /**
     * Lead total from the last successful first-page response; it stays 0 until one arrives, so
     * the title first ends with (0).
     */
    private int count = 0;
    /**
     * Bound each time the filter dialog is built and read later by onClick and pickDate, so they
     * always refer to the dialog built most recently.
     */
    private TextView fromDate, toDate;
    private View view;
    private CompletedViewModel itemViewModel;
    /**
     * False on creation and set true in onDestroyView, so it is true only when the view is rebuilt
     * for an instance that survived, such as on return from the back stack.
     */
    private boolean mIsRestoredFromBackStack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsRestoredFromBackStack = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsRestoredFromBackStack = true;
    }

    /**
     * Hides the loading view when the user comes back from the back stack
     */
    @Override
    public void onResume() {
        super.onResume();
        // A rebuilt view shows the shimmer again in setViewModel; hiding it here keeps it from
        // staying up when that rebuilt view resumes.
        if (mIsRestoredFromBackStack) {
            hideShimmer();
        }
    }

    @Override
    protected String setToolBarTitle() {
        // Example: with count 7 this is the completed_leads string followed by (7); onMessageEvent
        // builds the same text when the count changes.
        return getString(R.string.completed_leads) + "(" + count + ")";
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.completed_lead_listing, container, false);
        initView();
        setViewModel();
        return view;
    }

    private void initView() {
        // The filter and share buttons belong to the host toolbar, so they are only touched under
        // FragmentContainerActivity; share is hidden, and filter is shown and wired to the date
        // pop-up.
        if (getActivity() instanceof FragmentContainerActivity) {
            mFilter = ((FragmentContainerActivity) getActivity()).getFilter();
            mFilter.setOnClickListener((View view) -> showFilterPopUp());
            mFilter.setVisibility(View.VISIBLE);
            Button share = ((FragmentContainerActivity) getActivity()).getShare();
            if (share.getVisibility() == View.VISIBLE)
                share.setVisibility(View.GONE);
        }
        cancelSearchButton = view.findViewById(R.id.search_clear_button);
        searchEditText = view.findViewById(R.id.completed_leads_search_edit_text);
        searchButton = view.findViewById(R.id.search_button);
        // Searches with the raw field text, untrimmed.
        searchButton.setOnClickListener((View view) -> searchFromQueryString(searchEditText.getText().toString()));
        // Clearing also runs a search with an empty string, so the stored query is reset before
        // the refresh.
        cancelSearchButton.setOnClickListener((View view) -> {
            searchEditText.setText("");
            searchFromQueryString("");
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // The clear button shows only when the text has non-blank content; whitespace
                // alone hides it.
                if (editable == null || editable.toString().trim().isEmpty()) {
                    if (cancelSearchButton.getVisibility() == View.VISIBLE)
                        cancelSearchButton.setVisibility(View.INVISIBLE);
                } else {
                    if (cancelSearchButton.getVisibility() != View.VISIBLE)
                        cancelSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

            }
        });
        setAdapter();

    }

    private void searchFromQueryString(String searchQuery) {
        // The query is stored under the completed_search_value key rather than passed to the view
        // model; refresh then invalidates the current data source so loading starts over.
        CommonMethods.setValueAgainstKey(getContext(), "completed_search_value", searchQuery);
        itemViewModel.refresh();
    }

    /**
     * Shows the date filter pop up
     */
    private void showFilterPopUp() {
        if (getActivity() == null) return;
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //inflating view
        dialog.setContentView(R.layout.filter_popup);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.END);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        fromDate = dialog.findViewById(R.id.editTextFromDate);
        toDate = dialog.findViewById(R.id.editTextToDate);
        LatoBoldText filter_text = dialog.findViewById(R.id.apply_filter);
        LatoBoldText clearAll = dialog.findViewById(R.id.clear_all);

        // Prefills the fields from the static filter values, so reopening the dialog shows the
        // dates already in use.
        if (!CompletedLeadsDataSource.from.equalsIgnoreCase(""))
            fromDate.setText(CompletedLeadsDataSource.from);
        if (!CompletedLeadsDataSource.to.equalsIgnoreCase(""))
            toDate.setText(CompletedLeadsDataSource.to);
        fromDate.setOnClickListener(this);
        toDate.setOnClickListener(this);

        // Clear all resets the shared filter fields and closes the dialog before reloading.
        clearAll.setOnClickListener((View view) -> {
            CompletedLeadsDataSource.to = "";
            CompletedLeadsDataSource.from = "";
            CompletedLeadsDataSource.filterStatus = false;
            fromDate.setText("");
            toDate.setText("");
            dialog.dismiss();
            itemViewModel.refresh();
            showShimmer();
        });

        filter_text.setOnClickListener((View view) -> {

            // Both texts are written into the static fields before the check, so an incomplete
            // pair still replaces the stored dates and only filterStatus marks a full range; when
            // either is empty a toast shows and the dialog stays open.
            CompletedLeadsDataSource.from = fromDate.getText().toString();
            CompletedLeadsDataSource.to = toDate.getText().toString();
            if (CompletedLeadsDataSource.from == null || CompletedLeadsDataSource.from.equalsIgnoreCase("") || CompletedLeadsDataSource.to.equalsIgnoreCase("")) {
                Toast.makeText(getContext(), getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show();
                CompletedLeadsDataSource.filterStatus = false;
            } else {
                CompletedLeadsDataSource.filterStatus = true;
                itemViewModel.refresh();
                showShimmer();
                dialog.dismiss();
            }
        });
        // With TOP | END gravity the x offset is measured in from the end edge and y down from the
        // top.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.END;
        wmlp.x = 100;   //x position
        wmlp.y = 100;   //y position
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        // Both date fields in the dialog share this fragment as their click listener; the view id
        // picks which field receives the picked date.
        switch (view.getId()) {
            case R.id.editTextFromDate:
                pickDate(fromDate);
                break;
            case R.id.editTextToDate:
                pickDate(toDate);
                break;
            default:
        }
    }

    /**
     * This method shows date picker dialog
     *
     * @param datePick date to pick
     */
    private void pickDate(TextView datePick) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        // The callback writes the chosen date string straight into the tapped field; the filter
        // itself applies only when the user presses apply.
        datePickerFragment.setCallback((date) -> {
            datePick.setText(date);
        });
        // Without an attached activity there is no fragment manager, so the picker is not shown.
        if (getActivity() == null) return;
        datePickerFragment.show(getActivity().getSupportFragmentManager()
                , "datePicker");
    }

    private void setViewModel() {
        showShimmer();
        // Scoped to the fragment, so the same view model and its paging setup outlive view
        // recreation.
        itemViewModel = new ViewModelProvider(this).get(CompletedViewModel.class);// inflating view model
        // Observing with the view lifecycle owner drops this observer when the view is destroyed,
        // so a rebuilt view does not add a second one; each refresh emits a new PagedList here,
        // which also ends the swipe spinner.
        itemViewModel.pagedList.observe(getViewLifecycleOwner(), list -> {
            // set the result data to adapter
            initViewWithData(list);
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }


    private void initViewWithData(PagedList<CompletedLeadsData> listings) {
        recyclerView.setVisibility(View.VISIBLE); // show list
        adapter.submitList(listings);
    }


    private void setAdapter() {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The listener reads itemViewModel only when a swipe happens, by which point setViewModel
        // has assigned it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            itemViewModel.refresh();
            showShimmer();
        });
        recyclerView = view.findViewById(R.id.assignedLead_ListView);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        noDataMessage = view.findViewById(R.id.no_data_message);
        adapter = new CompletedLeadsAdapter(getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen hides the loading view and the toolbar filter button, and
        // unregistering pairs with the register call in onStart.
        hideShimmer();
        mFilter.setVisibility(View.GONE);
        EventBus.getDefault().unregister(this);
    }

    //hide shimmer view or loading view
    private void hideShimmer() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    //Show shimmer view or loading view
    private void showShimmer() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompletedLeadsResponse response) {
        if (response == null) return;
        hideShimmer();
        // Only a 200 response flagged as the initial call updates the empty state and count; any
        // other case, including a 200 for a later page, goes to CommonMethods.handleServerStatus
        // with the status code and message.
        if (response.getStatusCode() == 200 && response.isInitialCall()) {
            // A non-empty first page shows the list and hides the message; a null or empty one
            // does the reverse.
            if (response.getCompletedLeadsData() != null && response.getCompletedLeadsData().size() > 0) {
                if (noDataMessage.getVisibility() == View.VISIBLE)
                    noDataMessage.setVisibility(View.GONE);
                if (recyclerView.getVisibility() == View.GONE)
                    recyclerView.setVisibility(View.VISIBLE);
            } else {
                if (noDataMessage.getVisibility() == View.GONE)
                    noDataMessage.setVisibility(View.VISIBLE);
                if (recyclerView.getVisibility() == View.VISIBLE)
                    recyclerView.setVisibility(View.GONE);
            }
            count = response.getCount();
            setToolbarTitle(getString(R.string.completed_leads) + "(" + count + ")");
        } else {
            CommonMethods.handleServerStatus(response.getStatusCode(), getActivity(), response.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }
}
