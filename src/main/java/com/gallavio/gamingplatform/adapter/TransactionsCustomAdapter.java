/*
 * Adapter for a RecyclerView of payment transaction rows, inflating row_payment_transaction for
 * each holder. Rows come from list_members, which is empty until setListContent replaces it.
 * removeAt deletes one row and rebinds the rest. The constructor keeps the user's id, name and
 * mobile number. Each new holder applies the Muli-SemiBold asset font to its user_name view, and
 * onBindViewHolder fetches the model for its position.
 */
package com.gallavio.gamingplatform.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.db.pojo.TransactionsModel;

import java.util.ArrayList;

public class TransactionsCustomAdapter extends RecyclerView.Adapter<TransactionsCustomAdapter.MyViewHolder> {
    View view;
    MyViewHolder holder;

    /**
     * The list starts empty, so getItemCount returns 0 and no rows are created until
     * setListContent is called.
     */
    private ArrayList<TransactionsModel> list_members=new ArrayList<TransactionsModel>();
    private Context context;
    private final LayoutInflater inflater;
    String username,userid,mobile;

    public TransactionsCustomAdapter(Context context, String userid, String username,String mobile) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.userid=userid;
        this.username=username;
        this.mobile=mobile;
    }
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // inflate the custom row layout file
        view = inflater.inflate(R.layout.row_payment_transaction, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position){
        final TransactionsModel transactionsModel = list_members.get(position);
    }
    public void setListContent(ArrayList<TransactionsModel> list_members){
        this.list_members=list_members;
        // The caller's list is kept by reference, and a change is signalled for positions 0 to
        // size-1 of the new list, for example rows 0–2 for a list of 3.
        notifyItemRangeChanged(0,list_members.size());
    }
    @Override
    public int getItemCount() {
        return list_members.size();
    }
    public void removeAt(int position) {
        // The position must be within the list or remove throws IndexOutOfBoundsException. The
        // follow-up range change rebinds the remaining rows after the removal.
        list_members.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, list_members.size());
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView relativeLayout;
        TextView user_name,content,time;
        String parenttitle,statename,count;
        int parentid;
        int categoryid;

        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            //Text Views TypeFace Instantiate
            Typeface muliSemiBold = Typeface.createFromAsset(view.getContext().getAssets(), "Muli-SemiBold.ttf");
            //Text View typeface apply
            user_name = (TextView) view.findViewById(R.id.user_name);

            // A new Typeface is created from the asset for every holder, meaning once per
            // onCreateViewHolder call.
            user_name.setTypeface(muliSemiBold);

        }
        @Override
        public void onClick(View v) {
        }
    }
}
