package com.jaldalio.bait;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity$cekversion$10 implements NestedScrollView.OnScrollChangeListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$10(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the list has been scrolled to its bottom
        if (scrollY != 0 && ((LinearLayout) this.task.mainActivity.findViewById(R.id.layoutisi)).getMeasuredHeight() <= this.task.mainActivity.nestedScrollView.getScrollY() + this.task.mainActivity.nestedScrollView.getHeight() && this.task.mainActivity.sign.equals("N")) {
            // sign becomes "Y" before the request starts, so repeated scroll events near the
            // bottom do not start a second load.
            this.task.mainActivity.nestedScrollView.setEnabled(false);
            this.task.mainActivity.sign = "Y";
            // The offset moves past the rows already requested. For example, awal 0 with data 15
            // gives awal 15, then 30 on the next page.
            this.task.mainActivity.awal = this.task.mainActivity.awal + this.task.mainActivity.data;
            this.task.mainActivity.data = 15;
            this.task.mainActivity.success = "0";
            // Only the list and the bottom page loader stay visible while the next page loads.
            this.task.mainActivity.layoutnodata.setVisibility(8);
            this.task.mainActivity.layouterror.setVisibility(8);
            this.task.mainActivity.layoutloading.setVisibility(8);
            this.task.mainActivity.layoutloadingkecil.setVisibility(8);
            this.task.mainActivity.scroll.setVisibility(0);
            ((GifImageView) this.task.mainActivity.findViewById(R.id.loaderpage)).setVisibility(0);
            this.task.mainActivity.page = BuildConfig.api_key;
            this.task.mainActivity.url = BuildConfig.api_url + BuildConfig.get_news;
            this.task.mainActivity.new getdata().execute(new String[0]);
        }
    }
}
