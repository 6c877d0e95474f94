/*
 * Runs the video list screen, which fetches video records page by page from a JSON endpoint,
 * builds one card per record in code, and loads the next page when the scroll reaches the bottom.
 * onCreate first checks for a network connection, root, an ad-blocking hosts entry, an emulator
 * and piracy, and only then wires the screen and starts the first getdata task. Three AsyncTasks
 * fetch list pages, load a video's comments and post a comment. They share the status fields
 * success and pesan, the static per-video lists and the busy flag sign. Opening a video can first
 * show an interstitial ad, and pressing back asks before exiting.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nekolaboratory.EmulatorDetector;
import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
	public NestedScrollView nestedScrollView;
	public LinearLayout layoutloading,layoutnodata,layouterror;
	public CoordinatorLayout scroll;
	public SwipeRefreshLayout pullToRefresh;
	public CardView refreshCard,searchCard;
	public ImageButton searchButton;
	/**
	 * page is sent as the "page" parameter and url is the list endpoint. success and pesan hold
	 * the status and message of whichever background task ran last, and that task's onPostExecute
	 * reads them.
	 */
	public String page,url,success,pesan,idKategori,filter,initial;
	/**
	 * awal is the offset of the next page and data is its size. total counts the cards built so
	 * far and is the index of the next card. screenSize is a bucket from 1 to 3 set from the
	 * display size in onCreate.
	 */
	public int total,awal,data,screenSize,btnsize;
	public BottomSheetBehavior bottomSheet;
	/**
	 * Parallel lists that getdata fills together, one entry per video at the same index. The card
	 * index, the view ids and the click positions all point into them.
	 */
	public static ArrayList<String> listid,listmember,listtglpost,listkategori,listjudul,listdetail,listview,listtag,listtglpublish,listgambar,listcomment,listsumber,listlink;
	/**
	 * Busy flag: "Y" while a page request is in flight and "N" when idle. Pull-to-refresh and the
	 * scroll loader only start a request while it is "N".
	 */
	public String sign;
	/**
	 * Parallel lists for the comments of the selected video. clickComment recreates them and
	 * lihatkomen fills them in order.
	 */
	public static ArrayList<String> listidcom,listnamacom,listwaktucom,listcomcom;
	public int smallTopMargin, topMargin, playsizebutton, cardHeight, statsTextSize, avatarFontSize, thumbWidth, thumbHeight, separatorPadding, thumbnailHeight;
	public InterstitialAd interstitialAd;
	public UnifiedNativeAd nativeAd;
	/**
	 * Static click counter that decides when the interstitial is shown. onCreate resets it to 1.
	 */
	public static int adCounter;
	public Handler handler;
	public FrameLayout frameLayout;
	public MCrypt crypt;
	/**
	 * Number of records in the last getdata response. createlist builds cards for indices total
	 * through total+count-1.
	 */
	public int count;
	public String encryptedId = null;
	public String encryptedPayload = null;
	/**
	 * Inputs for the two comment tasks. The URLs, key and payload are set in clickComment and read
	 * in the background. memberId and sessionId come from shared preferences in onCreate.
	 */
	public String submitKey,commentId,commentName,commentTime,commentText,commentUrl,commentPayload,submitUrl,memberId,userName,sessionId,pageKey;
	public Button submitCommentButton;
	public EditText commentInput;
	public LinearLayout commentListLayout;
	public int selectedPosition;
	public JSONArray commentArray;
	/**
	 * Runs the device and environment checks in order and shows a dialog that finishes the
	 * activity on the first one that fails. The screen is wired and the first page is requested
	 * only when no ad-blocking hosts entry is found.
	 */
	@SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// Creates and starts loading an ad before any check runs, so an ad can be ready before the
		// first video click.
		createInterstitial();
		// Multi-window mode exists only from API 24, so the check is guarded. In a split screen
		// the activity finishes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (isInMultiWindowMode()) { finish(); }
		}

		adCounter = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.setStatusBarColor(this.getResources().getColor(R.color.biru));
		}

		// Goes through every network reported and counts only a connected WIFI or MOBILE type as
		// online. If neither is connected, the no-internet dialog is the only thing shown.
		boolean isWifi = false,isMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI")){
				if (ni.isConnected()){ isWifi = true; }
			}
			if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (ni.isConnected()){ isMobile = true; }
			}
		}

		if (isWifi == false && isMobile == false) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
			builder.setIcon(R.mipmap.ic_launcher_round);
			builder.setTitle("Error Aplikasi");
			builder.setCancelable(false);
			builder.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) { finish(); }
			});
			builder.show();

		} else {
			// First root check. If it reports root, the screen is never set up and OK finishes the
			// activity.
			if (RootUtil.isDeviceRooted() == true) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
				builder.setIcon(R.mipmap.ic_launcher_round);
				builder.setTitle("Error Aplikasi");
				builder.setCancelable(false);
				builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) { finish(); }
				});
				builder.show();

			} else {
				// an "admob" entry in the hosts file means an ad blocker is active
				boolean noAdBlocker = true;
				// Reads the hosts file line by line and stops at the first line containing
				// "admob". If the read fails, the error is printed and noAdBlocker stays true.
				try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						if (line.contains("admob") == true) { noAdBlocker = false; break; }
					}
				} catch (UnknownHostException e) {
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (noAdBlocker == true) {
					// An emulator and a rooted device each get a dialog. In both cases the setup
					// below still runs, because it follows this if/else.
					if (EmulatorDetector.isEmulator(Video.this)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
						builder.setIcon(R.mipmap.ic_launcher_round);
						builder.setTitle("Error Aplikasi");
						builder.setCancelable(false);
						builder.setMessage("Maaf ya...kamu tidak diijinkan menjalankan aplikasi di emulator !");
						builder.setPositiveButton("OK", new EmulatorExitListener(Video.this));
						builder.show();

					} else {
						RootBeer rootBeer = new RootBeer(Video.this);
						if (!rootBeer.isRooted()) {
							// The checker is set to accept Google Play as the installer, and the
							// callback decides the result. Only the allow path creates another
							// interstitial.
							PiracyChecker checker = AppHelper.configureChecker(new PiracyChecker(Video.this).enableInstallerId(InstallerID.GOOGLE_PLAY), true);
							checker.callback(new PiracyCheckCallback(Video.this)).start();
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
							builder.setIcon(R.mipmap.ic_launcher_round);
							builder.setTitle("Error Aplikasi");
							builder.setCancelable(false);
							builder.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
							builder.setPositiveButton("OK", new RootExitListener(Video.this));
							builder.show();
						}
					}
					// Posts updateTimerThread once, 60 seconds from now. Each exit and navigation
					// path removes it again.
					handler = new Handler(); handler.postDelayed(updateTimerThread, 60000);
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// Buckets the screen by pixel size. A 1280×720 display gives 1, 1920×1080
					// gives 2, and 2400×1080 gives 3 because its height is over 2200. The bucket
					// picks every size table in createlist and createlistkomen.
					int h = metrics.heightPixels; int w = metrics.widthPixels;
					if ((h <= 1400) && (w <= 720)) {
						screenSize = 1;
					} else if ((h <= 2200) && (w <= 1080)) {
						screenSize = 2;
					} else {
						screenSize = 3;
					}

					btnsize = (screenSize==1)?60:80;
					FrameLayout.LayoutParams rgex = new FrameLayout.LayoutParams(btnsize, btnsize);
					rgex.gravity = Gravity.END;

					// Reloads the screen by finishing this instance and starting the same intent
					// again, which runs all of onCreate once more.
					refreshCard = (CardView) findViewById(R.id.b);
					refreshCard.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
							overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
							startActivity(getIntent());
						}
					});

					searchCard = (CardView) findViewById(R.id.a);
					searchCard.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i=new Intent(Video.this, SearchVid.class);
							startActivity(i);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						}
					});

					searchButton =(ImageButton) findViewById(R.id.search);
					searchButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent i = new Intent(Video.this, SearchVid.class);
							startActivity(i);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						}
					});
					// Tints the button while pressed and clears the tint on release or cancel.
					// Returning false lets the click listener still fire.
					searchButton.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							final int action = event.getAction();
							switch (action){
								case MotionEvent.ACTION_DOWN: {
									ImageButton loginButton = (ImageButton)v;
									loginButton.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
									loginButton.invalidate();
									break;
								}
								case MotionEvent.ACTION_UP:
								case MotionEvent.ACTION_CANCEL: {
									ImageButton loginButton = (ImageButton)v;
									loginButton.getBackground().clearColorFilter();
									loginButton.invalidate();
									break;
								}
							}
							return false;
						}
					});

					// The member id and session token are read once here. The comment submission
					// key is built from them later.
					memberId = SharedPrefUtils.getStringPreference(this,"IDMEMBER");
					sessionId = SharedPrefUtils.getStringPreference(this,"SESSION");
					layoutloading = (LinearLayout) findViewById(R.id.layoutloading);
					layouterror = (LinearLayout) findViewById(R.id.layouterror);
					layoutnodata = (LinearLayout) findViewById(R.id.layoutnodata);
					scroll = (CoordinatorLayout) findViewById(R.id.main_content);

					// Starts pagination at offset 0 with pages of 25. Filter and category are sent
					// empty.
					page = BuildConfig.api_key;
					url = BuildConfig.api_url + BuildConfig.get_video;
					awal = 0;
					data = 25;
					filter="";
					idKategori="";

					// Marks a request as in flight before it starts, so the scroll and refresh
					// listeners cannot start a second one. getdata sets it back to "N" when it
					// finishes.
					sign = "Y";
					// Fresh lists and total=0 make card indices start at 0 again, and they match
					// the empty container cleared below.
					listid = new ArrayList<>();
					listmember = new ArrayList<>();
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
					total=0;
					LinearLayout layoutisi = (LinearLayout)findViewById(R.id.layoutisi);
					layoutisi.removeAllViewsInLayout();
					layoutloading.setVisibility(View.VISIBLE);
					scroll.setVisibility(View.GONE);
					layouterror.setVisibility(View.GONE);

					new getdata().execute();

					pullToRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
					// Pull-to-refresh resets offset, lists, total and the container, then fetches
					// the first page again. It does nothing while a request is in flight.
					pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							if (sign.equals("N")) {
								pullToRefresh.setRefreshing(true);
								awal = 0;
								data = 25;
								sign = "Y";

								filter="";
								idKategori="";
								listid   = new ArrayList<>();
								listmember   = new ArrayList<>();
								listtglpost   = new ArrayList<>();
								listkategori   = new ArrayList<>();
								listjudul   = new ArrayList<>();
								listdetail   = new ArrayList<>();
								listview   = new ArrayList<>();
								listtag   = new ArrayList<>();
								listtglpublish   = new ArrayList<>();
								listgambar   = new ArrayList<>();
								listcomment   = new ArrayList<>();
								listsumber   = new ArrayList<>();
								listlink   = new ArrayList<>();
								total=0;
								LinearLayout layoutisi = (LinearLayout)findViewById(R.id.layoutisi);
								layoutisi.removeAllViewsInLayout();
								layoutloading.setVisibility(View.VISIBLE);
								scroll.setVisibility(View.GONE);
								layouterror.setVisibility(View.GONE);
								layoutnodata.setVisibility(View.GONE);

								pl.droidsonroids.gif.GifImageView loaderImage = (pl.droidsonroids.gif.GifImageView) findViewById(R.id.loaderpage);
								loaderImage.setVisibility(View.GONE);
								// Jumps back to the top, so the empty list does not sit at a
								// bottom position that would fire the scroll loader.
								nestedScrollView.scrollTo(0, 0);
								new getdata().execute();
							}
						}
					});

					nestedScrollView = (NestedScrollView) findViewById(R.id.scroll);
					// Infinite scroll: when the bottom of the content becomes visible and no
					// request is running, the offset moves forward one page and getdata appends
					// the next batch.
					nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
						@Override
						public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
							if (scrollY!=0) {
								int topHeight = (findViewById(R.id.layoutisi)).getMeasuredHeight();
								int top = nestedScrollView.getScrollY();

								// The content is at the bottom when its height is no greater than
								// scrollY plus the viewport height. Example: content 5000,
								// viewport 1800, scrollY 3200 gives 5000 ≤ 5000, so the next page
								// loads.
								if (topHeight <= top + nestedScrollView.getHeight() && sign.equals("N")) {
									sign = "Y";
									// The offset moves forward by the previous page size, so 0
									// becomes 25 and then 50.
									awal = awal + data;
									data = 25;
									filter="";
									idKategori="";
									success="0";
									layoutnodata.setVisibility(View.GONE);
									layouterror.setVisibility(View.GONE);
									layoutloading.setVisibility(View.GONE);
									scroll.setVisibility(View.VISIBLE);

									// Shows the bottom loading animation rather than the
									// full-screen loader, so the cards already built stay visible.
									pl.droidsonroids.gif.GifImageView loaderImage = (pl.droidsonroids.gif.GifImageView) findViewById(R.id.loaderpage);
									loaderImage.setVisibility(View.VISIBLE);
									new getdata().execute();
								}
							}
						}
					});

					BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.menuNav);
					// Marks the video tab as selected so the bottom bar matches this screen before
					// the listener is attached.
					MenuItem menuItem = navigation.getMenu().findItem(R.id.video); menuItem.setChecked(true);
					navigation.setOnNavigationItemSelectedListener(this);

					bottomSheet = BottomSheetBehavior.from(findViewById(R.id.botom_sheet));
					// The comments sheet starts hidden. clickComment opens it in the collapsed
					// state.
					bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

				} else {
					// Shown only when the hosts file contains an "admob" entry. OK finishes the
					// activity without setting up any views.
					AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
					builder.setIcon(R.mipmap.ic_launcher_round);
					builder.setTitle("Error Aplikasi");
					builder.setCancelable(false);
					builder.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) { finish(); }
					});
					builder.show();
				}
			}
		}
	}

	/**
	 * Runnable that onCreate posts after 60 seconds and that the navigation and exit paths remove
	 * with removeCallbacks.
	 */
	public Runnable updateTimerThread = new Runnable() { @SuppressLint("MissingPermission") @Override public void run() { } };

	/**
	 * Static entry point that the card click listeners in createlist use to open a video by its
	 * index.
	 */
	public static void onVideoClick(Video activity, int position) {
		activity.cekclickvid(position);
	}

	/**
	 * Counts a view for the clicked video, shows the updated count on its card, then opens
	 * PlayVideo with that video's fields, either directly or after an interstitial.
	 */
	private void cekclickvid(final int position){
		// createlist gives each card container the id of its index and the view-count label the id
		// 1000000 plus the index, so both are found by position.
		LinearLayout layoutisi = findViewById(position);
		TextView view = (TextView) findViewById(1000000+position);
		// The stored count must be a plain integer string. "1234" becomes "1235" in the list and
		// is shown as "1,235". The unformatted value is what PlayVideo receives.
		listview.set(position,String.valueOf(Integer.parseInt(listview.get(position))+1));
		view.setText(new DecimalFormat("#,###,###").format(Integer.parseInt(listview.get(position))));

		// adCounter starts at 1, so after this increment it is 2. That meets NUM_PAGES of 1, so
		// the counter resets and the interstitial path is taken.
		adCounter++;
		final int NUM_PAGES = 1;
		if (adCounter >= NUM_PAGES) {
			adCounter = 1;
			showInterstitial(position);
			// A fresh ad is created and loaded right after showing, so the next click has one to
			// show.
			createInterstitial();
		} else {
			createInterstitial();
			Intent i;
			i=new Intent(this, PlayVideo.class);
			i.putExtra("id", listid.get(position));
			i.putExtra("tglpost", listtglpost.get(position));
			i.putExtra("kategori", listkategori.get(position));
			i.putExtra("judul", listjudul.get(position));
			i.putExtra("detail", listdetail.get(position));
			i.putExtra("view", listview.get(position));
			i.putExtra("tag", listtag.get(position));
			i.putExtra("tglpublish", listtglpublish.get(position));
			i.putExtra("gambar", listgambar.get(position));
			i.putExtra("comment", listcomment.get(position));
			i.putExtra("sumber", listsumber.get(position));
			i.putExtra("link", listlink.get(position));
			startActivity(i);
		}
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		// Gives the clicked card a different border, which marks it as opened.
		layoutisi.setBackgroundResource(R.drawable.button_border_htam);
	}

	public static void onLinkClick(Video activity, int position) {
		activity.clicklink(position);
	}

	/**
	 * Opens the video's source link in the openweb screen, with the source name as the heading.
	 */
	private void clicklink(final int position){
		Intent i=new Intent(this, openweb.class);
		i.putExtra("weblink", listlink.get(position));
		i.putExtra("head", listsumber.get(position));
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public static void onCommentClick(Video activity, int position) {
		activity.clickComment(position);
	}

	/**
	 * Opens the comments sheet for one video: it loads that video's comments in the background and
	 * wires the send button to post a new comment for the same position.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void clickComment(final int position) {
		commentListLayout = (LinearLayout) findViewById(R.id.layoutisi1);
		commentListLayout.removeAllViewsInLayout();
		// The container for comments posted on this screen is emptied and hidden. The send handler
		// makes it visible again so the new card shows.
		commentListLayout.setVisibility(View.GONE);

		TextView view = (TextView) findViewById(1000000+position);

		// The page constant and the video id are passed through MCrypt.encrypt before lihatkomen
		// sends them.
		commentUrl = BuildConfig.api_url_apps + BuildConfig.url_lihatkomenvid;
		pageKey = MCrypt.encrypt(BuildConfig.page);
		encryptedId = MCrypt.encrypt(listid.get(position));
		// Fresh comment lists, so comments from a previously opened video are not mixed in.
		listidcom  = new ArrayList<>();
		listnamacom  = new ArrayList<>();
		listwaktucom  = new ArrayList<>();
		listcomcom  = new ArrayList<>();
		new lihatkomen().execute();

		bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

		submitCommentButton = (Button) findViewById(R.id.butSimpan);
		commentInput = (EditText) findViewById(R.id.edtkomen);
		submitCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentListLayout.setVisibility(View.VISIBLE);
				// Posting requires the IS_LOGIN preference to be true and a non-empty input. Each
				// failed condition shows its own toast and nothing is sent.
				if (SharedPrefUtils.getBooleanPreference(Video.this, "IS_LOGIN", false) == true) {
					if (AppHelper.isEmpty(commentInput) == false) {
						submitUrl = BuildConfig.api_url_apps + BuildConfig.url_kirimkomenvid;
						// The key passed on is built from the page constant, the member id and the
						// session id, joined with "###".
						submitKey = AppHelper.appendAndBuild(new StringBuilder().append(BuildConfig.page).append("###").append(memberId).append("###"), sessionId);
						// The payload is the video id and the comment text joined with "###". For
						// example, id 42 and text "nice" give "42###nice", which is then
						// encrypted.
						commentPayload = listid.get(position)+"###"+commentInput.getText().toString();
						encryptedPayload = MCrypt.encrypt(commentPayload);
						new kirimkomen().execute();
					} else {
						Toast.makeText(getBaseContext(), "Anda Belum Memasukkan Komentar", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getBaseContext(), "Anda Harus Login Terlebih Dahulu Untuk Menambahkan Komentar", Toast.LENGTH_SHORT).show();
				}
			}
		});
		submitCommentButton.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						Button loginButton = (Button)v;
						loginButton.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
						loginButton.invalidate();
						break;
					}
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL: {
						Button loginButton = (Button)v;
						loginButton.getBackground().clearColorFilter();
						loginButton.invalidate();
						break;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Appends cards for the records just fetched, indices total through total+count-1, so each
	 * page adds to the existing list. It then hides all loaders and marks the screen idle.
	 */
	@SuppressLint({"ClickableViewAccessibility", "StaticFieldLeak", "MissingPermission"})
	public void createlist(){
		LinearLayout layoutisi = (LinearLayout)findViewById(R.id.layoutisi);
		int textSizeTitle = 13;
		int textSize = 14;
		// Pixel sizes for each screen bucket. textSizeTitle and textSize keep their defaults of 13
		// and 14 unless the bucket changes them.
		if (screenSize==1) {
			cardHeight = 120;
			thumbnailHeight = 600;
			topMargin = 30;
			smallTopMargin = 20;
			playsizebutton = 200;
			statsTextSize = 13;
		} else if (screenSize == 2) {
			cardHeight = 150;
			thumbnailHeight = 900;
			topMargin = 30;
			smallTopMargin = 20;
			playsizebutton = 250;
			statsTextSize = 14;
			textSizeTitle = 15;
		} else {
			cardHeight = 200;
			textSize = 16;
			topMargin = 30;
			smallTopMargin = 20;
			statsTextSize = 17;
			thumbnailHeight = 950;
			playsizebutton = 400;
			textSizeTitle = 17;
		}

		// Example: the first page has count 25 and builds indices 0–24. A second page with count
		// 10 then builds 25–34.
		int counter = total+count;
		for (int i=total;i<counter; i++) {
			LinearLayout.LayoutParams layout_linear_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_linear_params.setMargins(20, 10, 20, 10);

			final LinearLayout layoutearea = new LinearLayout(this);
			layoutearea.setOrientation(LinearLayout.VERTICAL);
			layoutearea.setBackgroundResource(R.drawable.button_border_hijau);
			// The container id is the record index, which cekclickvid uses to find this card
			// again.
			layoutearea.setId(i);
			layoutisi.addView(layoutearea,layout_linear_params);

			FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
			FrameLayout thumbnailFrameLayout = new FrameLayout(this);
			layoutearea.addView(thumbnailFrameLayout, thumbnailParams);

			LinearLayout.LayoutParams layout_thumbnailImage_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView thumbnailImagePreview = new ImageView(this);
			thumbnailImagePreview.setBackgroundResource(R.drawable.imagevideo);
			String dataLine = listgambar.get(i);
			thumbnailImagePreview.setScaleType(ImageView.ScaleType.FIT_XY);
			// Each listener captures its own final copy of i, because the loop variable itself
			// cannot be used inside the anonymous class.
			final int position = i;
			thumbnailImagePreview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onVideoClick(Video.this, position);
				}
			});
			thumbnailFrameLayout.addView(thumbnailImagePreview, layout_thumbnailImage_params);

			//create play button
			FrameLayout.LayoutParams playButton_params = new FrameLayout.LayoutParams(playsizebutton, playsizebutton);
			playButton_params.gravity = Gravity.CENTER;
			ImageView playButton = new ImageView(this);
			playButton.setScaleType(ImageView.ScaleType.FIT_XY);
			playButton.setBackgroundResource(R.drawable.play);
			playButton.setClickable(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { playButton.setElevation(3); }
			final int positionz = i;
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onVideoClick(Video.this, positionz);
				}
			});
			playButton.setOnTouchListener(new View.OnTouchListener() {
				@Override public boolean onTouch(View v, MotionEvent event) {
					final int action = event.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN: {
							ImageView loginButton = (ImageView)v;
							loginButton.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
							loginButton.invalidate();
							break;
						}
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL: {
							ImageView loginButton = (ImageView)v;
							loginButton.getBackground().clearColorFilter();
							loginButton.invalidate();
							break;
						}
					}
					return false;
				}
			});

			// The play button sits centred on top of the thumbnail, and its higher elevation keeps
			// it above the image.
			playButton.setVisibility(View.GONE);
			playButton.setId(i);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				playButton.setElevation(2+3);
			}
			thumbnailFrameLayout.addView(playButton);
			playButton.setLayoutParams(playButton_params);
			playButton.setVisibility(View.VISIBLE);

			FrameLayout.LayoutParams layout_Judul_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// The title is pinned to the bottom of the thumbnail frame over a translucent
			// background.
			layout_Judul_params.gravity=Gravity.BOTTOM;
			TextView judulVideo = new TextView(this);
			judulVideo.setText(String.valueOf(listjudul.get(i)));
			judulVideo.setPadding(20, 15, 20, 15);
			judulVideo.setTextSize(textSizeTitle);
			judulVideo.setTextColor(getResources().getColor(R.color.putih));
			judulVideo.setBackgroundColor(getResources().getColor(R.color.hitamtrans));
			thumbnailFrameLayout.addView(judulVideo);
			judulVideo.setLayoutParams(layout_Judul_params);

			LinearLayout.LayoutParams layout_linear_params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout layoutitem = new LinearLayout(this);
			layoutitem.setOrientation(LinearLayout.VERTICAL);
			layoutearea.addView(layoutitem, layout_linear_params2);

			//sumber
			LinearLayout.LayoutParams layout_sumber_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView sumberVideo = new TextView(this);
			sumberVideo.setText(AppHelper.newBuilder("Sumber : ").append(listsumber.get(i)).toString());
			sumberVideo.setTextSize(textSize);
			sumberVideo.setPadding(20, 10, 8, 0);
			sumberVideo.setTextColor(getResources().getColor(R.color.merah));
			final int positionlink = i;
			// Tapping the source line opens the video's link through onLinkClick.
			sumberVideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLinkClick(Video.this, positionlink);
				}
			});
			layoutitem.addView(sumberVideo, layout_sumber_params);

			//create tanggal post
			LinearLayout.LayoutParams layout_tanggalpost_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView tanggalPost = new TextView(this);
			tanggalPost.setText(listtglpost.get(i));
			tanggalPost.setTextSize(textSize);
			tanggalPost.setPadding(20, 10, 8, 0);
			tanggalPost.setTextColor(getResources().getColor(R.color.abumuda));
			layoutitem.addView(tanggalPost, layout_tanggalpost_params);

			// create Statistik Video Area
			LinearLayout.LayoutParams layout_statistik_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
			LinearLayout viewSectionStats = new LinearLayout(this);
			viewSectionStats.setOrientation(LinearLayout.HORIZONTAL);
			layoutitem.addView(viewSectionStats, layout_statistik_params);

			LinearLayout.LayoutParams layout_viewStatsView_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_viewStatsView_params.setMargins(20, topMargin, 0, 0);
			LinearLayout.LayoutParams layout_viewStatsView_counter_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_viewStatsView_counter_params.setMargins(40, smallTopMargin, 0, 0);
			LinearLayout.LayoutParams layout_commentStatsView_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_commentStatsView_params.setMargins(120, topMargin, 0, 0);
			LinearLayout.LayoutParams layout_commentStatsView_counter_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_commentStatsView_counter_params.setMargins(40, smallTopMargin, 0, 0);

			ImageView viewStatsImage = new ImageView(this);
			viewStatsImage.setBackgroundResource(R.drawable.ic_viewv);
			viewSectionStats.addView(viewStatsImage, layout_viewStatsView_params);

			TextView viewSecCounter = new TextView(this);
			// The view-count label gets id 1000000 plus the index. cekclickvid looks it up by that
			// id to update the number.
			viewSecCounter.setId(1000000+i);
			viewSecCounter.setText(listview.get(i));
			viewSecCounter.setTextSize(statsTextSize);
			viewSecCounter.setTextColor(getResources().getColor(R.color.abumuda));
			viewSectionStats.addView(viewSecCounter, layout_viewStatsView_counter_params);

			ImageButton commentStatsImage = new ImageButton(this);
			commentStatsImage.setBackgroundResource(R.drawable.ic_comv);
			commentStatsImage.setId(1000000+i);
			final int positions = i;
			// Records the selected index and opens the comments sheet for this video.
			commentStatsImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPosition = positions;
					onCommentClick(Video.this, positions);
				}
			});

			commentStatsImage.setOnTouchListener(new View.OnTouchListener() {
				@Override public boolean onTouch(View v, MotionEvent event) {
					final int action = event.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN: {
							ImageButton loginButton = (ImageButton)v;
							loginButton.getBackground().setColorFilter(getResources().getColor(R.color.abumudabgt3), PorterDuff.Mode.SRC_ATOP);
							loginButton.invalidate();
							break;
						}
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL: {
							ImageButton loginButton = (ImageButton)v;
							loginButton.getBackground().clearColorFilter();
							loginButton.invalidate();
							break;
						}
					}
					return false;
				}
			});
			viewSectionStats.addView(commentStatsImage, layout_commentStatsView_params);

			TextView commentSecCounter = new TextView(this);
			commentSecCounter.setId(1000000+i);
			commentSecCounter.setText(listcomment.get(i));
			commentSecCounter.setTextSize(statsTextSize);
			commentSecCounter.setTextColor(getResources().getColor(R.color.abumuda));
			viewSectionStats.addView(commentSecCounter, layout_commentStatsView_counter_params);

			//create space
			LinearLayout.LayoutParams layout_space_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_space_params.setMargins(50, 0, 0, 0);
			ImageView spaceSection = new ImageView(this);
			spaceSection.setScaleType(ImageView.ScaleType.FIT_XY);
			viewSectionStats.addView(spaceSection, layout_space_params);
			// Advancing total on each card means that after the loop it equals the next index to
			// build.
			total = i+1;
		}

		layoutloading.setVisibility(View.GONE);
		scroll.setVisibility(View.VISIBLE);
		layouterror.setVisibility(View.GONE);
		layoutnodata.setVisibility(View.GONE);
		pullToRefresh.setRefreshing(false);
		pl.droidsonroids.gif.GifImageView loaderImage = (pl.droidsonroids.gif.GifImageView) findViewById(R.id.loaderpage);
		loaderImage.setVisibility(View.GONE);
		// Marks the list idle so the scroll and refresh listeners may start the next request.
		sign = "N";
	}

	/**
	 * Rebuilds the fetched-comment area from the listcomcom lists, one card per comment, each with
	 * a round initials avatar, the name, the time, the text and a separator.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void createlistkomen(){
		LinearLayout layoutisi = (LinearLayout)findViewById(R.id.layoutisi2);
		// Cleared first, so loading comments again replaces the old cards rather than adding to
		// them.
		layoutisi.removeAllViewsInLayout();

		if (screenSize==1) {
			avatarFontSize = 34;
			thumbWidth = 240;
			thumbHeight = 110;
			separatorPadding = 159;
		} else if (screenSize == 2) {
			avatarFontSize = 44;
			thumbWidth = 320;
			thumbHeight = 150;
			separatorPadding = 209;
		} else {
			avatarFontSize = 70;
			thumbWidth = 400;
			thumbHeight = 200;
			separatorPadding = 259;
		}

		for (int i = 0; i < listcomcom.size(); i++) {
			LinearLayout.LayoutParams layout_linear_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout_linear_params.setMargins(40, 20, 20, 40);

			LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(thumbWidth, thumbHeight,1f);
			layoutparams1.setMargins(0, 0, 20, 0);
			LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
			layoutparams2.setMargins(0, 0, 0, 0);

			// Template views from the layout. Their layout params and text styles are copied onto
			// each card built in code.
			LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutSample1);
			ImageView foto1 = (ImageView) findViewById(R.id.ftkom1);
			TextView nama1 = (TextView) findViewById(R.id.nama1);
			TextView waktu1 = (TextView) findViewById(R.id.waktu1);
			TextView isi1 = (TextView) findViewById(R.id.isi1);
			ImageView grs1 = (ImageView) findViewById(R.id.grs1);

			/* Create LinearLayout */
			final LinearLayout layoutearea1 = new LinearLayout(this);
			layoutearea1.setLayoutParams(layout_linear_params);
			layoutearea1.setOrientation(LinearLayout.VERTICAL);
			layoutearea1.setBackgroundColor(getResources().getColor(R.color.putih));
			layoutisi.addView(layoutearea1);

			//create subfor Photo+Text
			LinearLayout sub1 = new LinearLayout(this);
			sub1.setLayoutParams(layoutparams2);
			sub1.setOrientation(LinearLayout.HORIZONTAL);
			layoutearea1.addView(sub1);

			//create Photo
			String name = listnamacom.get(i);
			ImageView part1 = new ImageView(this);
			ColorGenerator generator = ColorGenerator.MATERIAL;
			generator.getRandomColor();
			// The colour is taken from the name, so the same commenter gets the same avatar colour
			// on every load.
			int color = generator.getColor(name);

			// The initials are the first letter of the first word, plus the first letter of the
			// second word if there is one. A two-word name gives two letters. Extra spaces don't
			// count; the name must be non-empty, or substring throws.
			String[] nameParts = name.trim().split(" +");
			name = nameParts[0].substring(0, 1);
			TextDrawable.IShapeBuilder drawableBuilder;

			if (nameParts.length > 1) {
				initial = nameParts[1].substring(0, 1);
				drawableBuilder = AppHelper.beginTextConfig(Color.WHITE)
						.fontSize(avatarFontSize).toUpperCase().bold()
						.endConfig();
				name = AppHelper.newBuilder(name).append(initial).toString();
			} else {
				drawableBuilder = AppHelper.beginTextConfig(Color.WHITE)
						.fontSize(avatarFontSize).toUpperCase().bold()
						.endConfig();
			}

			// Builds the round avatar from the one or two initials computed above, in the colour
			// chosen for this name.
			TextDrawable letter = drawableBuilder.buildRound(name, color);
			part1.setImageDrawable(letter);
			sub1.addView(part1,layoutparams1);

			//create layout area in text
			LinearLayout textBox = new LinearLayout(this);
			textBox.setLayoutParams(layoutparams2);
			textBox.setOrientation(LinearLayout.VERTICAL); //top to bottom
			sub1.addView(textBox);

			//create Nama1
			TextView nama1Text = new TextView(this);
			// Copies the template's layout params, then sets the padding, text style and size on
			// the copy.
			nama1Text.setLayoutParams(nama1.getLayoutParams());
			nama1Text.setPadding(40,0,0,0);
			AppHelper.copyTextStyle(nama1,nama1Text,Typeface.BOLD,15.0F);
			nama1Text.setText(listnamacom.get(i));
			nama1Text.setTextColor(getResources().getColor(R.color.hitam));
			textBox.addView(nama1Text);

			//create waktu1
			TextView waktu1Text = new TextView(this);
			waktu1Text.setLayoutParams(waktu1.getLayoutParams());
			waktu1Text.setPadding(40,0,0,0);
			AppHelper.copyTextStyle(waktu1,waktu1Text,Typeface.NORMAL,13.0F);
			waktu1Text.setText(listwaktucom.get(i));
			waktu1Text.setTextColor(getResources().getColor(R.color.abumuda));
			textBox.addView(waktu1Text);

			//create isi1
			TextView isi1Text = new TextView(this);
			isi1Text.setLayoutParams(isi1.getLayoutParams());
			isi1Text.setPadding(40,0,0,0);
			AppHelper.copyTextStyle(isi1,isi1Text,Typeface.NORMAL,13.0F);
			// Only "&amp;" is unescaped; other entities are shown as received.
			isi1Text.setText(listcomcom.get(i).replace("&amp;","&"));
			isi1Text.setTextColor(getResources().getColor(R.color.hitam));
			textBox.addView(isi1Text);

			//create garis
			ImageView grsText = new ImageView(this);
			grsText.setLayoutParams(grs1.getLayoutParams());
			grsText.setImageResource(R.drawable.garis);
			grsText.setPadding(separatorPadding,0,40,0);
			layoutearea1.addView(grsText);
		}
	}
	/**
	 * Adds one card for the comment just posted by this user, built from local data rather than
	 * from the server. The comment therefore shows without reloading the list.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void createlistsementara(){
		if (screenSize==1) {
			avatarFontSize = 34;
			thumbWidth = 240;
			thumbHeight = 110;
			separatorPadding = 159;
		} else if (screenSize == 2) {
			avatarFontSize = 44;
			thumbWidth = 320;
			thumbHeight = 150;
			separatorPadding = 209;
		} else {
			avatarFontSize = 70;
			thumbWidth = 400;
			thumbHeight = 200;
			separatorPadding = 259;
		}

		LinearLayout.LayoutParams layout_linear_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout_linear_params.setMargins(40, 20, 20, 40);

		LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(thumbWidth, thumbHeight,1f); layoutparams1.setMargins(0, 0, 20, 0);
		LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f); layoutparams2.setMargins(0, 0, 0, 0);

		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutSample);
		ImageView foto1 = (ImageView) findViewById(R.id.ftkom);
		TextView nama1 = (TextView) findViewById(R.id.nama);
		TextView waktu1 = (TextView) findViewById(R.id.waktu);
		TextView isi1 = (TextView) findViewById(R.id.isi);
		ImageView grs = (ImageView) findViewById(R.id.grs);

		/* Create LinearLayout */
		final LinearLayout yourContainer = new LinearLayout(this);
		yourContainer.setLayoutParams(layout_linear_params);
		yourContainer.setOrientation(LinearLayout.VERTICAL);
		yourContainer.setBackgroundColor(getResources().getColor(R.color.putih));
		// Goes into commentListLayout (layoutisi1), separate from the fetched comments in
		// layoutisi2, so a reload of fetched comments leaves it in place.
		commentListLayout.addView(yourContainer);

		//create subfor Photo+Text
		LinearLayout subLayWidText = new LinearLayout(this);
		subLayWidText.setLayoutParams(layoutparams2);
		subLayWidText.setOrientation(LinearLayout.HORIZONTAL);
		yourContainer.addView(subLayWidText);

		//create Photo
		userName = SharedPrefUtils.getStringPreference(this, "NAMA");
		ImageView part1 = new ImageView(this);
		ColorGenerator generator = ColorGenerator.MATERIAL;
		generator.getRandomColor();
		int color = generator.getColor(userName);

		// Same initials rule as the fetched comments: the first letter of the first word, plus the
		// first letter of the second word if there is one. The stored name must be non-empty.
		String[] nameParts = userName.trim().split(" +");
		String initials = nameParts[0].substring(0, 1);

		TextDrawable.IShapeBuilder drawableBuilder;
		if (nameParts.length > 1){
			initial = nameParts[1].substring(0, 1);
			drawableBuilder = AppHelper.beginTextConfig(Color.WHITE).fontSize(avatarFontSize).toUpperCase().bold().endConfig(); initials = AppHelper.newBuilder(initials).append(initial).toString();
		} else {
			drawableBuilder = AppHelper.beginTextConfig(Color.WHITE).fontSize(avatarFontSize).toUpperCase().bold().endConfig();
		}

		TextDrawable letter = drawableBuilder.buildRound(initials, color);
		part1.setImageDrawable(letter);
		subLayWidText.addView(part1,layoutparams1);

		//create layout area in text
		LinearLayout textBox = new LinearLayout(this);
		textBox.setLayoutParams(layoutparams2);
		textBox.setOrientation(LinearLayout.VERTICAL); //top to bottom
		subLayWidText.addView(textBox);

		//create Nama1
		TextView nama1Text = new TextView(this);
		nama1Text.setLayoutParams(nama1.getLayoutParams());
		nama1Text.setPadding(40,0,0,0);
		AppHelper.copyTextStyle(nama1,nama1Text,Typeface.BOLD,15.0F);
		nama1Text.setText(userName);
		nama1Text.setTextColor(getResources().getColor(R.color.hitam));
		textBox.addView(nama1Text);

		//create waktu1
		TextView waktu1Text = new TextView(this);
		waktu1Text.setLayoutParams(waktu1.getLayoutParams());
		waktu1Text.setPadding(40,0,0,0);
		waktu1Text.setTypeface(waktu1.getTypeface(), Typeface.NORMAL);
		waktu1Text.setTextSize(13);
		// A freshly posted comment shows a fixed "just now" style time instead of a server
		// timestamp.
		waktu1Text.setText("0 Detik Yang Lalu");
		waktu1Text.setTextColor(getResources().getColor(R.color.abumuda));
		textBox.addView(waktu1Text);

		//create isi1
		TextView isi1Text = new TextView(this);
		isi1Text.setLayoutParams(isi1.getLayoutParams());
		isi1Text.setPadding(40,0,0,0);
		AppHelper.copyTextStyle(isi1,isi1Text,Typeface.NORMAL,13.0F);
		// Reads the input while it still holds the text. kirimkomen clears the field only after
		// this method returns.
		isi1Text.setText(commentInput.getText().toString());
		isi1Text.setTextColor(getResources().getColor(R.color.hitam));
		textBox.addView(isi1Text);

		//create garis
		ImageView grsText = new ImageView(this);
		grsText.setLayoutParams(grs.getLayoutParams());
		grsText.setImageResource(R.drawable.garis);
		grsText.setPadding(separatorPadding,0,40,0);
		yourContainer.addView(grsText);
	}

	@SuppressLint("StaticFieldLeak")
	public class lihatkomen extends AsyncTask<String, String, String> {
		public ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Video.this);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// The dialog's window exists only once the dialog is shown, so gravity, background and
			// content view are set after show().
			progressDialog.getWindow().setGravity(Gravity.CENTER);
			AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
			progressDialog.setContentView(R.layout.layout_loader);
		}
		@Override
		protected String doInBackground(String... arg0) {
			JSONObject json;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("key", pageKey));
			// The parser helper gets the params list and a "data" pair carrying the encrypted
			// video id, and the request posts them to commentUrl.
			JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedId));
			try {
				json= jsonParser.makeHttpRequest(commentUrl, "POST", params);
			} catch (JSONException e) { e.printStackTrace(); json = null; }
			try {
				success = json.getString("status");
				pesan = json.getString("message");
				// The array is kept only on "Ok". The lists are filled on the main thread in
				// onPostExecute.
				if (success.equals("Ok")) {
					commentArray = json.getJSONArray("data");
				}
			} catch (Exception e) {
				success = "Error";
			}
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			progressDialog.dismiss();
			super.onPostExecute(file_url);
			if (success.equals("Ok")) {
				try {
					// If any entry lacks a field, the loop stops there and the comments read so
					// far are still shown.
					for (int i = 0; i < commentArray.length(); i++) {
						JSONObject c = commentArray.getJSONObject(i);
						commentId = c.getString("id");
						commentName = c.getString("nama");
						commentTime = c.getString("waktu");
						commentText = c.getString("komen");
						listidcom.add(commentId);
						listnamacom.add(commentName);
						listwaktucom.add(commentTime);
						listcomcom.add(commentText);
					}
				} catch (Exception e) {
				}
				createlistkomen();
			} else if (success.equals("Error")) {
				Toast.makeText(Video.this,pesan, Toast.LENGTH_LONG).show();
			}
		}
	}

	@SuppressLint("StaticFieldLeak")
	public class kirimkomen extends AsyncTask<String, String, String> {
		public ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Video.this);
			progressDialog.setCancelable(false);
			progressDialog.show();
			progressDialog.getWindow().setGravity(Gravity.CENTER);
			AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
			progressDialog.setContentView(R.layout.layout_loader);
		}
		@Override
		protected String doInBackground(String... arg0) {
			JSONObject json;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("key", submitKey));
			JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", encryptedPayload));
			try {
				json= jsonParser.makeHttpRequest(submitUrl, "POST", params);
			} catch (JSONException e) { e.printStackTrace(); json = null; }
			try {
				success = json.getString("status");
				pesan = json.getString("message");
			} catch (Exception e) {
				success = "Error";
			}
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			progressDialog.dismiss();
			super.onPostExecute(file_url);
			if (success.equals("Ok")) {
				// The order matters: createlistsementara reads commentInput, so clearing the field
				// first would show an empty comment.
				createlistsementara();
				commentInput.setText(null);
			} else if (success.equals("Error")) {
				Toast.makeText(Video.this,pesan, Toast.LENGTH_LONG).show();
			}
		}
	}

	@SuppressLint("StaticFieldLeak")
	public class getdata extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clears Glide's in-memory image cache before each page request.
			Glide.get(getApplication()).clearMemory();
		}
		@Override
		protected String doInBackground(String... arg0) {
			JSONObject json;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// The request sends page, category id, filter, offset and page size. For the second
			// page that is awal 25 and data 25.
			params.add(new BasicNameValuePair("page", page));
			params.add(new BasicNameValuePair("id", idKategori));
			params.add(new BasicNameValuePair("filter", filter));
			params.add(new BasicNameValuePair("awal", String.valueOf(awal)));
			JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("data", String.valueOf(data)));
			try {
				json = jsonParser.makeHttpRequest(url, "POST", params);
			} catch (JSONException e) { e.printStackTrace(); json = null; }
			try {
				// count is reset first, so any failure below leaves it 0 and no stale cards are
				// built.
				count=0;
				success = json.getString("success"); pesan = json.getString("message");
				// "1" means the records are in "data". Every field is trimmed and added to its
				// list at the same index, which keeps the lists parallel.
				if (success.equals("1")) {
					JSONArray resultJsonArray = json.getJSONArray("data");
					count = resultJsonArray.length();
					for (int i = 0; i < resultJsonArray.length(); i++) {
						JSONObject resultJsonObject = resultJsonArray.getJSONObject(i);
						String id = resultJsonObject.getString("id").trim();
						String tglpost = resultJsonObject.getString("tglpost").trim();
						String kategori = resultJsonObject.getString("kategori").trim();
						String judul = resultJsonObject.getString("judul").trim();
						// Only "&amp;" is unescaped in titles.
						judul = judul.replace("&amp;","&");
						String detail = resultJsonObject.getString("detail").trim();
						String view = resultJsonObject.getString("view").trim();
						String comment = resultJsonObject.getString("comment").trim();
						String tag = resultJsonObject.getString("tag").trim();
						String tglpublish = resultJsonObject.getString("tglpublish").trim();
						String gambar = resultJsonObject.getString("gambar").trim();
						String sumber = resultJsonObject.getString("sumber").trim();
						String link = resultJsonObject.getString("link").trim();

						listid.add(id); listtglpost.add(tglpost); listkategori.add(kategori); listjudul.add(judul);
						listdetail.add(detail); listview.add(view); listtag.add(tag); listtglpublish.add(tglpublish);
						listgambar.add(gambar); listcomment.add(comment); listsumber.add(sumber); listlink.add(link);
					}

				} else if (success.equals("0")) {
					count = 0;
					success="0";
				}
			} catch (Exception e) { count = 0; success="0"; pesan = "Mohon maaf, saat ini sistem tidak dapat melayani permintaan anda !"; }
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			nestedScrollView.setEnabled(false);
			// Example: a scroll moved awal from 0 to 25 and the request failed. awal goes back to
			// 0, and the next scroll adds 25 again. A failure on the first page leaves awal at 0.
			if (success.equals("0")) {
				sign = "N";
				// A failed page is asked for again on the next scroll.
				if (awal > 0) { awal = awal - data; }
				pullToRefresh.setRefreshing(false); layoutloading.setVisibility(View.GONE); scroll.setVisibility(View.VISIBLE); layouterror.setVisibility(View.VISIBLE);

			} else if (count>0) {
				createlist();

			} else if (count==0 && total>0) {
				layoutloading.setVisibility(View.GONE); scroll.setVisibility(View.VISIBLE); layouterror.setVisibility(View.GONE); layoutnodata.setVisibility(View.GONE);
				pl.droidsonroids.gif.GifImageView loaderImage = (pl.droidsonroids.gif.GifImageView) findViewById(R.id.loaderpage);
				loaderImage.setVisibility(View.GONE);

			} else if (count==0 && total==0) {
				layoutloading.setVisibility(View.GONE); scroll.setVisibility(View.GONE); layouterror.setVisibility(View.GONE); layoutnodata.setVisibility(View.VISIBLE);
				pl.droidsonroids.gif.GifImageView loaderImage = (pl.droidsonroids.gif.GifImageView) findViewById(R.id.loaderpage);
				loaderImage.setVisibility(View.GONE);
			}
			// Each branch ends here idle and with the refresh spinner off, so the next scroll or
			// pull can request again.
			sign = "N";
			pullToRefresh.setRefreshing(false);
		}
	}

	/**
	 * Fills a native ad view: it binds the asset views, then shows each optional asset or hides it
	 * when the ad lacks it, and finally attaches the ad.
	 */
	private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		AppHelper.bindMainViews(adView, mediaView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action);
		AppHelper.bindExtraViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store);

		// The body view is hidden with INVISIBLE, which keeps its space, when the helper returns
		// null for the body.
		if (AppHelper.bindAdvertiserAndGetBody(adView,R.id.ad_advertiser,nativeAd) == null) {
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) AppHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			((Button) AppHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
		}

		if (nativeAd.getIcon() == null) {
			// A missing icon uses GONE, which removes its space. The other missing assets use
			// INVISIBLE.
			adView.getIconView().setVisibility(View.GONE);
		} else {
			AppHelper.showIcon(nativeAd, (ImageView) adView.getIconView(),adView,View.VISIBLE);
		}

		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) AppHelper.showPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) AppHelper.showStoreView(adView, View.VISIBLE)).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			AppHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(),adView,View.VISIBLE);
		}

		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			AppHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(),adView,View.VISIBLE);
		}

		// The ad is attached only after every asset view is registered and filled.
		adView.setNativeAd(nativeAd);
		VideoController vc = nativeAd.getVideoController();
		// Video lifecycle callbacks are set only when the ad contains video.
		if (vc.hasVideoContent()) {
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void onVideoEnd() { super.onVideoEnd(); }
			});
		}
	}

	/**
	 * Initializes the Mobile Ads SDK, replaces interstitialAd with a new instance for the
	 * configured unit id and starts loading it. Both onCreate and each video click call it.
	 */
	public void createInterstitial() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(BuildConfig.internbait);

		loadInterstitial();
	}

	@SuppressLint("MissingPermission")
	public void loadInterstitial(){
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Opens the video at the given position. If an ad is loaded, it is shown and the video opens
	 * when the ad closes. Otherwise the video opens at once.
	 */
	public void showInterstitial(final int position) {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() { }

				@Override
				public void onAdClosed() {
					Intent i;
					i=new Intent(Video.this, PlayVideo.class);
					i.putExtra("id", listid.get(position));
					i.putExtra("tglpost", listtglpost.get(position));
					i.putExtra("kategori", listkategori.get(position));
					i.putExtra("judul", listjudul.get(position));
					i.putExtra("detail", listdetail.get(position));
					i.putExtra("view", listview.get(position));
					i.putExtra("tag", listtag.get(position));
					i.putExtra("tglpublish", listtglpublish.get(position));
					i.putExtra("gambar", listgambar.get(position));
					i.putExtra("comment", listcomment.get(position));
					i.putExtra("sumber", listsumber.get(position));
					i.putExtra("link", listlink.get(position));
					startActivity(i);
				}
			});
		} else {
			Intent i;
			i=new Intent(this, PlayVideo.class);
			i.putExtra("id", listid.get(position));
			i.putExtra("tglpost", listtglpost.get(position));
			i.putExtra("kategori", listkategori.get(position));
			i.putExtra("judul", listjudul.get(position));
			i.putExtra("detail", listdetail.get(position));
			i.putExtra("view", listview.get(position));
			i.putExtra("tag", listtag.get(position));
			i.putExtra("tglpublish", listtglpublish.get(position));
			i.putExtra("gambar", listgambar.get(position));
			i.putExtra("comment", listcomment.get(position));
			i.putExtra("sumber", listsumber.get(position));
			i.putExtra("link", listlink.get(position));
			startActivity(i);
		}
	}

	/**
	 * Back-button handler: shows the exit confirmation, after a loaded interstitial is closed or
	 * straight away if none is loaded.
	 */
	public void showInterstitial1() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() { }

				@Override
				public void onAdClosed() {
					AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
					builder.setIcon(R.mipmap.ic_launcher_round);
					builder.setTitle(getResources().getString(R.string.app_name));
					builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
					});

					builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// On YES the pending timer is removed and Glide's memory cache is
							// cleared before the activity finishes.
							handler.removeCallbacks(updateTimerThread);
							Glide.get(getApplication()).clearMemory();

							// Glide's disk cache must be cleared off the main thread, so it gets
							// its own thread. The activity finishes without waiting for it.
							new Thread(new Runnable() {
								@Override
								public void run() {
									Glide.get(getApplication()).clearDiskCache();
								}
							}).start();
							finish();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			});
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
			builder.setIcon(R.mipmap.ic_launcher_round);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage("Kamu yakin ingin keluar dari aplikasi ?");
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
			});

			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					handler.removeCallbacks(updateTimerThread);
					Glide.get(getApplication()).clearMemory();

					new Thread(new Runnable() {
						@Override
						public void run() {
							Glide.get(getApplication()).clearDiskCache();
						}
					}).start();
					finish();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		Intent i;
		// Every tab except the current video tab removes the timer, starts its screen and finishes
		// this one, so only one main screen stays open.
		switch (item.getItemId()) {
			case R.id.beranda:
				handler.removeCallbacks(updateTimerThread);
				i=new Intent(this, MainActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
				finish();
				return true;

			case R.id.kategori:
				handler.removeCallbacks(updateTimerThread);
				i=new Intent(Video.this, Kategori.class);
				startActivity(i);
				overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
				finish();
				return true;

			case R.id.video:
				// The video tab is this screen, so selecting it just keeps it selected.
				return true;
			case R.id.profil:
				handler.removeCallbacks(updateTimerThread);
				// The profile tab opens Profil for a logged-in user and the login screen for
				// anyone else.
				if (SharedPrefUtils.getBooleanPreference(Video.this,"IS_LOGIN",false) == true) {
					i = new Intent(this, Profil.class);
					startActivity(i);
					overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
					finish();
				} else {
					i = new Intent(this, Activity_LOgin.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					finish();
				}
				return true;

			case R.id.bantuan:
				handler.removeCallbacks(updateTimerThread);
				i=new Intent(this, Bantuan.class);
				startActivity(i);
				overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
				finish();
				return true;
		}

		return true;
	}

	/**
	 * Back never leaves directly. The user must confirm in the dialog from showInterstitial1.
	 */
	@Override
	public void onBackPressed() {
		showInterstitial1();
	}

	/**
	 * Returns the frame nearest to the 2-second mark of the video at the given path. Any failure
	 * is rethrown as a Throwable carrying the original message.
	 */
	public Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
		Bitmap bitmap = null;
		MediaMetadataRetriever mediaMetadataRetriever = null;

		try {
			mediaMetadataRetriever = new MediaMetadataRetriever();
			mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());

			// Retrieve media data use microsecond
			bitmap = mediaMetadataRetriever.getFrameAtTime(2 * 1000000, MediaMetadataRetriever.OPTION_CLOSEST);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
		} finally {
			// The retriever is released in finally, so its resources are freed both on success and
			// when an exception is rethrown.
			if (mediaMetadataRetriever != null) {
				mediaMetadataRetriever.release();
			}
		}
		return bitmap;
	}
}
