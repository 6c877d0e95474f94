/*
 * Runs the login screen. On start it stops with a dialog whose OK closes the screen if no Wi-Fi or
 * mobile network is connected, if RootUtil reports a rooted device, or if /etc/hosts has a line
 * mentioning admob. Otherwise it sizes the bottom image by screen class, builds the login URL and
 * encrypted key from BuildConfig, and wires the buttons. A valid email and password are joined,
 * encrypted and posted by the getdata task, which fills the activity's shared fields on a
 * background thread. Its UI-thread callback then either saves the member data to shared
 * preferences and opens MainActivity, or shows the error dialog with the returned message.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view reference and response value is a public field, so the inner getdata task and the
 * static showErrorDialog reach them directly.
 */
public class Activity_LOgin extends AppCompatActivity {

    /**
     * These fields are the state shared between onCreate, getdata and showDialog. onCreate sets
     * apiUrl, page and encryptedKey once, and a valid login click sets plainCredentials and
     * encryptedCredentials. requestLogin fills status, message, memberId, session, userName and
     * myRef on a background thread, and onPostExecute reads them on the UI thread.
     */
    public String myRef, session, encryptedCredentials = null, encryptedKey, apiUrl, page, plainCredentials, status, message, userName, memberId;
    public Button registerButton, loginButton;
    public ImageButton backButton;
    public EditText emailField, passwordField;
    public TextView forgotPasswordText;
    public ImageView loginImage;
    public MCrypt crypt;
    /**
     * screenSize is a class from 1 to 3, picked from the display size in onCreate, and tinggi is
     * the matching height in pixels given to the bottom image.
     */
    public int tinggi, screenSize;

    /**
     * @param uwu Memunculkan Pesan Eror Lewat Dialog
     */
    public static void showErrorDialog(Activity_LOgin uwu) {
        // Static entry point used by getdata.onPostExecute. It only forwards to showDialog, so the
        // dialog shows whatever message holds at that moment.
        uwu.showDialog();
    }

