/*
 * Shows a swipeable pager of slides: each page loads one image with Glide under a title, and
 * tapping a page opens DetailBeritaSlide with that slide's data. The constructor takes twelve
 * parallel string arrays, and every page reads index position from each of them. All arrays must
 * therefore be at least as long as urls, which alone sets the page count. ViewPager calls
 * instantiateItem to build a page and destroyItem to drop it, and it uses the returned layout as
 * the page key checked by isViewFromObject.
 */
package com.jaldalio.bait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class SlidingImageAdapter extends PagerAdapter {
    /**
     * Must be an Activity, because the click handler casts it to Activity to set the transition
     * animations.
     */
    public Context context;
    public String[] urls;
    public String[] urls2;
    public String[] urls3;
    public String[] urls4;
    public String[] urls5;
    public String[] urls6;
    /**
     * Read as decimal integer text: on tap it goes through Integer.parseInt, so an empty or
     * non-numeric entry throws NumberFormatException.
     */
    public String[] urls7;
    public String[] urls8;
    public String[] urls9;
    public String[] urls10;
    public String[] urls11;
    public String[] urls12;
    public LayoutInflater inflater;

    /**
     * Parameters map in order onto urls through urls12. For example, titles becomes urls2, which
     * is shown as the page title, and views becomes urls7. The arrays are kept by reference, not
     * copied.
     */
    public SlidingImageAdapter(Context context, String[] imageUrls, String[] titles,
                               String[] ids, String[] dates, String[] categories, String[] details,
                               String[] views, String[] tags, String[] publishDates, String[] comments,
                               String[] sums, String[] links) {
        this.context = context;
        this.urls = imageUrls;
        this.urls2 = titles;
        this.urls3 = ids;
        this.urls4 = dates;
        this.urls5 = categories;
        this.urls6 = details;
        this.urls7 = views;
        this.urls8 = tags;
        this.urls9 = publishDates;
        this.urls10 = comments;
        this.urls11 = sums;
        this.urls12 = links;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated without attaching so the page can be added at a chosen index at the end of this
        // method.
        View imageLayout = inflater.inflate(R.layout.activity_sliding_image_adapter, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        TextView judul = (TextView) imageLayout.findViewById(R.id.textJudul);

        // thumbnail(0.5f) first shows a half-resolution version of the image. noimage is shown
        // while the image loads and, through error, also if the load fails. skipMemoryCache
        // together with DiskCacheStrategy.ALL keeps the image only in the disk cache, so a
        // revisited page reloads it from disk rather than from memory.
        Glide.with(context)
                .load(urls[position])
                .placeholder(R.drawable.noimage)
                .fitCenter()
                .thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling, which
                        // here shows the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into imageView
                        // itself.
                        return false;
                    }
                })
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(5))
                        .error(R.drawable.noimage)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

        judul.setText(urls2[position]);

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the view count plus one, for example "41" becomes "42". The array entry
                // itself is not updated, so tapping the same slide again sends "42" again.
                String viewInt = String.valueOf(Integer.parseInt(urls7[position]) + 1);

                Intent go = new Intent(context, DetailBeritaSlide.class);
                go.putExtra("gambar", urls[position]);
                go.putExtra("judul", urls2[position]);
                go.putExtra("id", urls3[position]);
                go.putExtra("tglpost", urls4[position]);
                go.putExtra("kategori", urls5[position]);
                go.putExtra("detail", urls6[position]);
                go.putExtra("view", viewInt);
                go.putExtra("tag", urls8[position]);
                go.putExtra("tglpublish", urls9[position]);
                go.putExtra("comment", urls10[position]);
                go.putExtra("sum", urls11[position]);
                go.putExtra("link", urls12[position]);
                // The cast on the next line needs an Activity context. overridePendingTransition
                // is called right after startActivity so that the slide animations replace the
                // default transition.
                context.startActivity(go);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // The returned layout is the object ViewPager later passes to destroyItem and compares in
        // isViewFromObject.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores its input, so pages are always rebuilt
        // from the arrays.
        return null;
    }

}
