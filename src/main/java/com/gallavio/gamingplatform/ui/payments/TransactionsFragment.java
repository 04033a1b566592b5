/*
 * Builds the list page of the payments pager. It inflates the layout, gives the RecyclerView a
 * linear layout manager, and gives it a TransactionsCustomAdapter made from the player id, name
 * and mobile on the host activity's intent.
 */
package com.gallavio.gamingplatform.ui.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.adapter.TransactionsCustomAdapter;

/**
 * Transactions tab of MatchesActivity. The list is built for the player of the hosting activity's
 * extras and stays empty until rows are given to its adapter.
 */
public class TransactionsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        // The fragment is attached during onCreateView, so getActivity returns its host here.
        // Missing extras reach the adapter as null instead of failing in this method.
        Intent intent = getActivity().getIntent();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_transactions);
        // Without a layout manager the RecyclerView would lay out no rows at all.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TransactionsCustomAdapter(getContext(), intent.getStringExtra("playerId"),
                intent.getStringExtra("playerName"), intent.getStringExtra("playerMobile")));
        return view;
    }
}