    /**
     * Visi : Membuat Dialog Tampil Ketika Eror
     */
    private void showDialog() {
        // Builds the error dialog from the dialog_eror_login layout. Its text view gets the
        // message field, and the OK button's label is set in code.
        AlertDialog.Builder form = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view1 = LayoutInflater.from(this).inflate(
                R.layout.dialog_eror_login, (RelativeLayout) findViewById(R.id.layoutDialogContainer)
        );

        form.setView(view1);

        ((TextView) view1.findViewById(R.id.pesanDialog2)).setText(message);
        ((Button) view1.findViewById(R.id.Ya)).setText("OK");
        // The dialog is created before the click listener is attached so that the anonymous
        // listener can capture it and cancel it.
        final AlertDialog dialog = form.create();
        view1.findViewById(R.id.Ya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Guarded against a null window before the background is made transparent, so only the
        // inflated layout is visible.
        if (dialog.getWindow() != null) {
            AppHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
        }

        // With cancel disabled, back presses and outside taps leave the dialog open, and only OK
        // closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never just pops this screen: it starts MainActivity with a left slide and finishes.
        // The top-left back button calls this same method.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__login);

        /* Method Untuk Memeriksa Koneksi Internet User */
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Records whether any network named WIFI or MOBILE is connected. Other types are ignored,
        // so a device connected only through them counts as offline.
        NetworkInfo[] allNetworkInfo = conMgr.getAllNetworkInfo();
        boolean wifiFound = false, mobileFound = false;
        for (NetworkInfo temp : allNetworkInfo) {
            if (temp.getTypeName().equalsIgnoreCase("WIFI")) {
                if (temp.isConnected()) {
                    wifiFound = true;
                }
            }

            if (temp.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (temp.isConnected()) {
                    mobileFound = true;
                }
            }
        }

        /* Jika User Terdeteksi Tidak Terkoneksi Internet Wifi Atau Data ... Maka */
        AlertDialog.Builder builders = new AlertDialog.Builder(this);
        // Startup checks run in the order network, root, hosts file. Each failure shows a
        // non-cancelable dialog whose OK finishes the activity, and it returns early, so none of
        // the views below get wired.
        if (wifiFound == false && mobileFound == false) {
            builders.setIcon(R.mipmap.ic_launcher_round);
            builders.setTitle("Error Aplikasi");
            builders.setCancelable(false);
            builders.setMessage("Wah...kelihatannya handphone kamu tidak terkoneksi internet, Pastikan koneksi internet kamu tersambung ya ! !");
            builders.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builders.show();
            return;
        }

        /* Jika Handphone Rooted Maka Exit Atau Keluar Aplikasi */
        builders = new AlertDialog.Builder(this);
        // RootUtil decides what counts as rooted. On true the same exit-only dialog pattern is
        // used.
        if (RootUtil.isDeviceRooted() == true) {
            builders.setIcon(R.mipmap.ic_launcher_round);
            builders.setTitle("Error Aplikasi");
            builders.setCancelable(false);
            builders.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            builders.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builders.show();
            return;
        }

        /* Untuk Deteksi Ads Blocker ... */
        boolean iklanRunning = true;
        // Reads the hosts file line by line and stops at the first line containing admob.
        // iklanRunning ends false only in that case, so an unreadable file or any read error
        // counts as no blocker.
        try (FileInputStream fstream = new FileInputStream("/etc/hosts");
             BufferedReader br = new BufferedReader(new InputStreamReader(fstream))) {
            String strLine;

            while ((strLine = br.readLine()) != null) {
                if (strLine.contains("admob")) {
                    iklanRunning = false;
                    break;
                }
            }
        } catch (UnknownHostException e) {
            iklanRunning = true;
        } catch (IOException e) {
            iklanRunning = true;
            e.printStackTrace();
        }

        /* Jika Terdeteksi User Terinstall applikasi Ads Blocker di Handphone Mereka */
        if (iklanRunning == false) {
            builders = new AlertDialog.Builder(this);
            builders.setIcon(R.mipmap.ic_launcher_round);
            builders.setTitle("Error Aplikasi");
            builders.setCancelable(false);
            builders.setMessage("Maaf ya...handphone kamu terdeteksi adanya ads blocker. Untuk menggunakan aplikasi ini kamu harus mematikan ads blocker yang terinstall di handphone kamu.");
            builders.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builders.show();
            return;
        }

        // supaya mengetahui ukuran layar  dan tinggi sekian  ....
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Both bounds must hold for a class, so a tall narrow screen falls through. 720x1280 gives
        // class 1, 1080x1920 gives 2, and 1080x2400 gives 3 because its height passes 2200.
        if (height <= 1400 && width <= 720) {
            screenSize = 1;
        } else if (height <= 2200 && width <= 1080) {
            screenSize = 2;
        } else {
            screenSize = 3;
        }

        // setting tinggi layar yang nantinya akan di pakai di layout
        switch (screenSize) {
            case 1:
                tinggi = 250;
                break;
            case 2:
                tinggi = 400;
                break;
            default:
                tinggi = 550;
        }

        /* Untuk Setting Warna Status Bar Melalui Kode ini ... */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version guard.
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }

        /* Untuk Setting Burung Agar Sesuai Dengan Ukuran Layar Handphone User */
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, tinggi);
        // The image spans the full width, is tinggi pixels tall and is pinned to the bottom of its
        // RelativeLayout parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        loginImage = (ImageView) findViewById(R.id.burunglogin);
        loginImage.setLayoutParams(params);

        /* String Untuk Menarik API UTLs Dan Lainnya */
        page = BuildConfig.page;
        String Url = BuildConfig.api_url_apps;
        String Url_Login = BuildConfig.url_login;
        // The login endpoint is the plain concatenation of the two BuildConfig strings, with no
        // separator added.
        apiUrl = Url + Url_Login;

        // digunakan untuk enkripsi
        crypt = new MCrypt();
        // The key sent with every request is the encrypted page value, computed once here and
        // reused for each login attempt.
        encryptedKey = MCrypt.encrypt(page);

