/*
 * Binds tournament records to dashboard cards in a RecyclerView and opens a detail screen when a
 * card is tapped. The constructor copies the current player's fields into the adapter. Each bind
 * copies the tournament id plus those player fields into the holder. The holder's card click
 * listener packs them into Intent extras for TournamentDetailActivity. Rows come only from
 * list_members, which starts empty and is replaced by setListContent, so no cards show until that
 * is called.
 */
package com.gallavio.gamingplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavio.gamingplatform.R;
import com.gallavio.gamingplatform.db.pojo.Player;
import com.gallavio.gamingplatform.db.pojo.Tournament;
import com.gallavio.gamingplatform.ui.core.DashboardActivity;
import com.gallavio.gamingplatform.ui.core.TournamentDetailActivity;

import java.util.ArrayList;

public class TournamentCustomAdapter extends RecyclerView.Adapter<TournamentCustomAdapter.MyViewHolder> {
    View view;
    MyViewHolder holder;
    Tournament tournament;
    /**
     * This is the backing list for every row, and getItemCount reads it rather than the
     * constructor's tournaments list.
     */
    private ArrayList<Tournament> list_members = new ArrayList<Tournament>();
    DashboardActivity dashboardActivity = new DashboardActivity();
    private Context context;
    ArrayList<Tournament> tournaments;
    private final LayoutInflater inflater;
    String playerId, playerName, playerPubGUsername, playerPubGUserId, playerPaytmId, playerMobile;

    public TournamentCustomAdapter(ArrayList<Tournament> tournaments, Context context, Player player) {
        this.context = context;
        this.tournaments = tournaments;
        // The player must be non-null, and its values are read once here and shared by every row.
        playerId = player.getPlayerId();
        playerMobile = player.getPlayerMobileNumber();
        playerName = player.getPlayerFullName();
        playerPubGUserId = player.getPlayerPubGUserId();
        playerPubGUsername = player.getPlayerPubGUsername();
        playerPaytmId = player.getPlayerPaytmId();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        view = inflater.inflate(R.layout.card_l_dashboard_tournament, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position){
        // The local tournament shadows the field of the same name, and only this local is bound.
        final Tournament tournament = list_members.get(position);
        holder.tournamentId = tournament.getTournamentId();
        holder.playerId = playerId;
        holder.playerName = playerName;
        holder.playerPubGUsername = playerPubGUsername;
        holder.playerPubGUserId = playerPubGUserId;
        holder.playerPaytmId = playerPaytmId;
        holder.tournamentName.setText(tournament.getTournamentName());
        holder.tournamentGame.setText(tournament.getTournamentGame());
        holder.tournamentType.setText(tournament.getTournamentType());
        // Amounts are shown with a rupee sign and a "/-" suffix, for example an entry ticket of 50
        // becomes "₹50/-".
        holder.tournamentEntryPrice.setText("₹" + tournament.getTournamentEntryTicket() + "/-");
        holder.tournamentTimeStamp.setText(tournament.getTournamentStart());
        holder.tournamentReward.setText("₹" + tournament.getTournamentReward() + "/-");


    }

    public void setListContent(ArrayList<Tournament> list_members){
        this.list_members=list_members;
        // The caller's list is kept by reference, not copied, and a change is signalled for
        // positions 0 to size-1 of the new list, for example rows 0–4 for a list of 5.
        notifyItemRangeChanged(0,list_members.size());
    }

    @Override
    public int getItemCount() {
        return list_members.size();
    }

    public void removeAt(int position) {
        // The position must be within the list or remove throws IndexOutOfBoundsException. After
        // the removal is signalled, every remaining row is rebound so that the holders' positions
        // and ids stay in step.
        list_members.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, list_members.size());
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tournamentName, tournamentGame, tournamentType, tournamentEntryPrice, tournamentTimeStamp, tournamentReward;
        CardView materialCardView;
        /**
         * These fields are overwritten on every bind, so a recycled holder always carries the last
         * item bound to it.
         */
        int tournamentId;
        String playerId, playerName, playerPubGUsername, playerPubGUserId, playerPaytmId;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            //Text View Instantiate
            tournamentName = (TextView) itemView.findViewById(R.id.tournamentTitle);
            tournamentGame = (TextView) itemView.findViewById(R.id.tournamentGame);
            tournamentType = (TextView) itemView.findViewById(R.id.tournamentType);
            tournamentEntryPrice = (TextView) itemView.findViewById(R.id.tournamentEntryPrice);
            tournamentTimeStamp = (TextView) itemView.findViewById(R.id.tournamentTimeStamp);
            tournamentReward = (TextView) itemView.findViewById(R.id.tournamentReward);
            materialCardView = (CardView) itemView.findViewById(R.id.materialCardView);
            // The listener reads the holder fields at click time, so it opens whichever tournament
            // the holder currently shows.
            materialCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), TournamentDetailActivity.class);
                    // The tournament id is sent as a String, for example 12 becomes "12", and the
                    // player id goes under the key "id". playerMobile comes from the enclosing
                    // adapter rather than the holder.
                    intent.putExtra("tournamentId", String.valueOf(tournamentId));
                    intent.putExtra("id", playerId);
                    intent.putExtra("playerName", playerName);
                    intent.putExtra("playerPubGUsername", playerPubGUsername);
                    intent.putExtra("playerPubGUserId", playerPubGUserId);
                    intent.putExtra("playerPaytmId", playerPaytmId);
                    intent.putExtra("playerMobile", playerMobile);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the item view's context
                    // is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    itemView.getContext().startActivity(intent);
                }
            });

        }

        /**
         * Clicks on the row view do nothing here, and navigation is handled by the card's listener
         * set in the constructor.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
