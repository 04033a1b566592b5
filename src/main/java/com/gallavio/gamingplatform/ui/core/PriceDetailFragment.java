/*
 * A fragment that only inflates the price detail layout and returns it unattached, for the
 * fragment manager to add to its container.
 */
package com.gallavio.gamingplatform.ui.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallavio.gamingplatform.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class PriceDetailFragment extends Fragment {

    private String mParam2;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and need no arguments.
     */
    public PriceDetailFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_price_detail, container, false);
    }
}