        /* For Button Untuk dari fitur Login Nya */
        backButton = (ImageButton) findViewById(R.id.bckLogin);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        emailField = (EditText) findViewById(R.id.edtnama);
        passwordField = (EditText) findViewById(R.id.edtkataSandi);
        loginButton = (Button) findViewById(R.id.butMasuk);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*  Cek Validasi dari Email Filed dan Password foed **/
                if (AppHelper.isEmpty(emailField)) {
                    Toast.makeText(getBaseContext(), "Email Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                    emailField.requestFocus();
                    return;
                } else if (!(emailField.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9.-]+"))) {
                    Toast.makeText(getBaseContext(), "Email Tidak Valid", Toast.LENGTH_SHORT).show();
                    emailField.requestFocus();
                    return;
                } else if (AppHelper.isEmpty(passwordField)) {
                    Toast.makeText(getBaseContext(), "Kata Sandi Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                    passwordField.requestFocus();
                    return;
                } else {
                    plainCredentials = emailField.getText().toString() + "###" + passwordField.getText().toString();
                    encryptedCredentials = MCrypt.encrypt(plainCredentials);
                    // Each valid click starts a new task. Its non-cancelable loader stays up until
                    // onPostExecute dismisses it.
                    new getdata().execute();
                }
            }
        });
        registerButton = (Button) findViewById(R.id.butDaftar);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration replaces this screen: the activity finishes right after starting
                // Registrasi with a downward slide.
                Intent intent = new Intent(Activity_LOgin.this, Registrasi.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                finish();
            }
        });
        // The three touch listeners tint the background with the abumuda color on down and clear
        // it on up or cancel. Returning false leaves the event unconsumed, so the click listeners
        // still fire.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageButton view = (ImageButton) v;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        view.getBackground().setColorFilter(getResources().getColor(
                                R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        loginButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Button view = (Button) v;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        view.getBackground().setColorFilter(getResources().getColor(
                                R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        registerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Button view = (Button) v;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        view.getBackground().setColorFilter(getResources().getColor(
                                R.color.abumuda), PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        forgotPasswordText = (TextView) findViewById(R.id.butLupa);
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike register and back, this start uses no custom transition, but the screen
                // is still finished.
                Intent intent = new Intent(Activity_LOgin.this, Lupa_Kata_Sandi.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Class getdata ini di gunakan untuk request dari get data gagal login berhasil login dan lain-lain ...
     *
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask {
        /**
         * Loader dialog created in onPreExecute and dismissed first thing in onPostExecute. Each
         * task instance owns its own.
         */
        public ProgressDialog uwu;

        /**
         * Untuk Mengrequest Data Halaman Login ...
         */
        public String requestLogin() {

            // Sends the key pair with encryptedKey and hands the data pair with
            // encryptedCredentials to AppHelper along with the list. The list then goes to apiUrl
            // as a POST.
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", encryptedKey));
            JSONParser parser = AppHelper.addParamAndCreateParser(nameValuePairs, new BasicNameValuePair("data", encryptedCredentials));

            JSONObject json = null;
            try {
                json = parser.makeHttpRequest(apiUrl, "POST", nameValuePairs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the request threw and json is still null, or any of the six fields is missing,
            // the exception lands here and status becomes "Error". A response without "myref"
            // therefore fails the whole login. A refusal from the server has no "memberid" and
            // lands there too, keeping the server's message over the failure text set below.
            message = "Koneksi ke server gagal !";
            try {
                status = json.getString("status");
                message = json.getString("message");
                memberId = json.getString("memberid");
                session = json.getString("session");
                userName = json.getString("name");
                myRef = json.getString("myref");
            } catch (Exception e) {
                status = "Error";
            }
            // Always returns null, because the outcome travels through the activity fields rather
            // than the task result. status is set on both paths, so onPostExecute never sees it
            // null.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts; with cancel off, back
            // cannot close it.
            uwu = new ProgressDialog(Activity_LOgin.this);
            uwu.setCancelable(false);
            uwu.show();
            uwu.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, uwu.getWindow());
            // The loader layout is set after show() because ProgressDialog installs its own
            // content when first shown, which would replace a view set earlier.
            uwu.setContentView(R.layout.layout_loader);
        }

        @Override
        public void onPostExecute(Object o) {
            // Dismissed before either branch, so the loader never stays over MainActivity or the
            // error dialog.
            uwu.dismiss();
            super.onPostExecute(o);
            // Jika status berhasil, data member disimpan lalu MainActivity dibuka
            if (status.equals("Ok")) {
                // Marks the user as logged in and stores the four response values under fixed
                // keys, then opens MainActivity and finishes this screen.
                SharedPrefUtils.setBooleanPreference(Activity_LOgin.this, "IS_LOGIN", true);
                SharedPrefUtils.setStringPreference(Activity_LOgin.this, "IDMEMBER", memberId);
                SharedPrefUtils.setStringPreference(Activity_LOgin.this, "SESSION", session);
                SharedPrefUtils.setStringPreference(Activity_LOgin.this, "NAMA", userName);
                SharedPrefUtils.setStringPreference(Activity_LOgin.this, "MYREF", myRef);
                Intent intent = new Intent(Activity_LOgin.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (status.equals("Error")) {
                showErrorDialog(Activity_LOgin.this);
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on a background thread. Its null result is passed unchanged to onPostExecute.
            return requestLogin();
        }
    }

}
