/*
 * Runs a sign-up screen that collects a name, email, phone, referral code and password, fills an
 * address field from the device location, and posts the joined form data to a register endpoint.
 * onCreate first calls checkAndRequestPermissions, and only when every permission is granted does
 * it bind the form, check GPS and call locationTask. locationTask uses the cached location or
 * falls back to requestNewLocationData and mLocationCallback, and both paths write the shared
 * address fields that the submit handler later reads. A confirmed submit builds registerData and
 * encodedData, then starts getdata, whose doInBackground stores status and message for
 * onPostExecute to turn into a dialog.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Registrasi extends AppCompatActivity {
    /**
     * Assigned in onCreate before locationTask runs, and assigned again in requestNewLocationData.
     * locationTask calls getLastLocation on it, so calling locationTask before onCreate assigns it
     * would throw a NullPointerException.
     */
    public FusedLocationProviderClient mFusedProviderClient;
    /**
     * Bound only on the path where every permission is granted. edtnpwp holds the email address,
     * which is checked against the email pattern and sent second in the joined data. edtPwStatus
     * holds the confirmation, and its text is the password value actually sent.
     */
    public EditText edtnpwp, edtnama, edtPassword, edtPwStatus, edtTlp, edtReferal, edtCountry, edalamat;
    /**
     * Both location paths write address and the three area fields, but only address is read at
     * submit. page is the build-time value that onCreate turns into api_client, which every
     * request sends as "key".
     */
    public String page, api_client, referralCode, address,adminArea,locality,subLocality;
    public ImageButton bckDaftar;
    public Button butDaftar;
    /**
     * Handles the single fix asked for by requestNewLocationData, geocodes it to at most one
     * address, and stores the first address line, admin area, locality and sublocality the same
     * way locationTask does.
     */
    public LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            Geocoder geocoder = new Geocoder(Registrasi.this, Locale.getDefault());
            try {
                // A null or empty result leaves address and edalamat as they were. An IOException
                // from the geocoding service is only printed, so address can stay null until
                // submit turns it into "".
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0).getAddressLine(0);
                    adminArea = addresses.get(0).getAdminArea();
                    addresses.get(0).getSubAdminArea();
                    locality = addresses.get(0).getLocality();
                    subLocality = addresses.get(0).getSubLocality();

                    edalamat.setText(address);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    public RelativeLayout thi;
    /**
     * doInBackground writes status and message, and onPostExecute reads them on the UI thread.
     * registerData and encodedData are rebuilt on each confirmed submit.
     */
    public String apis, status, message, registerData, encodedData = null;
    public MCrypt crypt;

    /**
     * Collects every permission of the five that isn't granted and requests them together under
     * request code 1, which onRequestPermissionsResult matches. It returns true only when none are
     * missing. Example: with only read and write storage missing, the array holds those two, the
     * system dialog opens, and false makes onCreate skip binding.
     */
    private boolean checkAndRequestPermissions() {
        int Location = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        int Storage = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int WriteStorage = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        int ApproximLocation = ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);
        int network = ContextCompat.checkSelfPermission(this, ACCESS_NETWORK_STATE);

        // The list order (fine location, read storage, write storage, coarse location, network
        // state) is the order of the permissions array the result handler walks.
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (Location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
        }
        if (Storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
        }
        if (WriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (ApproximLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_COARSE_LOCATION);
        }
        if (network != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_NETWORK_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view there is no
     * window token, so nothing is done.
     */
    private void hide() {
        InputMethodManager imm = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Asks for exactly one high-accuracy fix with zero intervals, so the first available location
     * goes once to mLocationCallback and then updates stop. The caller must already hold a
     * location permission, hence the lint suppression.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        mFusedProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Looper.myLooper() is the calling thread's looper. The only caller is the getLastLocation
        // completion listener, which Play services Tasks run on the main thread, so the callback's
        // edalamat.setText runs on the UI thread.
        mFusedProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

    }

    /**
     * Back always opens Activity_LOgin with the slide animation and finishes this screen. The
     * bckDaftar button is routed here too.
     */
    @Override
    public void onBackPressed() {
        Intent back = new Intent(this, Activity_LOgin.class);
        startActivity(back);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        finish();
    }

    /**
     * Returns without doing anything when neither fine nor coarse location is granted; one of the
     * two is enough to go on. A null last location means none is cached, so a fresh single fix is
     * requested. Otherwise the location is geocoded inline with the same field handling as
     * mLocationCallback.
     */
    @SuppressLint("MissingPermission")
    public void locationTask() {
        if ((ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        } else {
            mFusedProviderClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            Location location = task.getResult();
                            if (location == null) {
                                requestNewLocationData();
                            } else {
                                Geocoder geocoder;
                                List<Address> addresses;
                                geocoder = new Geocoder(Registrasi.this, Locale.getDefault());
                                try {
                                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                    if (addresses != null && !addresses.isEmpty()) {
                                        address = addresses.get(0).getAddressLine(0);
                                        String kotaKab = addresses.get(0).getAdminArea();
                                        String Negara = addresses.get(0).getSubAdminArea();
                                        String kecamatan = addresses.get(0).getLocality();
                                        String kelurahan = addresses.get(0).getSubLocality();
                                        // kotaKab, kecamatan and kelurahan are only locals; the
                                        // fields read elsewhere are adminArea, locality and
                                        // subLocality.
                                        adminArea = kotaKab;
                                        locality = kecamatan;
                                        subLocality = kelurahan;

                                        edalamat.setText(address);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    });

        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrasi);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.biru));
        }

        // When RootUtil.isDeviceRooted returns true, a dialog whose only button finishes the
        // activity is shown. onCreate doesn't return here, so the rest of setup still runs behind
        // that dialog.
        if (RootUtil.isDeviceRooted() == true) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setIcon(R.mipmap.ic_launcher_round);
            adb.setTitle("Error Aplikasi");
            adb.setMessage("Maaf ya...aplikasi tidak mengijinkan apabila device handphone kamu dalam keadaan di root. Kamu tidak dapat melanjutkan untuk menggunakan aplikasi ini !");
            adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            adb.show();
        }

        // Views and listeners are bound only when every permission was already granted. When the
        // request dialog is shown instead, this method ends without binding anything, and
        // onRequestPermissionsResult recreates the activity once all are granted.
        if (checkAndRequestPermissions() != false) {
            bckDaftar = findViewById(R.id.bckDaftar);
            bckDaftar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Must be assigned before locationTask is called at the end of this method, because
            // locationTask calls getLastLocation on it.
            mFusedProviderClient = LocationServices.getFusedLocationProviderClient(this);

            thi = findViewById(R.id.relatif);
            // Touching the background layout hides the keyboard. Returning true consumes the
            // touch.
            thi.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hide();
                    return true;
                }
            });

            // The country is fixed to "Indonesia" and the field is disabled so it can't be edited.
            // Its text becomes the third field of the joined data.
            edtCountry = findViewById(R.id.edtnamaPengguna);
            edtCountry.setText("Indonesia");
            edtCountry.setEnabled(false);

            edalamat = findViewById(R.id.edalamat);

            // apis is the register URL joined from two BuildConfig values. api_client, the
            // MCrypt.encrypt result for page, is computed once here and reused by every getdata
            // run.
            page = BuildConfig.page;
            apis = BuildConfig.api_url_apps + BuildConfig.url_register;
            crypt = new MCrypt();
            api_client = MCrypt.encrypt(page);

            edtnama = findViewById(R.id.edtnama);
            edtnpwp = findViewById(R.id.edtnpwp);
            edtTlp = findViewById(R.id.edtnoPonsel);
            edtReferal = findViewById(R.id.edtreferal);
            edtPassword = findViewById(R.id.edtkataSandi);
            edtPwStatus = findViewById(R.id.edtKonkataSandi);
            // The checkbox must be ticked before the confirmation dialog appears. Otherwise a
            // toast asks the user to accept the terms.
            CheckBox cb = findViewById(R.id.check);
            butDaftar = findViewById(R.id.butDaftar);
            butDaftar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Values are trimmed only for these checks. The joined data reads the fields
                    // again untrimmed, except the referral code, so spaces around the name, email,
                    // phone or password are sent as typed.
                    String nama = edtnama.getText().toString().trim();
                    String email = edtnpwp.getText().toString().trim();
                    String mobile = edtTlp.getText().toString().trim();
                    String ref = edtReferal.getText().toString().trim();
                    String password = edtPassword.getText().toString().trim();
                    String cekPassword = edtPwStatus.getText().toString().trim();
                    EditText edtF = null;
                    // Checks run in a fixed order and stop at the first failure, which shows a
                    // toast and sets edtF to the field to focus. Example: an empty name together
                    // with a bad email reports only the name.
                    if (nama.isEmpty()) {
                        Toast.makeText(getBaseContext(), "Nama Lengkap Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                        edtF = edtnama;
                    } else if (email.isEmpty()) {
                        Toast.makeText(getBaseContext(), "Email Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                        edtF = edtnpwp;
                    } else if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9.-]+")) {
                        Toast.makeText(getBaseContext(), "Email Tidak Valid", Toast.LENGTH_SHORT).show();
                        edtF = edtnpwp;
                    } else if (mobile.isEmpty()) {
                        Toast.makeText(getBaseContext(), "Nomor Ponsel Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                        edtF = edtTlp;
                    } else if (password.isEmpty()) {
                        Toast.makeText(getBaseContext(), "Kata Sandi Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                        edtF = edtPassword;
                    } else if (cekPassword.isEmpty()) {
                        Toast.makeText(getBaseContext(), "Konfirmasi kata Sandi Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                        edtF = edtPwStatus;
                    } else if (!cekPassword.equals(password)) {
                        Toast.makeText(getBaseContext(), "Kata Sandi Tidak Sama", Toast.LENGTH_SHORT).show();
                        edtF = edtPassword;
                    } else {
                        // Only this branch returns before edtF.requestFocus(). Every other path
                        // that reaches that call has set edtF to a field, so it is never null
                        // there.
                        if (cb.isChecked()) {

                            // TextUtils.isEmpty is true for null as well as "". When geocoding
                            // never filled address, it becomes "" here; otherwise the
                            // concatenation would insert the text "null".
                            if (TextUtils.isEmpty(address) || address.isEmpty()) {
                                address = "";
                            }
                            // Nothing is sent until the user confirms. "Tidak" only cancels the
                            // dialog and leaves the form as filled.
                            AlertDialog.Builder adb = new AlertDialog.Builder(Registrasi.this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle(getResources().getString(R.string.app_name));
                            adb.setMessage("Apakah Anda Yakin Data Yang Anda Masukkan Sudah Benar ?");
                            adb.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            adb.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                @SuppressLint("HardwareIds")
                                public void onClick(DialogInterface dialog, int which) {

                                    referralCode = edtReferal.getText().toString().trim();

                                    if (referralCode.length() <= 0) {
                                        referralCode = "";
                                    }

                                    registerData = edtnama.getText().toString() + "###" + edtnpwp.getText().toString() + "###" + edtCountry.getText().toString() + "###" + edtTlp.getText().toString() + "###" + referralCode + "###" + edtPwStatus.getText().toString() + "###" + address;

                                    // getdata.doInBackground reads encodedData as the "data"
                                    // parameter, so it must be set before execute().
                                    encodedData = MCrypt.encrypt(registerData);


                                    // An AsyncTask instance can run only once, so each confirmed
                                    // submit creates a new one. The loader it shows is not
                                    // cancelable, which keeps the form out of reach while a
                                    // request runs.
                                    new getdata().execute();

                                }
                            });
                            adb.show();
                            return;
                        } else {
                            Toast.makeText(getBaseContext(), "Silahkan cek list terlebih dahulu menyetujui persyaratan dan ketentuan", Toast.LENGTH_SHORT).show();
                            edtF = edtPassword;
                        }
                    }
                    edtF.requestFocus();
                }
            });

            // Only the GPS provider is checked. When it is off, a non-cancelable dialog appears,
            // and both buttons finish the activity, with "Ya" first opening the system location
            // settings. When it is on, locationTask fills the address.
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!gps_enabled) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setMessage("Kelihatannya GPS kamu tidak menyala. Untuk melanjutkan silahkan menyalakan GPS kamu !")
                        .setCancelable(false)
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                finish();

                            }
                        })
                        .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            } else {
                locationTask();
            }

        }
    }

    /**
     * Posts the form off the UI thread. onPreExecute shows a blocking loader, doInBackground sends
     * key and data and stores status and message in the activity fields, and onPostExecute reads
     * those fields. doInBackground always returns null, so results travel through the fields
     * instead.
     */
    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<String, String, String> {
        public ProgressDialog pDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Registrasi.this);
            pDialog.setCancelable(false);
            pDialog.show();
            // Gravity, the transparent background and layout_loader are applied after show().
            // ProgressDialog installs its own content when it is first shown, so a content view
            // set before show() would be replaced.
            pDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, pDialog.getWindow());
            pDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... args) {
            JSONObject json = null;
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // api_client is null only when onCreate took the permission-request path. On that path
            // the submit button is never bound, so this task can't start.
            params.add(new BasicNameValuePair("key", api_client));
            // adds the encrypted form data to the parameters and supplies the parser
            JSONParser jParser = AppHelper.addParamAndCreateParser(
                    params, new BasicNameValuePair("data", encodedData));

            try {
                // Posts params to apis. Only a JSONException is caught here, which leaves json
                // null.
                json = jParser.makeHttpRequest(
                        apis, "POST", params);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // json is null when makeHttpRequest threw, and getString then throws
            // NullPointerException. That and a missing "status" or "message" key all land in the
            // catch, which sets status "Error" and a connection failure message.
            try {
                status = json.getString("status");
                message = json.getString("message");
            } catch (Exception e) {
                status = "Error";
                message = "Koneksi ke server gagal !";
            }

            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            // dismiss the dialog once got all details
            pDialog.dismiss();
            super.onPostExecute(file_url);

            // Only "Ok" and "Error" are handled; any other status closes the loader with no
            // message. status is never null here, because doInBackground assigns it on both of its
            // paths.
            if (status.equals("Ok")) {
                AlertDialog.Builder adb = new AlertDialog.Builder(Registrasi.this);
                adb.setIcon(R.mipmap.ic_launcher_round);
                adb.setCancelable(false);
                adb.setTitle(getResources().getString(R.string.app_name));
                adb.setMessage("Silahkan Cek Email Untuk Verifikasi baik di kotak masuk ataupun di spam");
                // On success the user is sent to Activity_LOgin and this screen finishes. The
                // dialog can't be cancelled, so OK is the only way out.
                adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Registrasi.this, Activity_LOgin.class);

                        startActivity(i);
                        finish();
                    }
                });
                adb.show();
            } else if (status.equals("Error")) {
                AlertDialog.Builder adb = new AlertDialog.Builder(Registrasi.this);
                adb.setIcon(R.mipmap.ic_launcher_round);
                adb.setCancelable(false);
                adb.setTitle(getResources().getString(R.string.app_name));
                // The text is either the server's message or the connection-failure text set in
                // doInBackground.
                adb.setMessage(message);
                adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                adb.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(ACCESS_FINE_LOCATION)) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle("Error Aplikasi");

                            adb.setCancelable(false);
                            adb.setMessage("Maaf ya...kamu harus memberikan izin lokasi agar aplikasi dapat berjalan dengan lancar !");

                            final DialogInterface.OnClickListener ListenerOK;
                            // shouldShowRequestPermissionRationale is false after "don't ask
                            // again". A new request would then be denied without any prompt, so
                            // that case sends the user to this app's settings page instead.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    ACCESS_FINE_LOCATION)) {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkAndRequestPermissions();
                                    }
                                };
                            } else {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        // finish() follows at once, so the app settings screen
                                        // takes the place of this activity.
                                        startActivityForResult(i, 1);
                                        finish();
                                    }
                                };
                            }

                            adb.setPositiveButton("OK", ListenerOK);
                            adb.show();
                            return;
                        } else {
                            continue;
                        }
                    }

                    // Coarse location gets the same two-way handling as fine location. It is
                    // walked after both storage permissions, so if write storage and coarse
                    // location are both denied, the storage dialog is the one shown.
                    if (permissions[i].equals(ACCESS_COARSE_LOCATION)) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle("Error Aplikasi");

                            adb.setCancelable(false);
                            adb.setMessage("Maaf ya...kamu harus memberikan izin lokasi agar aplikasi dapat berjalan dengan lancar !");

                            final DialogInterface.OnClickListener ListenerOK;
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    ACCESS_COARSE_LOCATION)) {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkAndRequestPermissions();
                                    }
                                };
                            } else {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivityForResult(i, 1);
                                        finish();
                                    }
                                };
                            }

                            adb.setPositiveButton("OK", ListenerOK);
                            adb.show();
                            return;
                        } else {
                            continue;
                        }
                    }

                    // A read storage denial uses the storage message with the same choice between
                    // asking again and opening app settings.
                    if (permissions[i].equals(READ_EXTERNAL_STORAGE)) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle("Error Aplikasi");

                            adb.setCancelable(false);
                            adb.setMessage("Maaf ya...kamu harus memberikan izin penyimpanan agar aplikasi dapat berjalan dengan lancar !");

                            final DialogInterface.OnClickListener ListenerOK;
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    READ_EXTERNAL_STORAGE)) {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkAndRequestPermissions();
                                    }
                                };
                            } else {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivityForResult(i, 1);
                                        finish();
                                    }
                                };
                            }

                            adb.setPositiveButton("OK", ListenerOK);
                            adb.show();
                            return;
                        } else {
                            continue;
                        }
                    }

                    // Write storage is checked on its own. When both storage permissions are
                    // denied, read comes first in the array, so its dialog is shown.
                    if (permissions[i].equals(WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle("Error Aplikasi");

                            adb.setCancelable(false);
                            adb.setMessage("Maaf ya...kamu harus memberikan izin penyimpanan agar aplikasi dapat berjalan dengan lancar !");

                            final DialogInterface.OnClickListener ListenerOK;
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    WRITE_EXTERNAL_STORAGE)) {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkAndRequestPermissions();
                                    }
                                };
                            } else {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivityForResult(i, 1);
                                        finish();
                                    }
                                };
                            }

                            adb.setPositiveButton("OK", ListenerOK);
                            adb.show();
                            return;
                        } else {
                            continue;
                        }
                    }

                    // Network state is the last permission in the array, so its dialog appears
                    // only when all four before it were granted.
                    if (permissions[i].equals(ACCESS_NETWORK_STATE)) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(this);
                            adb.setIcon(R.mipmap.ic_launcher_round);
                            adb.setTitle("Error Aplikasi");

                            adb.setCancelable(false);
                            adb.setMessage("Maaf ya...kamu harus memberikan izin network dan internet agar aplikasi dapat berjalan dengan lancar !");

                            final DialogInterface.OnClickListener ListenerOK;
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    ACCESS_NETWORK_STATE)) {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkAndRequestPermissions();
                                    }
                                };
                            } else {
                                ListenerOK = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivityForResult(i, 1);
                                        finish();
                                    }
                                };
                            }

                            adb.setPositiveButton("OK", ListenerOK);
                            adb.show();
                            return;
                        } else {
                            continue;
                        }
                    }
                }
                // Every requested permission was granted: onCreate runs again and binds the form.
                recreate();
            }
        }
    }

}
