/*
 * Runs a keyword news search: the search button clears earlier results and starts getdata, which
 * posts the keyword to get_news and fills static parallel lists. onPostExecute then builds one
 * card per article with createlist, or shows the error or no-data view. Cards are plain views made
 * in code; tapping one calls cekclick, which finds that card's view-count label by a computed id,
 * raises the count and opens DetailBerita. Each tap sends one request with fixed awal and data
 * values.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News search screen. The keyword goes to get_news as its filter, the results are shown as the
 * home feed's cards, and a card opens the article.
 */
public class Search extends AppCompatActivity {

    /**
     * screenSize is the 1 to 3 display bucket chosen in onCreate; awal and data are sent with each
     * request as the search button sets them.
     */
    public int screenSize, awal, data;
    public LinearLayout layoutloading, layouterror, layoutnodata;
    public NestedScrollView scroll;
    public EditText searchInput;
    public ImageButton backButton;
    /**
     * success holds the response's success field, or 0 after any failure.
     */
    public String page, url, filter, success;

    /**
     * Parallel lists for the found articles; index i is the same article in every list and in
     * card i.
     */
    public static ArrayList<String> listid, listtglpost, listkategori, listjudul, listdetail, listview,
            listtag, listtglpublish, listgambar, listcomment, listsumber, listlink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Buckets by pixel size: 720x1280 gives 1, 1080x1920 gives 2, and 1080x2400 gives 3
        // because its height passes 2200. Both limits must hold, so a 1080x1400 screen is bucket
        // 2.
        if (height <= 1400 && width <= 720) {
            screenSize = 1;
        } else if (height <= 2200 && width <= 1080) {
            screenSize = 2;
        } else {
            screenSize = 3;
        }

        searchInput = (EditText) findViewById(R.id.search);
        layoutloading = (LinearLayout) findViewById(R.id.layoutloading);
        layouterror = (LinearLayout) findViewById(R.id.layouterror);
        layoutnodata = (LinearLayout) findViewById(R.id.layoutnodata);
        scroll = (NestedScrollView) findViewById(R.id.main_content);

