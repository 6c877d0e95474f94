/*
 * Shows the user's point balance and, when history lists come with the launching intent, a
 * scrolling list of point entries, and leads on to payout screens. onCreate reads the balance
 * string and four parallel string lists from the intent extras and three saved bank values, then
 * wires the buttons; each button also gets a touch listener that tints its background while
 * pressed. The withdraw button opens a dialog of payout options, and each option hands the balance
 * and the same four lists to its own screen and then closes this one. The bank option first checks
 * the saved bank values. Back always leads to Profil.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Point extends AppCompatActivity {
    public Context context;

    public TextView pointsText;

    /**
     * Balance as delivered in the "poin" extra; it stays a String so it can be forwarded
     * unchanged, but onCreate parses it, so it must hold a decimal integer in int range.
     */
    public String points;
    /**
     * These three are read once in onCreate from SharedPrefUtils and only consulted by the bank
     * option of the payout dialog.
     */
    public String bankName;
    public String accountNumber;
    public String accountHolder;
    public ImageButton backButton;
    public Button withdrawButton;
    public ImageButton pointHistoryButton; public Button withdrawHistoryButton;
    /**
     * Parallel lists from the intent extras: index i of each describes the same history entry, so
     * createlist needs plusPoints and minusPoints to have at least as many items as dates, and
     * every payout option forwards all four unchanged.
     */
    public ArrayList<String> dates; public ArrayList<String> descriptions; public ArrayList<String> plusPoints; public ArrayList<String> minusPoints;
    public InterstitialAd interstitialAd;
    /**
     * Made visible only at the end of createlist, after the history rows are built.
     */
    public CoordinatorLayout mainContent;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);
        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.biru));
        }
        // Kept so createlist can build its views against this activity.
        context = this;
        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);

        // Unchecked casts of Serializable extras; a missing extra leaves the field null, and the
        // size checks before createlist then throw, so the caller must send all four keys.
        dates = (ArrayList<String>) getIntent().getSerializableExtra("tanggal");
        descriptions = (ArrayList<String>) getIntent().getSerializableExtra("deskripsi");
        plusPoints = (ArrayList<String>) getIntent().getSerializableExtra("poinplus");
        minusPoints = (ArrayList<String>) getIntent().getSerializableExtra("poinminus");

        // If there are no extras at all, points stays null and the parse below throws
        // NumberFormatException.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            points = extras.getString("poin");
        }

        // The pattern groups digits by threes with the default locale's separator, e.g. "12500"
        // becomes "12,500" in an English locale and the label reads "12,500 Poin".
        String formattedPoints = new DecimalFormat("#,###,###").format(Integer.parseInt(points));
        pointsText = (TextView)findViewById(R.id.poin);
        pointsText.setText(formattedPoints+" Poin");


        // The click goes through onBackPressed so the back button and the system back key take the
        // same route to Profil.
        backButton = (ImageButton) findViewById(R.id.bckPoint);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The same press-tint listener is repeated on every button: ACTION_DOWN tints the
        // background with R.color.abumuda, and ACTION_UP or ACTION_CANCEL clears it, so dragging
        // off the button does not leave it tinted.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        // The cast needs this view to be an ImageButton with a non-null background
                        // drawable.
                        ImageButton imgButt= (ImageButton) v;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton imgButt= (ImageButton) v;
                        imgButt.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs and the click listener above still fires.
                return false;
            }
        });

        // Read here only; edits made on another screen are picked up the next time this activity
        // is created.
        bankName = SharedPrefUtils.getStringPreference(Point.this, "NAMABANK");;
        accountNumber = SharedPrefUtils.getStringPreference(Point.this, "REKENINGBANK");;
        accountHolder = SharedPrefUtils.getStringPreference(Point.this, "ATASNAMA");;

        withdrawButton = (Button) findViewById(R.id.butcair);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the static helper, which just calls showDialogpencairan on this
                // instance.
                openWithdrawDialog(Point.this);
            }
        });
        withdrawButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) v;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) v;
                        imgButt.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });


        // Opens RiwayatPoint without finishing this activity, so back returns here.
        pointHistoryButton = (ImageButton) findViewById(R.id.riw);
        pointHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Point.this, RiwayatPoint.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        pointHistoryButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        ImageButton imgButt= (ImageButton) v;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton imgButt= (ImageButton) v;
                        imgButt.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        withdrawHistoryButton = (Button) findViewById(R.id.butrwt);;
        withdrawHistoryButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                {
                    Button imgButt= (Button) v;
                    imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    Button imgButt= (Button) v;
                    imgButt.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
            }
            return false;
            }
        });
        // Unlike the other navigations, this one starts RiwayatPencairanPoin without an overridden
        // transition and keeps this activity on the stack.
        withdrawHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Point.this, RiwayatPencairanPoin.class);
                startActivity(intent);
            }
        });


        // Rows are built only when both dates and descriptions are non-empty; plusPoints and
        // minusPoints are not checked, so with an empty list here main_content is never made
        // visible by this class.
        if(dates.size() != 0 && descriptions.size() != 0)
        {
            createlist();
        }
    }
    /**
     * Whatever super does, this then opens Profil with a slide-from-left animation and calls
     * finish(), so leaving this screen by back always lands on Profil.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Point.this, Profil.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Static entry point used by the withdraw button's listener; it holds no logic of its own.
     */
    public static void openWithdrawDialog(Point activity) {
        activity.showDialogpencairan();
    }

    /**
     * Builds the payout-options dialog each time it is called. Every option except bank cancels
     * the dialog, starts its target screen with the same five extras ("poin", "tanggal",
     * "deskripsi", "poinplus", "poinminus"), slides right, and finishes this activity, so
     * returning from those screens does not come back here.
     */
    private void showDialogpencairan() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The root is looked up in this activity's view hierarchy; the option views are then found
        // on the returned view.
        final View view = layoutInflater.inflate(R.layout.layout_dialog_pencairan, (RelativeLayout) findViewById(R.id.layoutDialogContainer));
        alertDialogBuilder.setView(view);
        // Created before the listeners are attached so that each option's click handler can cancel
        // this same dialog.
        final AlertDialog alertDialogAndroid = alertDialogBuilder.create();
        view.findViewById(R.id.bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The missing-account prompt appears only when bank name, account number and
                    // holder are all empty or unset. If any one is filled, the bank option goes
                    // straight on. These values were read in onCreate, so changes saved elsewhere
                    // are not seen until the screen is created again.
                    if(TextUtils.isEmpty(bankName) && TextUtils.isEmpty(accountNumber) && TextUtils.isEmpty(accountHolder)){
                        // Second, non-cancelable dialog shown on top of the options dialog, which
                        // is not cancelled on this path; the only way out is OK.
                        AlertDialog.Builder dialog1 = new AlertDialog.Builder(Point.this);
                        dialog1.setIcon(R.mipmap.ic_launcher_round);
                        dialog1.setCancelable(false);
                        dialog1.setTitle(getResources().getString(R.string.app_name));
                        dialog1.setMessage("Anda Belum Mengatur Rekening Bank, Silahkan Atur Terlebih Dahulu");
                        dialog1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK sends the user to UbahRekeningBank to enter details and
                                // finishes this activity, so the stale values read in onCreate are
                                // discarded.
                                Intent intent = new Intent(Point.this, UbahRekeningBank.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                            }
                        });
                        dialog1.show();
                    }else{
                        // At least one bank value is present: close the options dialog and pass
                        // the balance and history lists on to Pencairan_Poin.
                        alertDialogAndroid.cancel();
                        Intent intent = new Intent(Point.this, Pencairan_Poin.class);

                        // Same five extras as every other option, with the same keys this activity
                        // itself reads in onCreate.
                        intent.putExtra("poin", points);
                        intent.putExtra("tanggal", dates);
                        intent.putExtra("deskripsi", descriptions);
                        intent.putExtra("poinplus", plusPoints);
                        intent.putExtra("poinminus", minusPoints);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }

            }
        });
        // Each option's touch listener casts to Button, so the ids bank, link, gopay, ovo, dana,
        // pulsa and barang must be Buttons in layout_dialog_pencairan.
        view.findViewById(R.id.bank).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });


        // Opens Pencairan_poin_linkaja with no precondition check, unlike the bank option.
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.cancel();
                Intent intent = new Intent(Point.this, Pencairan_poin_linkaja.class);
                intent.putExtra("poin", points);
                intent.putExtra("tanggal", dates);
                intent.putExtra("deskripsi", descriptions);
                intent.putExtra("poinplus", plusPoints);
                intent.putExtra("poinminus", minusPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        view.findViewById(R.id.link).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // Same pattern as link, targeting Pencairan_poin_gopay.
        view.findViewById(R.id.gopay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.cancel();
                Intent intent = new Intent(Point.this, Pencairan_poin_gopay.class);
                intent.putExtra("poin", points);
                intent.putExtra("tanggal", dates);
                intent.putExtra("deskripsi", descriptions);
                intent.putExtra("poinplus", plusPoints);
                intent.putExtra("poinminus", minusPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

            }
        });
        view.findViewById(R.id.gopay).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // Same pattern, targeting Pencairan_poin_ovo.
        view.findViewById(R.id.ovo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.cancel();
                Intent intent = new Intent(Point.this, Pencairan_poin_ovo.class);
                intent.putExtra("poin", points);
                intent.putExtra("tanggal", dates);
                intent.putExtra("deskripsi", descriptions);
                intent.putExtra("poinplus", plusPoints);
                intent.putExtra("poinminus", minusPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        view.findViewById(R.id.ovo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // Same pattern, targeting Pencairan_poin_dana.
        view.findViewById(R.id.dana).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.cancel();
                Intent intent = new Intent(Point.this, Pencairan_poin_dana.class);
                intent.putExtra("poin", points);
                intent.putExtra("tanggal", dates);
                intent.putExtra("deskripsi", descriptions);
                intent.putExtra("poinplus", plusPoints);
                intent.putExtra("poinminus", minusPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

            }
        });
        view.findViewById(R.id.dana).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // Same pattern, targeting Pencairan_poin_pulsa.
        view.findViewById(R.id.pulsa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.cancel();
                Intent intent = new Intent(Point.this, Pencairan_poin_pulsa.class);
                intent.putExtra("poin", points);
                intent.putExtra("tanggal", dates);
                intent.putExtra("deskripsi", descriptions);
                intent.putExtra("poinplus", plusPoints);
                intent.putExtra("poinminus", minusPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

            }
        });
        view.findViewById(R.id.pulsa).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        // Same pattern, targeting Penukaranhadiah.
        view.findViewById(R.id.barang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.cancel();
                Intent intent = new Intent(Point.this, Penukaranhadiah.class);
                intent.putExtra("poin", points);
                intent.putExtra("tanggal", dates);
                intent.putExtra("deskripsi", descriptions);
                intent.putExtra("poinplus", plusPoints);
                intent.putExtra("poinminus", minusPoints);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

            }
        });
        view.findViewById(R.id.barang).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().setColorFilter(getResources().getColor(R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        Button imgButt= (Button) view;
                        imgButt.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame; getWindow can return null, hence the check.
        if (alertDialogAndroid.getWindow() != null) {
            alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Lets the back key dismiss the options dialog without choosing anything.
        alertDialogAndroid.setCancelable(true);
        alertDialogAndroid.show();
    }

    /**
     * Rebuilds the history list in R.id.layoutisi from the four parallel lists: each entry becomes
     * a vertical row with the date, a frame holding the "Poin" label and the signed amount, the
     * description, and a divider line.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createlist(){

        LinearLayout list = (LinearLayout) findViewById(R.id.layoutisi);
        // Clearing first means a repeat call replaces the rows instead of appending a second copy.
        list.removeAllViewsInLayout();
        // One txp instance is shared by every date, label, frame and description view across all
        // rows; margins are given in pixels, not dp.
        FrameLayout.LayoutParams txp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txp.setMargins(5, 10, 20, 0);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Row margins: 45 px left and 30 px below, which spaces consecutive entries.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(30+15,0,20,30);

        // Right gravity places the amount at the right edge of the same FrameLayout that holds the
        // left-aligned "Poin" label, so both sit on one line.
        FrameLayout.LayoutParams txps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txps.setMargins(0, 20, 30+15, 0);
        txps.gravity = Gravity.RIGHT;



        // These views from the layout serve only as templates: their typefaces, and the divider's
        // layout params, are copied onto the generated views.
        TextView txtjudul = (TextView) findViewById(R.id.txjudul);
        TextView txppoin = (TextView) findViewById(R.id.txppoin);
        TextView txtTanggal = (TextView) findViewById(R.id.txtanggal);
        TextView txdes = (TextView) findViewById(R.id.txdes);
        ImageView garis = (ImageView) findViewById(R.id.garis);


        // Iterates by dates.size(); index i is read from all four lists.
        for (int i = 0; i < dates.size(); i++) {
            LinearLayout parent = new LinearLayout(this.context);
                parent.setLayoutParams(lp);
            // An empty listener still makes the row clickable, so taps on a row are taken by it
            // and do nothing.
            parent.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                }
            });
            parent.setOrientation(LinearLayout.VERTICAL);
            list.addView(parent);


            TextView txt = new TextView(this.context);
            // The date text is shown as given with " WIB" appended; it is not parsed.
            txt.setText(dates.get(i)+ " WIB");
            txt.setTextColor(this.getResources().getColor(R.color.abumuda));
            txt.setLayoutParams(txp);
            txt.setTypeface(txtTanggal.getTypeface());
            txt.setTextSize(14);



            parent.addView(txt);

            // Reuses txp, so the frame fills the row width.
            FrameLayout rl = new FrameLayout(this.context);
                rl.setLayoutParams(txp);
            parent.addView(rl);

            TextView ppoin = new TextView(this.context);
            ppoin.setText("Poin");
            ppoin.setTextColor(this.getResources().getColor(R.color.hitam));
            ppoin.setLayoutParams(txp);
            ppoin.setTypeface(txtjudul.getTypeface());
            ppoin.setTextSize(16);
            rl.addView(ppoin);

            // Both values are parsed and formatted before the branch, so each entry's plus and
            // minus strings must be decimal integers even when only one is shown.
            String plus = new DecimalFormat("#,###,###").format(Integer.parseInt(plusPoints.get(i)));
            String min = new DecimalFormat("#,###,###").format(Integer.parseInt(minusPoints.get(i)));
            // An entry counts as a gain only when its minus string is exactly "0": plus "1500",
            // minus "0" shows "1,500" in R.color.hijau, while plus "0", minus "2500" shows "2,500"
            // in R.color.merah. A minus value such as "00" fails the string comparison and is
            // shown as the red amount.
            if(minusPoints.get(i).equals("0")) {
                TextView tpoin = new TextView(this.context);
                tpoin.setText(plus);
                tpoin.setTextSize(16);
                tpoin.setTypeface(txppoin.getTypeface());
                tpoin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tpoin.setTextColor(this.getResources().getColor(R.color.hijau));
                tpoin.setLayoutParams(txps);
                rl.addView(tpoin);
            }else{
                TextView tpoin2 = new TextView(this.context);
                tpoin2.setText(min);
                tpoin2.setTextSize(16);
                tpoin2.setTypeface(txppoin.getTypeface());
                tpoin2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tpoin2.setTextColor(this.getResources().getColor(R.color.merah));
                tpoin2.setLayoutParams(txps);
                rl.addView(tpoin2);
            }


            // Description from the same index i; descriptions must be at least as long as dates.
            TextView tKeterangan = new TextView(this.context);
            tKeterangan.setText(descriptions.get(i));
            tKeterangan.setTextColor(this.getResources().getColor(R.color.hitam));
            tKeterangan.setLayoutParams(txp);
            tKeterangan.setTypeface(txdes.getTypeface());
            tKeterangan.setTextSize(16);
            parent.addView(tKeterangan);
            // Divider copies the template garis view's layout params and uses R.drawable.garis as
            // background.
            ImageView img = new ImageView(this.context);
            img.setLayoutParams(garis.getLayoutParams());
            img.setBackgroundResource(R.drawable.garis);
            parent.addView(img);
        }
        // Reached only after every row is added, so the content appears complete rather than
        // filling in.
        mainContent.setVisibility(View.VISIBLE);
    }

    // Fills the native ad view with the ad's assets
    private void populateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        // Registers the media, headline, body, call-to-action and extra asset views with the ad
        // view through AppHelper before any asset is shown or hidden.
        AppHelper.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action);
        AppHelper.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // When this AppHelper call returns null the body view is hidden but keeps its space;
        // otherwise the body view is shown with the ad's body text.
        if (AppHelper.bindAdvertiserAndGetBody(adView, R.id.ad_advertiser, unifiedNativeAd) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        // Each optional asset follows the same rule: a null asset hides its view, a present one is
        // shown and filled. Most use INVISIBLE, which keeps the layout's spacing.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AppHelper.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // The icon is the one asset hidden with GONE, so its space collapses when the ad has no
        // icon.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AppHelper.showIcon(unifiedNativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showPriceView(adView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AppHelper.showStoreView(adView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
        }

        // Star rating is handed to AppHelper with the RatingBar only when the ad supplies one.
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showStarRating(unifiedNativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AppHelper.showAdvertiser(unifiedNativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }

        // Called after all asset views are registered and filled, so the ad view is tied to the ad
        // once its layout is complete.
        adView.setNativeAd(unifiedNativeAd);

        // Video lifecycle callbacks are attached only when the ad carries video content.
        VideoController vc = unifiedNativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}
