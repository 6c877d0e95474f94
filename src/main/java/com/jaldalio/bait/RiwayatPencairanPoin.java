/*
 * Shows a member's history of point entries for a chosen date range and fetches it from a server.
 * The user picks a start and an end date; the search button or a pull-to-refresh joins them as
 * "start###end", runs the result through MCrypt, and starts the getdata task. That task posts the
 * request key and the encrypted range in the background and stores the status, message and data
 * array in activity fields. onPostExecute then copies each entry into five static parallel lists,
 * and createlist rebuilds the result layout from those lists. The lists are replaced with empty
 * ones before every request, so each search shows only its own rows.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiwayatPencairanPoin extends AppCompatActivity {
	/**
	 * Activity context, used as the parent context for every view that createlist builds by hand.
	 */
	public Context context;
	public ImageButton backButton;
	public RelativeLayout startDateLayout, endDateLayout;
	public TextView startDateView, endDateView;
	/**
	 * Screen size class (1, 2 or 3), set in onCreate and again in createlist. It sets the title
	 * text size and the row item width.
	 */
	public int screenTier;
	/**
	 * requestKey is built once in onCreate and sent with every request. dateRange and
	 * encryptedData are rebuilt on each search or refresh, and encryptedData is the value read
	 * when the "data" parameter is built.
	 */
	public String page, memberId, session, requestKey, requestUrl, encryptedData = null, dateRange;
	/**
	 * Width in pixels of the date and description text views: 400 for screen tiers 1 and 2, 450
	 * for tier 3.
	 */
	public int itemWidth;
	/**
	 * Parallel lists filled by onPostExecute: index i in every list describes the same entry
	 * (date, description, status, and in the next line points and reason). Because they are
	 * static, all instances of the activity share them.
	 */
	public static ArrayList<String> listtanggal, listket, liststat;
	public static ArrayList<String> listpn, listal; // listal : <String> alasan
	public MCrypt cryptor;
	/**
	 * JSON array from the last "Ok" response, written on the background thread and read in
	 * onPostExecute.
	 */
	public JSONArray dataArray;
	/**
	 * status and message come from the last response. The other fields hold one entry's values
	 * while onPostExecute copies them into the lists.
	 */
	public String status, message, date, description, statusValue, poinValue, reason;
	public TextView titleView;
	public int titleTextSize;
	public Button searchButton;
	public LinearLayout noDataLayout;
	public SwipeRefreshLayout pullToRefresh;
	public CoordinatorLayout mainContent;
	
	// Mengisi tampilan iklan native dengan data iklan
	private void populateUnifiedNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) {
		// Registers the media, headline, body and call-to-action views with the ad view, and the
		// next line registers the icon, price, star and store views. This happens before any of
		// them is filled in.
		AppHelper.bindMainViews(view, (MediaView) view.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
		AppHelper.bindExtraViews(view, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
		// Each optional ad asset is checked for null. A missing asset uses INVISIBLE, which keeps
		// its space in the layout, except the icon, which uses GONE and gives up its space.
		if (AppHelper.bindAdvertiserAndGetBody(view, R.id.ad_advertiser, ad) == null) {
			view.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) AppHelper.showBodyView(view, View.VISIBLE)).setText(ad.getBody());
		}
		if (ad.getCallToAction() == null) {
			view.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			((Button) AppHelper.showCallToActionView(view, View.VISIBLE)).setText(ad.getCallToAction());
		}
		if (ad.getIcon() == null) {
			view.getIconView().setVisibility(View.GONE);
		} else {
			AppHelper.showIcon(ad, (ImageView) view.getIconView(), view, View.VISIBLE);
		}
		if (ad.getPrice() == null) {
			view.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) AppHelper.showPriceView(view, View.VISIBLE)).setText(ad.getPrice());
		}
		if (ad.getStore() == null) {
			view.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) AppHelper.showStoreView(view, View.VISIBLE)).setText(ad.getStore());
		}
		if (ad.getStarRating() == null) {
			view.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			AppHelper.showStarRating(ad, (RatingBar) view.getStarRatingView(), view, View.VISIBLE);
		}
		if (ad.getAdvertiser() == null) {
			view.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			AppHelper.showAdvertiser(ad, (TextView) view.getAdvertiserView(), view, View.VISIBLE);
		}
		// Hands the ad to the view only after every asset view is bound and filled.
		view.setNativeAd(ad);
		VideoController videoController = ad.getVideoController();
		// The video callback is attached only when the ad has video content. onVideoEnd just calls
		// the default implementation.
		if (videoController.hasVideoContent()) {
			videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void onVideoEnd() {
					super.onVideoEnd();
				}
			});
		}
	}
	
	@Override
	@SuppressLint({"MissingPermission", "ClickableViewAccessibility"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_riwayat_pencairan_poin);
		
		// A status bar color can only be set from Lollipop on, so older versions keep the default
		// color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
		}
		
		// CEK RESOLUSI
		DisplayMetrics displaymetrics = new DisplayMetrics();	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenHeight = displaymetrics.heightPixels;	int screenWidth = displaymetrics.widthPixels;
		// Example: a 720x1280 screen passes both limits and becomes tier 1, which gives a title
		// size of 16. A 1080x2340 screen is taller than 2200, so it falls through to tier 3, which
		// gives 20. Both limits must hold for a lower tier, so a 1440-wide screen is always tier
		// 3.
		if (screenHeight <= 1400 && screenWidth <= 720) {screenTier = 1;}
		else if (screenHeight <= 2200 && screenWidth <= 1080) {screenTier = 2;}
		else {screenTier = 3;}
		titleTextSize = screenTier == 1 ? 16 : 20;
		// END CEK RESOLUSI
		
		titleView = findViewById(R.id.judulriwayat);
		titleView.setTextSize(titleTextSize);
		
		noDataLayout = findViewById(R.id.layoutnodata);
		// The result area and the no-data notice stay hidden until the first response arrives.
		noDataLayout.setVisibility(View.GONE);
		mainContent = findViewById(R.id.main_content);
		mainContent.setVisibility(View.GONE);
		
		context = RiwayatPencairanPoin.this;
		page = BuildConfig.page;
		requestUrl = BuildConfig.api_url_apps + BuildConfig.url_historipencairan;
		cryptor = new MCrypt();
		
		memberId = SharedPrefUtils.getStringPreference(this, "IDMEMBER");
		session = SharedPrefUtils.getStringPreference(this, "SESSION");
		// Built from page, "###", memberId, "###" and the stored session, and sent as the "key"
		// form parameter of every request.
		requestKey = AppHelper.appendAndBuild(new StringBuilder().append(page).append("###").append(memberId).append("###"), session);
		
		// Starts with empty lists so createlist never reads lists left over from an earlier
		// instance.
		listtanggal = new ArrayList<>();listket = new ArrayList<>();liststat = new ArrayList<>();
		listpn = new ArrayList<>();listal = new ArrayList<>();
		
		searchButton = findViewById(R.id.butCari);
		
		backButton = findViewById(R.id.bckRwtcairPoint);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RiwayatPencairanPoin.this.onBackPressed();
			}
		});
		// Ketika button ditekan, button harus tetap terlihat dan tertimpa warna bw
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						ImageButton back = (ImageButton)v;
						// SRC_ATOP tints only the opaque pixels of the background, so the button
						// keeps its shape while pressed. The tint is cleared on ACTION_UP and also
						// on ACTION_CANCEL, so a drag off the button does not leave it grey.
						back.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
						back.invalidate();	break;
					}
					case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:
					{ImageButton back = (ImageButton)v;
						back.getBackground().clearColorFilter();	back.invalidate();	break;
					}
				}	return false;
			}
		});
		
		startDateLayout = findViewById(R.id.awal);	endDateLayout = findViewById(R.id.sampai);
		startDateView = findViewById(R.id.tga);	endDateView = findViewById(R.id.tgb);
		
		// SHOWDATE
		final Calendar myCalendar = Calendar.getInstance();
		Calendar c = Calendar.getInstance();	SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy", Locale.US);	df.format(c.getTime());
		// The date pickers open on today's date, captured once when the activity is created, not
		// when a picker is opened.
		final int year = myCalendar.get(Calendar.YEAR), month = myCalendar.get(Calendar.MONTH), day = myCalendar.get(Calendar.DAY_OF_MONTH);
		startDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(RiwayatPencairanPoin.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						// DatePicker months are zero-based, so 1 is added before the month name is
						// chosen. Example: dayOfMonth 5 with month index 2 gives bulan 3 and the
						// text "05 Maret " followed by the year. Days 10 and above are not padded.
						int bulan = month + 1;
						String bulann, hariini;
						if (bulan == 1) {bulann = " Januari ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 2) {bulann = " Februari ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 3) {bulann = " Maret ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 4) {bulann = " April ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 5) {bulann = " Mei ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 6) {bulann = " Juni ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 7) {bulann = " Juli ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 8) {bulann = " Agustus ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 9) {bulann = " September ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 10) {bulann = " Oktober ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 11) {bulann = " November ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else {bulann = " Desember ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						// The formatted text is both what the user sees and what is later joined
						// into dateRange, so the request carries the Indonesian month name, not a
						// numeric date.
						startDateView.setText(hariini);
					}
				}, year, month, day).show();
			}
		});
		endDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(RiwayatPencairanPoin.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						// Same formatting as the start picker: zero-padded day, Indonesian month
						// name, then year, written to the end-date field.
						int bulan = month + 1;
						String bulann, hariini;
						if (bulan == 1) {bulann = " Januari ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 2) {bulann = " Februari ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 3) {bulann = " Maret ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 4) {bulann = " April ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 5) {bulann = " Mei ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 6) {bulann = " Juni ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 7) {bulann = " Juli ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 8) {bulann = " Agustus ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 9) {bulann = " September ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 10) {bulann = " Oktober ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else if (bulan == 11) {bulann = " November ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						else {bulann = " Desember ";	hariini = (dayOfMonth < 10)? ("0"+dayOfMonth) + bulann + year : dayOfMonth + bulann + year;}
						endDateView.setText(hariini);
					}
				}, year,month, day).show();
			}
		});
		
		// Same press tint as the back button. It returns false, so the click listener below still
		// runs.
		searchButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						Button back = (Button)v;
						back.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
						back.invalidate();	break;
					}
					case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:
					{Button back = (Button)v;
						back.getBackground().clearColorFilter();	back.invalidate();	break;
					}
				}	return false;
			}
		});
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both date fields must be non-empty before a request starts. Each missing date
				// shows its own toast, and no request is made.
				if (startDateView.getText().toString().isEmpty()) {
					Toast.makeText(RiwayatPencairanPoin.this, "Tanggal Awal Harus Diisi", Toast.LENGTH_LONG).show();
				} else {
					if (endDateView.getText().toString().isEmpty()) {
						Toast.makeText(RiwayatPencairanPoin.this, "Tanggal Akhir Harus Diisi", Toast.LENGTH_LONG).show();
					} else {
						// Replaces all five lists before the request, because onPostExecute only
						// appends to them. Without this, rows from the previous search would be
						// shown again.
						listtanggal = new ArrayList<>();listket = new ArrayList<>();liststat = new ArrayList<>();listpn = new ArrayList<>();listal = new ArrayList<>();
						dateRange = startDateView.getText().toString() + "###" + endDateView.getText().toString(); // dipakai oleh requestData buat stringnya di encrypt
						// The joined "start###end" text is encrypted with MCrypt. requestData
						// reads encryptedData as a field, so it must be set before the task is
						// executed.
						encryptedData = cryptor.encrypt(dateRange);
						
						final LinearLayout baris = findViewById(R.id.layoutisi); baris.removeAllViewsInLayout(); // KOSONGIN LAYOUT NYA AGAR TIDAK TERJADI TUMPUK DATA
						// Each search starts a new task instance, because an AsyncTask can only be
						// executed once.
						new getdata().execute();
					}
				}
			}
		});
		
		// swipe to refresh :: bisa menarik ke bawah untuk requestData
		pullToRefresh = findViewById(R.id.swipe);
		pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh rebuilds the request from whatever the date fields currently hold. If
				// no date has been picked, the range is just "###".
				pullToRefresh.setRefreshing(true);
				
				listtanggal = new ArrayList<>();listket = new ArrayList<>();liststat = new ArrayList<>();listpn = new ArrayList<>();listal = new ArrayList<>();
				dateRange = startDateView.getText().toString() + "###" + endDateView.getText().toString(); // dipakai oleh requestData buat stringnya di encrypt
				encryptedData = cryptor.encrypt(dateRange);

				final LinearLayout baris = findViewById(R.id.layoutisi); baris.removeAllViewsInLayout(); // KOSONGIN LAYOUT NYA AGAR TIDAK TERJADI TUMPUK DATA
				// The spinner set here is turned off by onPostExecute or createlist when the
				// response is handled.
				new getdata().execute();
			}
		});
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public void createlist() {
		// Clears the rows again, so calling createlist on its own also starts from an empty list.
		final LinearLayout baris = findViewById(R.id.layoutisi); baris.removeAllViewsInLayout(); // KOSONGIN LAYOUT NYA AGAR TIDAK TERJADI TUMPUK DATA
		
		// CEK RESOLUSI
		DisplayMetrics displaymetrics = new DisplayMetrics();	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenHeight = displaymetrics.heightPixels;	int screenWidth = displaymetrics.widthPixels;
		if (screenHeight <= 1400 && screenWidth <= 720) {screenTier = 1;}
		else if (screenHeight <= 2200 && screenWidth <= 1080) {screenTier = 2;}
		else {screenTier = 3;}
		// END CEK RESOLUSI
		
		// UKURAN
		itemWidth = (screenTier == 1 || screenTier == 2)?400:450;
		
		// CREATE POSITION
		FrameLayout.LayoutParams itemposition = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);itemposition.setMargins(20,10,20,0);
		// The date and description views share the tier-based itemWidth, while statusfr places the
		// status badge and points on the right of each frame.
		FrameLayout.LayoutParams ketposition = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);ketposition.setMargins(20,10,20,0);
		FrameLayout.LayoutParams tanggalposition = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);tanggalposition.setMargins(20,10,20,0);
		RelativeLayout.LayoutParams alposition = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); alposition.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LinearLayout.LayoutParams lparamss=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lparamss.setMargins(45, 0, 20, 30);
		FrameLayout.LayoutParams statusfr = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		statusfr.setMargins(0, 20, 45, 0);
		statusfr.gravity = Gravity.RIGHT;

		TextView txjudul=findViewById(R.id.txjudul);
		TextView txppoin=findViewById(R.id.txppoin);
		TextView txjudul2=findViewById(R.id.txjudul2);
		TextView txpoin2=findViewById(R.id.txpoin2);
		TextView txalasan=findViewById(R.id.txalasan);
		ImageView garisH = findViewById(R.id.garis);
		
		// One row per entry. The loop runs to the size of listtanggal, so the other four lists
		// must have at least that many items.
		for (int i = 0; i < listtanggal.size(); i++) { // dynamic, untuk menambah kannya adalah listnya
			LinearLayout linearLayout = new LinearLayout(context); linearLayout.setLayoutParams(lparamss);
			// An empty click listener makes each row clickable, but a click has no effect.
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			linearLayout.setOrientation(LinearLayout.VERTICAL); baris.addView(linearLayout);
			
			// FRAMELAYOUT UNTUK TANGGAL DAN STATUS
			FrameLayout frameLayout = new FrameLayout(context); frameLayout.setLayoutParams(itemposition); linearLayout.addView(frameLayout);
			
			// UNTUK TANGGAL
			TextView tvdate = new TextView(context); tvdate.setText(listtanggal.get(i) + " WIB");
			// Row text views copy typefaces from hidden template views in the layout (txjudul,
			// txjudul2, txppoin, txpoin2, txalasan) instead of loading fonts themselves.
			tvdate.setTextColor(getResources().getColor(R.color.abumuda)); tvdate.setLayoutParams(tanggalposition); tvdate.setTypeface(txjudul2.getTypeface());
			tvdate.setTextSize(14); frameLayout.addView(tvdate);

			// STATUS
			if (liststat.get(i).equals("PROSES")) {
				TextView tvstatus = new TextView(context); tvstatus.setText(liststat.get(i));
				tvstatus.setTextColor(getResources().getColor(R.color.kuning2)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_kuning ));
				tvstatus.setLayoutParams(statusfr); tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			} else if (liststat.get(i).equals("BERHASIL")) {
				TextView tvstatus = new TextView(context); tvstatus.setText(liststat.get(i));
				tvstatus.setTextColor(getResources().getColor(R.color.hijau)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_hijau ));
				tvstatus.setLayoutParams(statusfr); tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			} else if (liststat.get(i).equals("GAGAL")) {
				TextView tvstatus = new TextView(context); tvstatus.setText(liststat.get(i));
				tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTextColor(getResources().getColor(R.color.merah)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_merah)); tvstatus.setLayoutParams(statusfr);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			} else if (liststat.get(i).equals("TUNGGU")) {
				TextView tvstatus = new TextView(context); tvstatus.setText(liststat.get(i));
				tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTextColor(getResources().getColor(R.color.coklat)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_coklat)); tvstatus.setLayoutParams(statusfr);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			} else if (liststat.get(i).equals("TOLAK")) {
				TextView tvstatus = new TextView(context); tvstatus.setText(liststat.get(i));
				tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTextColor(getResources().getColor(R.color.abu)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_abu)); tvstatus.setLayoutParams(statusfr);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			} else if (liststat.get(i).equals("PENDING")) {
				TextView tvstatus = new TextView(context); tvstatus.setText("DALAM PENGIRIMAN");
				tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTextColor(getResources().getColor(R.color.coklat)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_coklat)); tvstatus.setLayoutParams(statusfr);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			} else if (liststat.get(i).equals("FINISH")) {
				TextView tvstatus = new TextView(context); tvstatus.setText("SELESAI");
				tvstatus.setTextColor(getResources().getColor(R.color.hijau)); tvstatus.setBackground(getResources().getDrawable(R.drawable.form_border_hijau)); tvstatus.setLayoutParams(statusfr);
				tvstatus.setPadding(20, 15, 20 , 15);
				tvstatus.setTypeface(txpoin2.getTypeface()); tvstatus.setTextSize(16);
				frameLayout.addView(tvstatus);
			}

			// UNTUK KETERANGAN DAN POINT
			FrameLayout ketLayout = new FrameLayout(context); ketLayout.setLayoutParams(itemposition); linearLayout.addView(ketLayout);
			
			// ITEM KETERANGAN
			TextView tvket = new TextView(context); 	tvket.setText(listket.get(i));
			tvket.setTextColor(getResources().getColor(R.color.abumuda)); tvket.setLayoutParams(ketposition); tvket.setTypeface(txjudul.getTypeface());
			tvket.setTextSize(15); ketLayout.addView(tvket);
			// Example of the point format: 1500000 becomes "1,500,000" under a US locale; the
			// grouping separator follows the default locale. Each poin value must parse as an int,
			// or parseInt throws.
			DecimalFormat formatter = new DecimalFormat("#,###,###");
			String yourFormattedString = formatter.format(Integer.parseInt(listpn.get(i)));
			// ITEM POINT
			if (liststat.get(i).equals("PROSES")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.kuning2)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			else if (liststat.get(i).equals("BERHASIL")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.hijau)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			else if (liststat.get(i).equals("GAGAL")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.merah)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			else if (liststat.get(i).equals("TUNGGU")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.coklat)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			else if (liststat.get(i).equals("TOLAK")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.abu)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			else if (liststat.get(i).equals("PENDING")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.coklat)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			else if (liststat.get(i).equals("FINISH")) {
				TextView tvpoin2 = new TextView(context); tvpoin2.setText(yourFormattedString + " Poin");
				tvpoin2.setTextColor(getResources().getColor(R.color.hijau)); tvpoin2.setLayoutParams(statusfr); tvpoin2.setTypeface(txppoin.getTypeface());
				tvpoin2.setTextSize(15);
				ketLayout.addView(tvpoin2);
			}
			
			
			// A reason line, always in red, is added only for GAGAL, TOLAK, PENDING and FINISH.
			// PROSES, BERHASIL and TUNGGU rows show no reason.
			if (liststat.get(i).equals("GAGAL")) {
				LinearLayout alLayout = new LinearLayout(context); alLayout.setLayoutParams(itemposition); linearLayout.addView(alLayout);
				TextView tval = new TextView(context); tval.setText(listal.get(i));
				tval.setTextColor(getResources().getColor(R.color.merah)); tval.setLayoutParams(itemposition); tval.setTypeface(txalasan.getTypeface());
				tval.setTextSize(14); alLayout.addView(tval);
			}
			
			if (liststat.get(i).equals("TOLAK")) {
				LinearLayout alLayout = new LinearLayout(context); alLayout.setLayoutParams(itemposition); linearLayout.addView(alLayout);
				TextView tval = new TextView(context); tval.setText(listal.get(i));
				tval.setTextColor(getResources().getColor(R.color.merah)); tval.setLayoutParams(itemposition); tval.setTypeface(txalasan.getTypeface());
				tval.setTextSize(14); alLayout.addView(tval);
			}
			
			if (liststat.get(i).equals("PENDING")) {
				LinearLayout alLayout = new LinearLayout(context); alLayout.setLayoutParams(itemposition); linearLayout.addView(alLayout);
				TextView tval = new TextView(context); tval.setText(listal.get(i));
				tval.setTextColor(getResources().getColor(R.color.merah)); tval.setLayoutParams(itemposition); tval.setTypeface(txalasan.getTypeface());
				tval.setTextSize(14); alLayout.addView(tval);
			}
			
			if (liststat.get(i).equals("FINISH")) {
				LinearLayout alLayout = new LinearLayout(context); alLayout.setLayoutParams(itemposition); linearLayout.addView(alLayout);
				TextView tval = new TextView(context); tval.setText(listal.get(i));
				tval.setTextColor(getResources().getColor(R.color.merah)); tval.setLayoutParams(itemposition); tval.setTypeface(txalasan.getTypeface());
				tval.setTextSize(14); alLayout.addView(tval);
			}

			// BUAT GARISNYA
			ImageView garis = new ImageView(context);
			// The divider copies the layout params of the template line view garis from the
			// layout, so every row divider matches it.
			garis.setLayoutParams(garisH.getLayoutParams());
			garis.setBackgroundResource(R.drawable.garis);
			linearLayout.addView(garis);
			// END GARIS
		} // End LOOP for listtanggal.size() (jumlah list)
		// Ends any pull-to-refresh spinner and shows the filled list, hiding the no-data notice.
		pullToRefresh.setRefreshing(false);
		mainContent.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
	} // END CREATELIST

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays a slide-out animation after the default back handling finishes the activity.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	// Class Get Data
	@SuppressLint("StaticFieldLeak")
	public class getdata extends AsyncTask {
		// loading dialog
		public ProgressDialog progressDialog;
		
		// Tunggu dialog
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			
			progressDialog = new ProgressDialog(RiwayatPencairanPoin.this);
			// The loader cannot be dismissed by the user, so it stays on screen until
			// onPostExecute dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
			progressDialog.getWindow().setGravity(Gravity.CENTER);
			AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
			// The loader layout replaces the default progress dialog content after the dialog is
			// shown, on a transparent, centred window.
			progressDialog.setContentView(R.layout.layout_loader);
		}
		
		// Proses mengambil data
		public String requestData() {
			ArrayList<NameValuePair> parameter;
			parameter = new ArrayList<>();
			parameter.add(new BasicNameValuePair("key",requestKey));	
			// The request key and the encrypted date range are passed to
			// AppHelper.addParamAndCreateParser, which returns the parser used for the POST below.
			JSONParser jParser = AppHelper.addParamAndCreateParser(parameter, new BasicNameValuePair("data",encryptedData));
			
			JSONObject jSon = null;
			// Only JSONException is caught here. If the request fails, jSon stays null.
			try {	jSon = jParser.makeHttpRequest(requestUrl, "POST", parameter);		} catch (JSONException e) {e.printStackTrace();	}
			
			try {
				// A null jSon or a missing field throws here and is caught below, which sets
				// status to "Error". message keeps its previous value, which may still be null,
				// when that happens.
				status = jSon.getString("status");
				message = jSon.getString("message");
				if (status.equals("Ok")) {
					// data is read only when status is exactly "Ok"; otherwise dataArray keeps its
					// value from an earlier request.
					dataArray = jSon.getJSONArray("data");
				}
			} catch (Exception e) {status = "Error";}
			// Always returns null. The outcome is read from status, message and dataArray in
			// onPostExecute.
			return null;
		}
		
		@Override
		public Object doInBackground(Object[] objects) {
			// Runs on a background thread, so requestData must not touch views.
			return requestData();
		}
		
		@Override
		public void onPostExecute(Object result) {
			// The dialog is dismissed first, for every outcome.
			progressDialog.dismiss();
			super.onPostExecute(result);
			if (status.equals("Ok")) {
				// An empty "Ok" result shows the result area with the no-data notice and builds no
				// rows.
				if (dataArray.length() == 0) { // nodata
					pullToRefresh.setRefreshing(false);
					mainContent.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.VISIBLE);
				} else {
					try {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject jsonObject = dataArray.getJSONObject(i);
							// All five fields are read before any list is appended. If a field is
							// missing, the exception fires before that entry's adds, so the five
							// lists keep equal lengths.
							date = jsonObject.getString("tanggal");
							description = jsonObject.getString("keterangan");
							statusValue = jsonObject.getString("status");
							poinValue = jsonObject.getString("poin");
							reason = jsonObject.getString("alasan");

							listtanggal.add(date);
							listket.add(description);
							liststat.add(statusValue);
							listpn.add(poinValue);
							listal.add(reason);
						}
					} catch (Exception e) {
						// On a parse error, the entries copied so far are kept and createlist
						// still runs, so a partial list is shown.
						status = "Error";
					}
					pullToRefresh.setRefreshing(false);
					createlist();
				}
			} else if (status.equals("Error")) {
				pullToRefresh.setRefreshing(false);
				mainContent.setVisibility(View.VISIBLE);
				Toast.makeText(RiwayatPencairanPoin.this, message, Toast.LENGTH_LONG).show();
			}
		}
	}
	// End Class Get Data
	
}
