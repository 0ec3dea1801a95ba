/*
 * Shows a completed lead's report in a WebView. onCreateView inflates the layout, turns on
 * JavaScript and loads the url argument. The toolbar title and the non-home flag come from the
 * overrides that BaseFragment calls.
 */
package com.torvirel.ibbtrade_pro.completed_leads.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.databinding.WebcontentBinding;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;

/**
 * The graph's webFragment destination: shows the page at its "url" argument (a completed lead's
 * report) in the webcontent layout's WebView.
 */
public class WebFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebcontentBinding binding = WebcontentBinding.inflate(inflater, container, false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Without arguments, nothing is loaded.
        if (getArguments() != null) {
            binding.webView.loadUrl(getArguments().getString("url"));
        }
        return binding.getRoot();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.View_Report);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }
}
