/*
 * Shows withdrawal rewards as cards, each with a name, a point cost, a stock count and a round
 * image loaded over the network, and lets the user pick one. onCreateViewHolder inflates a card,
 * and MyViewHolder keeps references to its child views. onBindViewHolder fills those views from
 * mData and styles the card as picked or not by comparing its position with selectedPosition. A
 * tap saves the tapped row's values in shared preferences under fixed keys, then redraws every row
 * so that only the tapped card carries the picked styling.
 */
package com.jaldalio.bait;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class recycle_Adapter_hadiah extends RecyclerView.Adapter<recycle_Adapter_hadiah.MyViewHolder> {

    public Context context;

    /**
     * The rows to show, read by position; the constructor keeps the caller's list itself, so the
     * caller's changes show only after a notify call.
     */
    public List<hadiah_penarikan> mData;
    /**
     * Index of the picked row, or -1 when nothing is picked; row positions start at 0, so -1
     * matches no row during binding.
     */
    public int selectedPosition = -1;

    public recycle_Adapter_hadiah(Context context, List<hadiah_penarikan> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Finds each card's child views once, so binding a recycled card skips the findViewById
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nominalView, poinView, stokView;
        public CardView cardView;
        public ImageView imageView;
        public FrameLayout frameLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            nominalView = itemView.findViewById(R.id.nominal);
            poinView = itemView.findViewById(R.id.poin);
            cardView = itemView.findViewById(R.id.card);
            imageView = itemView.findViewById(R.id.image);
            stokView = itemView.findViewById(R.id.stok);
            frameLayout = itemView.findViewById(R.id.frame);


        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The image address joins the API base, the reward image path and the row's image name
        // with no separator added, so any slashes must already be in those values.
        String ImageUrl = BuildConfig.api_url+BuildConfig.get_imagehadiah+mData.get(position).getImage();
        holder.nominalView.setText(mData.get(position).getNominal());
        holder.poinView.setText(mData.get(position).getPoin());
        // For example, a stock of 12 gives "Stok Tersedia : 12 unit".
        holder.stokView.setText(new StringBuilder("Stok Tersedia : ").append(mData.get(position).getStok()).append(" unit").toString());

        // Shows the noimage drawable while loading and on failure, crops to a circle, and skips
        // the memory cache while keeping the disk cache.
        Glide.with(context).load(ImageUrl)
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, which leaves Glide's normal handling in place,
                    // so the error drawable or the loaded image still reaches the ImageView.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource){
                        return false;
                    }
                }).into(holder.imageView);


        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                selectedPosition = position;
                // A full rebind repaints both the previously picked card and the new one through
                // the styling branch below.
                notifyDataSetChanged();
                SharedPrefUtils.setStringPreference(context,"NAMABARANG",mData.get(position).getNominal());
                // JMLNOMINAL gets the row id and NAMABARANG gets the nominal text; each tap
                // overwrites all three keys with the tapped row's values.
                SharedPrefUtils.setStringPreference(context,"JMLNOMINAL",mData.get(position).getId());
                SharedPrefUtils.setStringPreference(context,"JMLPOIN",mData.get(position).getPoin());
            }
        });

        // Both branches set the background and all three text colours, because a recycled card
        // keeps the styling of the row it showed before.
        if (selectedPosition == position){
            holder.frameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_border_click));
            holder.nominalView.setTextColor(context.getResources().getColor(R.color.putih));
            holder.poinView.setTextColor(context.getResources().getColor(R.color.hitam));
            holder.stokView.setTextColor(context.getResources().getColor(R.color.putih));
        } else {
            holder.frameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_border_hijau));
            holder.nominalView.setTextColor(context.getResources().getColor(R.color.hitam));
            holder.poinView.setTextColor(context.getResources().getColor(R.color.coklatmuda));
            holder.stokView.setTextColor(context.getResources().getColor(R.color.design_default_color_error));
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        // With attachToRoot false, the parent only supplies layout params, and RecyclerView
        // attaches the view itself.
        view = inflater.inflate(R.layout.cardview_item_hadiah,parent, false);
        return new MyViewHolder(view);
    }
}
