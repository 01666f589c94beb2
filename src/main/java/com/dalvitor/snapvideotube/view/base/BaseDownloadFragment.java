/*
 * Base for list screens backed by a RecyclerView, with subclasses supplying the adapter, the
 * loading and the click handling. The fragment is retained, so its adapter outlives each view.
 * onCreateView inflates and binds a fresh view and starts a new subscription set. onViewCreated
 * builds a layout manager and decoration from the flags, reuses or creates the adapter, and loads
 * or refreshes. onResume reloads each time, and onDestroyView unsubscribes and drops the layout
 * manager.
 */
package com.dalvitor.snapvideotube.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalvitor.snapvideotube.R;

import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import unnamed.DividerItemDecoration;
import unnamed.DownloadAdapter;
import unnamed.SpacingItemDecoration;

public abstract class BaseDownloadFragment<ViewHolderType extends RecyclerView.ViewHolder, ModelType>
        extends Fragment {

    public CompositeSubscription subscriptions;
    public TextView mEmptyView;
    public RecyclerView mRvDownload;
    public RecyclerView rvHistory;
    public ProgressBar progressBar;
    public LinearLayout llGroupDownload;
    public FrameLayout flLoad;

    /**
     * Kept across view recreation because the instance is retained; null only before the first
     * onViewCreated.
     */
    public DownloadAdapter<ViewHolderType, ModelType> adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * These four flags are read only in onViewCreated, so subclasses must set them before the view
     * is created.
     */
    public boolean linearLayout = false;
    public boolean showEmpty = false;
    public boolean useGrid = false;
    public int spanCount = 1;

    public BaseDownloadFragment() {
        setRetainInstance(true);
    }

    public abstract DownloadAdapter<ViewHolderType, ModelType> createAdapter();

    public abstract void loadData();

    public abstract void onItemClicked(View v, ModelType item, int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        ButterKnife.bind(this, rootView);

        // A fresh set per view: an RxJava CompositeSubscription cannot hold new work once
        // unsubscribed in onDestroyView.
        subscriptions = Subscriptions.from(Subscriptions.empty());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A new layout manager is built in every onViewCreated for the new RecyclerView.
        layoutManager = null;
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; with a brand-new adapter, data is also loaded from onViewCreated.
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // useGrid wins over linearLayout and adds one column, e.g. spanCount 2 gives 3 columns.
        // Otherwise spanCount 1 gives a vertical list with dividers, and any other value gives a
        // grid of exactly spanCount columns.
        if (useGrid) {
            layoutManager = new GridLayoutManager(getActivity(), spanCount + 1);
            mRvDownload.addItemDecoration(new DividerItemDecoration(getActivity()));
        } else if (linearLayout) {
            layoutManager = new LinearLayoutManager(getActivity());
            mRvDownload.addItemDecoration(new SpacingItemDecoration(getContext()));
        } else {
            if (spanCount == 1) {
                layoutManager = new LinearLayoutManager(getActivity());
                mRvDownload.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
            } else {
                layoutManager = new GridLayoutManager(getActivity(), spanCount);
                mRvDownload.addItemDecoration(new DividerItemDecoration(getActivity()));
            }
        }

        boolean refreshData = false;
        // Created once per retained instance; when only the view is recreated, the existing items
        // are redrawn instead of reloaded.
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setShowEmpty(showEmpty);
            adapter.setEnabled(true);
            refreshData = true; // load data if new instance
        }

        mRvDownload.setHasFixedSize(true);
        mRvDownload.setLayoutManager(layoutManager);
        mRvDownload.setAdapter(adapter);
        if (refreshData) {
            loadData();
        } else {
            adapter.notifyDataSetChanged();
        }

        // Set again for each new view, forwarding clicks to the subclass.
        adapter.itemClickListener = (v, item, position) -> onItemClicked(v, item, position);
    }
}
