/*
 * Page 1 of the payments pager. Like the add money page, it only returns its inflated layout.
 */
package com.gallavio.gamingplatform.ui.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallavio.gamingplatform.R;

/**
 * Withdraws tab of MatchesActivity. It only inflates its layout.
 */
public class WithdrawFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the pager, which adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_withdraw, container, false);
    }
}
