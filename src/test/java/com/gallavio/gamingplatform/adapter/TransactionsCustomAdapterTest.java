/*
 * Exercises the transactions adapter under Robolectric. A list of two default TransactionsModel
 * objects must report two items, and then each position gets a freshly created holder and is bound
 * to it.
 */
package com.gallavio.gamingplatform.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gallavio.gamingplatform.db.pojo.TransactionsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransactionsCustomAdapterTest {
    @Test
    public void bindsTwoRows() {
        TransactionsCustomAdapter adapter = new TransactionsCustomAdapter(RuntimeEnvironment.getApplication(), "4", "Ana Ray", "9876543210");
        adapter.setListContent(new ArrayList<TransactionsModel>(Arrays.asList(new TransactionsModel(), new TransactionsModel())));
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // createViewHolder and bindViewHolder are RecyclerView.Adapter's public wrappers
            // around the adapter's onCreate and onBind methods. The loop passes only if binding
            // the empty models throws nothing, because no view contents are checked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder((TransactionsCustomAdapter.MyViewHolder) holder, i);
        }
    }
}
