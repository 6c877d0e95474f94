/*
 * Checks for a login, then posts the member key to the profile endpoint in the background and
 * hands the returned points and point history straight to Point. The activity sets no layout, so
 * while it runs only the loader dialog is visible. getdata fills the public fields on the worker
 * thread and onPostExecute reads them on the main thread, so they hold results only after the task
 * ends. Both outcomes finish this activity, so it never stays on the back stack.
 */
package com.jaldalio.bait;

import app.common.util.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home's redeem card: loads the member's points and point list as Profil does and opens Point with
 * the same five extras, so redemption runs from home. A guest goes to the login screen.
 */
public class Penukaran extends AppCompatActivity {
    /**
     * Filled by getdata from the response; status becomes Error when the request or the parsing
     * throws.
     */
    public String status,message,points;
    /**
     * Parallel lists: index i of each is the same point entry, in the order list_poin returns
     * them.
     */
    public ArrayList<String> listtanggal,listdesc,listplus,listminus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A guest, whose flag is missing or false, is sent to login; the return keeps the request
        // from running without a member id or session.
        if (!SharedPrefUtils.getBooleanPreference(this, "IS_LOGIN", false)) {
            startActivity(new Intent(this, Activity_LOgin.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
            return;
        }
        new getdata().execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class getdata extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Penukaran.this);
            // Not cancelable, so the user cannot leave before the result arrives; onPostExecute
            // always dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The dialog window exists only after show(), so gravity, background and the loader
            // layout are set after it.
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            AppHelper.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.layout_loader);
        }

        @Override
        public String doInBackground(String... args) {
            // The builder holds BuildConfig.page, ###, the stored IDMEMBER and ###; it goes to
            // AppHelper.appendAndBuild with the stored SESSION, and the result is posted as the
            // key parameter.
            String token = AppHelper.appendAndBuild(new StringBuilder().append(BuildConfig.page).append("###")
                    .append(SharedPrefUtils.getStringPreference(Penukaran.this, "IDMEMBER")).append("###"),
                    SharedPrefUtils.getStringPreference(Penukaran.this, "SESSION"));
            ArrayList<NameValuePair> params = new ArrayList<>();
            JSONParser jsonParser = AppHelper.addParamAndCreateParser(params, new BasicNameValuePair("key", token));
            // Fresh lists on each run, so a repeated run never carries entries from an earlier
            // response.
            listtanggal = new ArrayList<>();
            listdesc = new ArrayList<>();
            listplus = new ArrayList<>();
            listminus = new ArrayList<>();
            try {
                JSONObject json = jsonParser.makeHttpRequest(BuildConfig.api_url_apps + BuildConfig.url_getdataprofil, "POST", params);
                status = json.getString("status");
                message = json.getString("message");
                // Only the exact string Ok counts as success; any other status leaves points null
                // and the lists empty.
                if (status.equals("Ok")) {
                    points = json.getString("poin");
                    JSONArray pointList = json.getJSONArray("list_poin");
                    for (int i = 0; i < pointList.length(); i++) {
                        JSONObject c = pointList.getJSONObject(i);
                        listtanggal.add(c.getString("tanggal"));
                        listdesc.add(c.getString("deskripsi"));
                        listplus.add(c.getString("poin_plus"));
                        listminus.add(c.getString("poin_minus"));
                    }
                }
            } catch (Exception e) {
                // A network failure, a null response or a missing field all end here; message
                // keeps whatever was read before the throw.
                status = "Error";
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            if (status.equals("Ok")) {
                // The ArrayLists go as Serializable extras under the keys Point is opened with.
                Intent intent = new Intent(Penukaran.this, Point.class);
                intent.putExtra("tanggal", listtanggal);
                intent.putExtra("deskripsi", listdesc);
                intent.putExtra("poinplus", listplus);
                intent.putExtra("poinminus", listminus);
                intent.putExtra("poin", points);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing here means back from Point does not land on this layoutless screen.
                finish();
            } else {
                // As in Profil: "Error! 02a" is an expired session, which logs out; OK goes home.
                final boolean expired = "Error! 02a".equals(message);
                AlertDialog.Builder builder = new AlertDialog.Builder(Penukaran.this);
                builder.setIcon(R.mipmap.ic_launcher_round);
                // Not cancelable, so the dialog closes only through OK.
                builder.setCancelable(false);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(expired ? "Session Anda Telah Berakhir,Silahkan Login Kembali" : message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (expired) {
                            SharedPrefUtils.LogOut(Penukaran.this);
                        }
                        startActivity(new Intent(Penukaran.this, MainActivity.class));
                        finish();
                    }
                });
                builder.show();
            }
        }
    }
}
