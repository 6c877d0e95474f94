/*
 * Shows payout amounts as selectable cards with their point cost, keeping track of one picked row.
 * Binding fills the two text views and styles each card by comparing its position with
 * selectedPosition. A tap records the row's nominal and points in shared preferences under
 * JMLNOMINAL and JMLPOIN, the same keys the reward adapter writes, then redraws all rows so that
 * the highlight moves.
 */
package com.jaldalio.bait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class recycle_Adapter_nominal_pencairan extends RecyclerView.Adapter<recycle_Adapter_nominal_pencairan.MyViewHolder> {

    public Context context;

    public List<nominal_penarikan> mData;

    /**
     * -1 means nothing is picked yet, so every card starts in the unpicked style.
     */
    public int selectedPosition = -1;

    public recycle_Adapter_nominal_pencairan(Context context, List<nominal_penarikan> mData) {
        this.context = context;
        this.mData = mData;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nominalView, poinView;
        public CardView cardView;
        public FrameLayout frameLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            nominalView = itemView.findViewById(R.id.nominal);
            poinView = itemView.findViewById(R.id.poin);
            cardView = itemView.findViewById(R.id.card);
            frameLayout = itemView.findViewById(R.id.frame);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.nominalView.setText(mData.get(position).getNominal());
        holder.poinView.setText(mData.get(position).getPoin());

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time identifies the tapped row.
                selectedPosition = position;
                // Rebinding every card clears the old pick's highlight and applies it to the new
                // one.
                notifyDataSetChanged();
                // Unlike the reward list, this list stores the nominal text itself under
                // JMLNOMINAL.
                SharedPrefUtils.setStringPreference(context,"JMLNOMINAL",mData.get(position).getNominal());
                SharedPrefUtils.setStringPreference(context,"JMLPOIN",mData.get(position).getPoin());
                
            }
        });

        // Each branch resets the background and both text colours, because holders are reused
        // across rows.
        if (selectedPosition == position){
            holder.frameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_border_click));
            holder.nominalView.setTextColor(context.getResources().getColor(R.color.putih));
            holder.poinView.setTextColor(context.getResources().getColor(R.color.hitam));

        } else {
            holder.frameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_border_hijau));
            holder.nominalView.setTextColor(context.getResources().getColor(R.color.hitam));
            holder.poinView.setTextColor(context.getResources().getColor(R.color.coklatmuda));

        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        // The nominal card layout is inflated without being attached, and RecyclerView adds it to
        // the list.
        view = inflater.inflate(R.layout.cardview_item_nominal,parent, false);
        return new MyViewHolder(view);
    }
}
