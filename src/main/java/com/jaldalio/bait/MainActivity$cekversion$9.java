package com.jaldalio.bait;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity$cekversion$9 implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$9(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onRefresh() {
        // A refresh is only acted on when no load is running, meaning sign is "N". Otherwise this
        // callback does nothing.
        if (this.task.mainActivity.sign.equals("N")) {
            this.task.mainActivity.pullToRefresh.setRefreshing(true);
            // The reset matches the one on tab selection, so paging restarts at row 0 with 15
            // rows.
            this.task.mainActivity.awal = 0;
            this.task.mainActivity.data = 15;
            this.task.mainActivity.sign = "Y";
            MainActivity.listid = new ArrayList<>();
            MainActivity.listtglpost = new ArrayList<>();
            MainActivity.listkategori = new ArrayList<>();
            MainActivity.listjudul = new ArrayList<>();
            MainActivity.listdetail = new ArrayList<>();
            MainActivity.listview = new ArrayList<>();
            MainActivity.listtag = new ArrayList<>();
            MainActivity.listtglpublish = new ArrayList<>();
            MainActivity.listgambar = new ArrayList<>();
            MainActivity.listcomment = new ArrayList<>();
            MainActivity.listsumber = new ArrayList<>();
            MainActivity.listlink = new ArrayList<>();
            this.task.mainActivity.total = 0;
            ((LinearLayout) this.task.mainActivity.findViewById(R.id.layoutisi)).removeAllViewsInLayout();
            // Unlike a tab switch, this shows the small loader instead of the full loading layout
            // and leaves slideContainer visible.
            this.task.mainActivity.layoutloading.setVisibility(8);
            this.task.mainActivity.layoutloadingkecil.setVisibility(0);
            this.task.mainActivity.scroll.setVisibility(8);
            this.task.mainActivity.layouterror.setVisibility(8);
            this.task.mainActivity.layoutnodata.setVisibility(8);
            ((GifImageView) this.task.mainActivity.findViewById(R.id.loaderpage)).setVisibility(8);
            this.task.mainActivity.nestedScrollView.scrollTo(0, 0);
            // page and url are set again because other handlers may have changed url.
            this.task.mainActivity.page = BuildConfig.api_key;
            this.task.mainActivity.url = BuildConfig.api_url + BuildConfig.get_news;
            this.task.mainActivity.new getdata().execute(new String[0]);
            this.task.mainActivity.new getdataslide().execute(new String[0]);
        }
    }
}
