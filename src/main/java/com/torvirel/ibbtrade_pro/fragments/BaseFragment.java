/*
 * Base for fragments that report a toolbar title and a home-screen flag to their host activity.
 * Subclasses supply both through the abstract methods, and the base class pushes them in onCreate
 * and again in onResume, so a fragment that comes back into view restores its own title.
 * onSaveInstanceState empties the outgoing bundle.
 */
package com.torvirel.ibbtrade_pro.fragments;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.torvirel.ibbtrade_pro.activity.BaseActivity;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;

public abstract class BaseFragment extends Fragment {
    private static final int PERMISSION_REQUEST = 299;
    private boolean checkPermission = false;


    protected abstract String setToolBarTitle();

    protected abstract boolean isHomeScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeScreen();
        setTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHomeScreen();
        setTitle();
        setToolBarTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super removes everything saved so far, including state written by the
        // Fragment superclass.
        outState.clear();
        /*
         * Bundle can operate on up to 1 MB of data, but most of this data
         * is shared between Bundle instances.If we hit that limit,any Bundle
         * put operation will throw a TransactionTooLargeException,
         * breaking all features in our application.
         */
        if (getBundleSize(outState) > 1024 * 400) {
            outState.clear();
        }
    }

    /**
     * Measures the size by writing the bundle into a pooled Parcel, and recycles it in finally
     * even if the write throws.
     */
    private long getBundleSize(Bundle data) {
        Parcel p = Parcel.obtain();
        long size;
        try {
            p.writeBundle(data);
            size = p.dataSize();
        } finally {
            p.recycle();
        }
        return size;
    }

    protected void setTitle() {
        // Hosts that are not a BaseActivity are ignored, and so is a detached fragment, whose
        // getActivity() is null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).updateToolbarTitle(setToolBarTitle());
        }

    }

    protected void setHomeScreen() {
        if (getActivity() instanceof FragmentContainerActivity) {
            ((FragmentContainerActivity) getActivity()).setHomeScreen(isHomeScreen());
        }
    }

    public void setToolbarTitle(String title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).updateToolbarTitle(title);
        }
    }


}
