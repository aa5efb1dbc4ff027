/*
 * Base class for the fragments, setting up each view in a fixed order. The layout is inflated and
 * its views bound before init runs, so subclasses can use their bound fields and globalPreferences
 * inside init.
 */
package com.solvatec.solvatec.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solvatec.solvatec.util.GlobalPreferences;

/**
 * Base of the fragments: inflates getViewId(), binds the views, creates globalPreferences and
 * then calls init(view).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView, so it is null before the fragment's view exists.
     */
    protected GlobalPreferences globalPreferences;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        // Binding must come before init so the bound fields are already set.
        ButterKnife.bind(this, view);
        // Uses the host activity as its context; this assumes the fragment is attached when its
        // view is created.
        globalPreferences = new GlobalPreferences(getActivity());
        init(view);
        return view;
    }

    protected abstract int getViewId();

    protected abstract void init(View view);
}
