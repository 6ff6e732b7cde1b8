package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for QMUI's arch module fragment base (the arch module is not served): its view is the
 * one that the subclass builds in N(), built once for the fragment's life (the app's fragments
 * set up in N() and release in onDestroy) and handed back again when a pager re-attaches it.
 */
public abstract class c extends Fragment {

    private View view;

    protected abstract View N();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = N();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
