/*
 * Shows a paged list of live open leads inside a swipe-to-refresh layout, with a shimmer
 * placeholder while loading and a message when there are none. onCreateView finds the views,
 * builds the adapter and then observes the view model's paged list, whose emissions feed the
 * adapter. A separate LiveLeadsResponse event from EventBus, received only between onStart and
 * onStop, hides the shimmer. It then either puts the lead count in the toolbar title, shows the
 * empty state or hands an error status to CommonMethods.handleServerStatus.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.live_open_leads.bl.viewmodel.LiveOpenLeadsViewModel;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsData;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsResponse;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveLeadsFragment extends BaseFragment {

    private RecyclerView mRecyclerView;

    private LiveOpenLeadsViewModel itemViewModel;

    private LiveOpenLeadsAdapter adapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ShimmerFrameLayout mShimmerViewContainer;

    private TextView noDataMessage;

    public LiveLeadsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.live_open_leads);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_leads, container, false);
        // initView must run first because the next two steps use the found views, and setAdapter
        // must run before setViewModel because the observer submits lists to the adapter.
        initView(view);
        setAdapter();
        setViewModel();
        return view;
    }

    private void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = view.findViewById(R.id.live_open_leads_recyclerview);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        noDataMessage = view.findViewById(R.id.no_data_message);
    }

    private void setAdapter() {
        // itemViewModel is read only when the user swipes, which happens after setViewModel has
        // assigned it. Refreshing brings the shimmer back, and it stays until the next response
        // event or onStop.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            itemViewModel.refresh();
            showShimmer();
            noDataMessage.setVisibility(View.GONE);
        });
        adapter = new LiveOpenLeadsAdapter(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void setViewModel() {
        // The list observer never hides the shimmer; only onMessageEvent and onStop do.
        showShimmer();
        itemViewModel = new ViewModelProvider(this).get(LiveOpenLeadsViewModel.class);
        // The observer is tied to the view lifecycle, so it is removed when this view is
        // destroyed. Each emission, including one after a refresh, stops the swipe indicator.
        itemViewModel.pagedList.observe(getViewLifecycleOwner(), liveLeadsData -> {
            initViewWithData(liveLeadsData);
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    private void initViewWithData(PagedList<LiveLeadsData> liveLeadsData) {
        // The list is made visible again here because an empty response in onMessageEvent may have
        // hidden it.
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.submitList(liveLeadsData);
    }

    private void hideShimmer() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    private void showShimmer() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null) {
            return;
        }
        // Registration is skipped while there is no activity, and onStop makes the same check
        // before unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() == null) {
            return;
        }
        hideShimmer();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveLeadsResponse liveMyLeadsResponse) {
        if (liveMyLeadsResponse == null) {
            return;
        }
        hideShimmer();
        // Only a 200 status with the initial-call flag updates the title or the empty state. Any
        // other status, and also a 200 that is not the initial call, goes to handleServerStatus.
        if (liveMyLeadsResponse.getStatusCode() == 200 && liveMyLeadsResponse.isInitalCall()) {
            if (liveMyLeadsResponse.getData() != null && liveMyLeadsResponse.getData().size() > 0) {
                // For example, five leads give the live_open_leads string followed by "(5)".
                setToolbarTitle(getString(R.string.live_open_leads) + "(" + liveMyLeadsResponse.getData().size() + ")");
            } else {
                if (noDataMessage.getVisibility() == View.GONE) {
                    noDataMessage.setVisibility(View.VISIBLE);
                }
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            CommonMethods.handleServerStatus(liveMyLeadsResponse.getStatusCode(), getActivity(), liveMyLeadsResponse.getStatus());
        }
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }
}