        backButton = (ImageButton) findViewById(R.id.bckSearch);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageButton getNews = (ImageButton) findViewById(R.id.img);
        getNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty keyword never starts a request.
                if (searchInput.getText().toString().length() == 0) {
                    Toast.makeText(getBaseContext(), "Silahkan isi terlebih dahulu kata kunci berita !", Toast.LENGTH_SHORT).show();
                } else {
                    // All request values are set before the task starts, since doInBackground
                    // reads these fields.
                    page = BuildConfig.api_key;
                    url = BuildConfig.api_url + BuildConfig.get_news;
                    awal = 0;
                    data = 15;
                    filter = searchInput.getText().toString();

                    // New lists drop the previous search's articles, and the next step removes
                    // their cards; the lists are static, so every Search instance shares them.
                    listid = new ArrayList<>();
                    listtglpost = new ArrayList<>();
                    listkategori = new ArrayList<>();
                    listjudul = new ArrayList<>();
                    listdetail = new ArrayList<>();
                    listview = new ArrayList<>();
                    listtag = new ArrayList<>();
                    listtglpublish = new ArrayList<>();
                    listgambar = new ArrayList<>();
                    listcomment = new ArrayList<>();
                    listsumber = new ArrayList<>();
                    listlink = new ArrayList<>();

                    ((LinearLayout) findViewById(R.id.layoutisi)).removeAllViewsInLayout();
                    // Only the loading view shows until onPostExecute decides which view replaces
                    // it.
                    layoutloading.setVisibility(View.VISIBLE);
                    scroll.setVisibility(View.GONE);
                    layouterror.setVisibility(View.GONE);
                    layoutnodata.setVisibility(View.GONE);

                    new getdata().execute();
                }
            }
        });
    }

    /**
     * Same card as the home feed: image, date, title, view and comment counts, and the source.
     */
    public void createlist() {
        LinearLayout ll = findViewById(R.id.layoutisi);
        // Image row height and title size follow screenSize: bucket 1 gives 250 px and 14, bucket
        // 2 gives 350 and 16, bucket 3 gives 450 and 16.
        int tinggi = screenSize == 1 ? 250 : screenSize == 2 ? 350 : 450;
        int tulisan = screenSize == 1 ? 14 : 16;
        // cardParam gives the image weight 1 beside the text column, and card2Param fixes both the
        // row and the text column to the bucket height.
        LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
        cardParam.setMargins(20, 20, 0, 0);
        LinearLayout.LayoutParams card2Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tinggi, 1.0F);
        for (int i = 0; i < listid.size(); i++) {
            // j is a final copy of i for the click listener; cekclick uses it to reach the same
            // index in every list and the label id.
            final int j = i;
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.setMargins(20, 10, 20, 10);
            LinearLayout card = new LinearLayout(this);
            card.setLayoutParams(cardParams);
            // The whole card is the click target, not just the title.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cekclick(j);
                }
            });
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundResource(R.drawable.form_border_coklat);
            ll.addView(card);

            LinearLayout llRow = new LinearLayout(this);
            llRow.setLayoutParams(card2Param);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            card.addView(llRow);

            ImageView cardImage = new ImageView(this);
            cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide is not started once the activity is finishing.
            if (!isFinishing()) {
                Glide.with(this)
                        .load(BuildConfig.api_url + BuildConfig.get_imagenew + listgambar.get(i))
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .fitCenter()
                        .override(300, 300)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(cardImage);
            }
            llRow.addView(cardImage, cardParam);

            LinearLayout ll2 = new LinearLayout(this);
            ll2.setLayoutParams(card2Param);
            ll2.setOrientation(LinearLayout.VERTICAL);
            llRow.addView(ll2);

            TextView menit = new TextView(this);
            menit.setPadding(20, 0, 0, 0);
            menit.setTextSize(13);
            menit.setText(listtglpost.get(i));
            menit.setTextColor(getResources().getColor(R.color.abumuda));
            ll2.addView(menit);

            TextView judul = new TextView(this);
            judul.setPadding(20, 0, 40, 0);
            judul.setTextSize(tulisan);
            judul.setMaxLines(3);
            judul.setEllipsize(TextUtils.TruncateAt.END);
            judul.setText(listjudul.get(i));
            judul.setTextColor(getResources().getColor(R.color.hitam));
            ll2.addView(judul);

            // The view count label carries the id 1000000 + i, so cekclick can raise it.
            TextView view = new TextView(this);
            view.setPadding(20, 0, 0, 0);
            view.setTextSize(13);
            view.setId(1000000 + i);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_view, 0, 0, 0);
            // The count is parsed as an int and grouped with commas, so 1234567 shows as
            // 1,234,567.
            view.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(i))));
            view.setTextColor(getResources().getColor(R.color.abumuda));
            ll2.addView(view);

            TextView comment = new TextView(this);
            comment.setPadding(20, 0, 0, 0);
            comment.setTextSize(13);
            comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
            comment.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(listcomment.get(i))));
            comment.setTextColor(getResources().getColor(R.color.abumuda));
            ll2.addView(comment);

            TextView sumber = new TextView(this);
            sumber.setPadding(20, 20, 0, 20);
            sumber.setTextSize(14);
            sumber.setMaxLines(1);
            sumber.setEllipsize(TextUtils.TruncateAt.END);
            sumber.setText("Sumber / Penulis : " + listsumber.get(i));
            sumber.setTextColor(getResources().getColor(R.color.merah));
            card.addView(sumber);
        }
        // Once every card is added, the results replace the loading view.
        layoutloading.setVisibility(View.GONE);
        scroll.setVisibility(View.VISIBLE);
        layouterror.setVisibility(View.GONE);
        layoutnodata.setVisibility(View.GONE);
    }

    /**
     * Raises the card's view count as the home feed does and opens the article with the same
     * extras.
     */
    private void cekclick(int j) {
        // Index 3 looks up id 1000003, the label createlist made for that card.
        TextView tv = findViewById(1000000 + j);
        // The count is raised in the list as well, so 41 becomes 42 both on the label and in the
        // view extra sent on.
        listview.set(j, String.valueOf(Integer.parseInt(listview.get(j)) + 1));
        tv.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(j))));
        // Extras are read from the lists by the same index; the source goes under the key sum.
        Intent intent = new Intent(this, DetailBerita.class);
        intent.putExtra("id", listid.get(j));
        intent.putExtra("tglpost", listtglpost.get(j));
        intent.putExtra("kategori", listkategori.get(j));
        intent.putExtra("judul", listjudul.get(j));
        intent.putExtra("detail", listdetail.get(j));
        intent.putExtra("view", listview.get(j));
        intent.putExtra("tag", listtag.get(j));
        intent.putExtra("tglpublish", listtglpublish.get(j));
        intent.putExtra("gambar", listgambar.get(j));
        intent.putExtra("comment", listcomment.get(j));
        intent.putExtra("sum", listsumber.get(j));
        intent.putExtra("link", listlink.get(j));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Loads the articles whose titles match the keyword into the lists; onPostExecute builds the
     * cards or shows the no-data or error view.
     */
    public class getdata extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {
            // Posts page, filter, awal and data; AppHelper.addParamAndCreateParser takes the list
            // with the last pair and returns the parser used below.
            ArrayList<NameValuePair> parameterData = new ArrayList<NameValuePair>();
            parameterData.add(new BasicNameValuePair("page", page));
            parameterData.add(new BasicNameValuePair("filter", filter));
            parameterData.add(new BasicNameValuePair("awal", String.valueOf(awal)));
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(parameterData, new BasicNameValuePair("data", String.valueOf(data)));
            // If the request throws a JSONException, json stays null and the next block fails into
            // its catch, setting success to 0.
            JSONObject json = null;
            try {
                json = jsonParser.makeHttpRequest(url, "POST", parameterData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                success = json.getString("success");
                // Only 1 fills the lists; any other value leaves them empty, which shows the
                // no-data view unless that value is 0.
                if (success.equals("1")) {
                    JSONArray jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject a = jsonArray.getJSONObject(i);
                        String id = a.getString("id").trim();
                        String tglpost = a.getString("tglpost").trim();
                        String kategori = a.getString("kategori").trim();
                        // Titles have &amp; turned back into &; every field except link is
                        // trimmed.
                        String judul = a.getString("judul").trim().replace("&amp;", "&");
                        String detail = a.getString("detail").trim();
                        String view = a.getString("view").trim();
                        String comment = a.getString("comment").trim();
                        String tag = a.getString("tag").trim();
                        String tglpublish = a.getString("tglpublish").trim();
                        String gambar = a.getString("gambar").trim();
                        String sumber = a.getString("sumber").trim();
                        String link = a.getString("link");
                        // Appended at the same position in all twelve lists, keeping index i for
                        // one article.
                        listid.add(id);
                        listtglpost.add(tglpost);
                        listkategori.add(kategori);
                        listjudul.add(judul);
                        listdetail.add(detail);
                        listview.add(view);
                        listtag.add(tag);
                        listtglpublish.add(tglpublish);
                        listgambar.add(gambar);
                        listcomment.add(comment);
                        listsumber.add(sumber);
                        listlink.add(link);
                    }
                }
            } catch (Exception e) {
                success = "0";
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // 0 means the server said so or the request or parsing failed; the search button
            // already hid the scroll view, so only the error view shows.
            if (success.equals("0")) {
                layoutloading.setVisibility(View.GONE);
                layouterror.setVisibility(View.VISIBLE);
            } else if (listid.size() > 0) {
                createlist();
            } else {
                layoutloading.setVisibility(View.GONE);
                layoutnodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Back always finishes this screen; home is still open below it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
