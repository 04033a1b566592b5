/*
 * Supplies the pages for a tabbed pager. Each call to getItem builds a new fragment for the
 * requested position, and getCount returns whatever number the caller passed in.
 * FragmentStatePagerAdapter saves the state of pages that leave the screen and restores it, so the
 * count must match the tabs the caller shows.
 */
package com.gallavio.gamingplatform.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gallavio.gamingplatform.ui.payments.AddMoneyFragment;
import com.gallavio.gamingplatform.ui.payments.TransactionsFragment;
import com.gallavio.gamingplatform.ui.payments.WithdrawFragment;

/**
 * Pager behind MatchesActivity's tabs: page 0 is Add Money, 1 Withdraws and 2 Transactions.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count as given by the caller. Positions 2 and above all fall to TransactionsFragment,
     * so a count of 4 would show that page twice.
     */
    int numOfTabs;

    public TabPagerAdapter(FragmentManager fragmentManager, int numOfTabs) {
        super(fragmentManager);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 and 1 have their own case, so position 2 gives the transactions page through
        // default.
        switch (position) {
            case 0:
                return new AddMoneyFragment();
            case 1:
                return new WithdrawFragment();
            default:
                return new TransactionsFragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
