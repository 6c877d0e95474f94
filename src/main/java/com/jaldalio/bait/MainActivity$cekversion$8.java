package com.jaldalio.bait;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity$cekversion$8 implements TabLayout.OnTabSelectedListener {
    public final MainActivity.cekversion task;

    public MainActivity$cekversion$8(MainActivity.cekversion cekversion) {
        this.task = cekversion;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must have a TextView as its custom view, or this cast or the calls after it
        // fail.
        TextView txt_name = (TextView) tab.getCustomView();
        txt_name.setTypeface(null, 1);
        txt_name.setTextColor(this.task.mainActivity.getResources().getColor(R.color.hitam));
        txt_name.setTextSize(this.task.mainActivity.tabsize + 2);
        // Positions 0 to 5 each pick a filter. Any other position, including 6 and above, falls
        // back to "otomotif".
        if (tab.getPosition() == 0) {
            this.task.mainActivity.filter = "terbaru";
        } else if (tab.getPosition() == 1) {
            this.task.mainActivity.filter = "trending";
        } else if (tab.getPosition() == 2) {
            this.task.mainActivity.filter = "populer";
        } else if (tab.getPosition() == 3) {
            this.task.mainActivity.filter = "baitnews";
        } else if (tab.getPosition() == 4) {
            this.task.mainActivity.filter = "kesehatan";
        } else if (tab.getPosition() == 5) {
            this.task.mainActivity.filter = "olahraga";
        } else {
            this.task.mainActivity.filter = "otomotif";
        }
        // Paging restarts from the first 15 rows. Setting sign to "Y" blocks the scroll loader and
        // pull-to-refresh until loading ends.
        this.task.mainActivity.awal = 0;
        this.task.mainActivity.data = 15;
        this.task.mainActivity.sign = "Y";
        // New lists replace the old ones instead of being cleared, and total restarts at 0 along
        // with them.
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
        this.task.mainActivity.layoutloading.setVisibility(0);
        this.task.mainActivity.layoutloadingkecil.setVisibility(8);
        this.task.mainActivity.scroll.setVisibility(8);
        this.task.mainActivity.layouterror.setVisibility(8);
        this.task.mainActivity.layoutnodata.setVisibility(8);
        this.task.mainActivity.slideContainer.setVisibility(8);
        ((GifImageView) this.task.mainActivity.findViewById(R.id.loaderpage)).setVisibility(8);
        // The scroll position goes back to the top so the new filter's list starts from its first
        // row.
        this.task.mainActivity.nestedScrollView.scrollTo(0, 0);
        this.task.mainActivity.page = BuildConfig.api_key;
        this.task.mainActivity.url = BuildConfig.api_url + BuildConfig.get_news;
        // Both the news list and the slide content are fetched again for the new filter.
        this.task.mainActivity.new getdata().execute(new String[0]);
        this.task.mainActivity.new getdataslide().execute(new String[0]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView txt_name = (TextView) tab.getCustomView();
        txt_name.setTypeface(null, 0);
        txt_name.setTextColor(-7829368);
        // Text size returns to tabsize, undoing the +2 applied on selection.
        txt_name.setTextSize(this.task.mainActivity.tabsize);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
