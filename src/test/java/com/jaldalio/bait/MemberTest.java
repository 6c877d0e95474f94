/*
 * Drives the member screens through Robolectric against the backend object from BaitTestCase. Each
 * test starts an activity, types into its fields and clicks, then follows the next started Intent
 * into the following screen. It checks toasts, dialogs, shared preferences and the backend's
 * stored members. Small helpers fill EditTexts and the Pinview, wait for the next started activity
 * of an expected class, and log in to a loaded profile. Registration tests swap the platform
 * Geocoder for DeviceGeocoder, whose static answer surabaya must set before the form looks up its
 * address.
 */
package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.goodiebag.pinview.Pinview;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Log in, registration, forgot password, profile, password change, bank account and referral. */
public class MemberTest extends BaitTestCase {
    /**
     * The five permissions the registration form asks for, granted ahead of time in one test so
     * the form can read the location at once; the second registration test answers the same
     * request with five grant results.
     */
    private static final String[] REGISTRATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * Replaces the whole text, so typing into a filled field overwrites it, which the validation
     * tests rely on when they correct one field per click.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Puts one character into each child EditText of the Pinview, in order: code 1234 puts 1 into
     * child 0 and 4 into child 3. The Pinview needs at least as many children as the code has
     * characters, because a missing child comes back as null and the setText call then fails.
     */
    private static void typeCode(Activity activity, String code) {
        Pinview pin = activity.findViewById(R.id.pinView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /**
     * String.valueOf turns a missing toast into the text null, so comparing it with an expected
     * message fails the assertion instead of throwing.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The wait condition both fetches and keeps the next started Intent, held in a one-element
     * array because a lambda can only capture an effectively final local. The test fails when the
     * started component is of another class, and the Intent is returned so the caller can start
     * that screen with it.
     */
    private Intent waitForStart(Class<?> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Logs in on a copy installed from Play, opens the profile and returns it only once the points
     * box has text, which these tests take as the profile data having arrived.
     */
    private Profil loadedProfil(String email, String password) throws Exception {
        installFromPlay();
        logIn(email, password);
        Profil profil = start(Profil.class);
        waitFor(() -> ((TextView) profil.findViewById(R.id.poin)).length() > 0);
        return profil;
    }

    /**
     * A refused login reaches here as a JSONException from logIn and becomes false; any other
     * exception still fails the test.
     */
    private boolean logsIn(String email, String password) throws Exception {
        try {
            logIn(email, password);
            return true;
        } catch (JSONException refused) {
            return false;
        }
    }

    @Test
    public void logInStoresTheMemberAndOpensHome() {
        Activity_LOgin login = start(Activity_LOgin.class);
        type(login, R.id.edtnama, "budi@mail.com");
        type(login, R.id.edtkataSandi, "rahasia1");
        login.findViewById(R.id.butMasuk).performClick();
        waitForStart(MainActivity.class);
        assertTrue(SharedPrefUtils.getBooleanPreference(app, "IS_LOGIN", false));
        assertEquals("1", SharedPrefUtils.getStringPreference(app, "IDMEMBER"));
        assertEquals("Budi Santoso", SharedPrefUtils.getStringPreference(app, "NAMA"));
        assertEquals("BUDI01", SharedPrefUtils.getStringPreference(app, "MYREF"));
        // The session is compared with what the backend holds for its first member rather than
        // with a literal, so the check does not depend on how sessions are made.
        assertEquals(backend.members.get(0).optString("session"), SharedPrefUtils.getStringPreference(app, "SESSION"));
    }

    @Test
    public void logInRefusesMissingOrMalformedFieldsAndAWrongPassword() {
        Activity_LOgin login = start(Activity_LOgin.class);
        // The checks run in a fixed order with one message per click: empty email, then malformed
        // email, then empty password. Each later click reaches the next check only because the
        // earlier field was fixed.
        login.findViewById(R.id.butMasuk).performClick();
        assertEquals("Email Tidak Boleh Kosong", toast());
        type(login, R.id.edtnama, "budi@mail");
        login.findViewById(R.id.butMasuk).performClick();
        assertEquals("Email Tidak Valid", toast());
        type(login, R.id.edtnama, "budi@mail.com");
        login.findViewById(R.id.butMasuk).performClick();
        assertEquals("Kata Sandi Tidak Boleh Kosong", toast());
        type(login, R.id.edtkataSandi, "rahasia2");
        login.findViewById(R.id.butMasuk).performClick();
        // A wrong password passes every local check and is refused by the backend, which answers
        // in a dialog rather than a toast; no screen starts and IS_LOGIN stays false.
        assertEquals("Email atau kata sandi salah", dialogText(R.id.pesanDialog2));
        assertNull(nextStarted());
        assertFalse(SharedPrefUtils.getBooleanPreference(app, "IS_LOGIN", false));
    }

    /** The device's Geocoder: Robolectric's keeps its answer per instance, and the form makes its own. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so the Geocoder the form creates sees the answer the test set; it carries over
         * between tests until surabaya replaces it.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns whatever list surabaya stored
            // last.
            return addresses;
        }
    }

    /** A fix near Surabaya on the GPS provider, which the device's Geocoder turns into that address line. */
    private static Location surabaya(String addressLine) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, addressLine);
        // Side effect: this sets the shadow geocoder's answer, so surabaya must run before the
        // form asks for an address. Only the address line varies between calls; the coordinates
        // are fixed.
        DeviceGeocoder.addresses = List.of(address);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.2575);
        fix.setLongitude(112.7521);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void registerAddsTheMemberAndCreditsTheReferrer() throws Exception {
        // Permissions are granted and GPS is enabled before the screen starts, so the form can
        // take the last known fix without asking first.
        shadowOf(app).grantPermissions(REGISTRATION_PERMISSIONS);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                surabaya("Jl. Tunjungan 1, Surabaya"));
        start(Activity_LOgin.class).findViewById(R.id.butDaftar).performClick();
        Registrasi form = start(Registrasi.class, waitForStart(Registrasi.class));
        // Idling the main looper lets the posted location and geocoding work finish before the
        // address box is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jl. Tunjungan 1, Surabaya", ((EditText) form.findViewById(R.id.edalamat)).getText().toString());
        type(form, R.id.edtnama, "Andi Wijaya");
        type(form, R.id.edtnpwp, "andi@mail.co.id");
        type(form, R.id.edtnoPonsel, "081211112222");
        // This is the referral code the login test stores as MYREF for the first seeded member, so
        // that member becomes the referrer.
        type(form, R.id.edtreferal, "BUDI01");
        type(form, R.id.edtkataSandi, "rahasia3");
        type(form, R.id.edtKonkataSandi, "rahasia3");
        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        form.findViewById(R.id.butDaftar).performClick();
        // Submitting shows a confirmation dialog first. button1 is the positive button: here it
        // sends the registration, and in the next dialog it leads back to the login screen.
        assertEquals("Apakah Anda Yakin Data Yang Anda Masukkan Sudah Benar ?", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        assertEquals("Silahkan Cek Email Untuk Verifikasi baik di kotak masuk ataupun di spam", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        Activity_LOgin login = start(Activity_LOgin.class, waitForStart(Activity_LOgin.class));
        type(login, R.id.edtnama, "andi@mail.co.id");
        type(login, R.id.edtkataSandi, "rahasia3");
        login.findViewById(R.id.butMasuk).performClick();
        waitForStart(MainActivity.class);
        // The referrer starts at 1500 points, as the profile test shows, and gains 100 for the new
        // member: 1500 + 100 = 1600.
        assertEquals(1500 + 100, backend.balance(backend.members.get(0)));
        assertEquals("Indonesia", backend.memberByEmail("andi@mail.co.id").getString("negara"));
        assertEquals("Jl. Tunjungan 1, Surabaya", backend.memberByEmail("andi@mail.co.id").getString("alamat"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void registrationBindsAfterTheFirstGrantAndChecksItsFields() {
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No permissions are granted here, so setup makes the form request them. The test grants
        // exactly what was asked and answers with request code 1 and five grant results, one per
        // requested permission.
        ActivityController<Registrasi> controller = Robolectric.buildActivity(Registrasi.class).setup();
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        controller.get().onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Registrasi form = controller.get();
        // The country box is filled as soon as the grant arrives, before any location update.
        assertEquals("Indonesia", ((EditText) form.findViewById(R.id.edtnamaPengguna)).getText().toString());
        // No fix yet: the form waits for one update.
        shadowOf(locations).simulateLocation(surabaya("Jl. Darmo 7, Surabaya"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jl. Darmo 7, Surabaya", ((EditText) form.findViewById(R.id.edalamat)).getText().toString());
        // The geocoded address also leaves the address box disabled.
        assertFalse(form.findViewById(R.id.edalamat).isEnabled());
        // The order is the same one-message-per-click order as the login form: empty name,
        // malformed email, password mismatch, then unticked terms.
        form.findViewById(R.id.butDaftar).performClick();
        assertEquals("Nama Lengkap Tidak Boleh Kosong", toast());
        type(form, R.id.edtnama, "Andi Wijaya");
        type(form, R.id.edtnpwp, "andi@mail");
        form.findViewById(R.id.butDaftar).performClick();
        assertEquals("Email Tidak Valid", toast());
        // This email already belongs to a seeded member, so every local check passes and only the
        // backend refuses it after the confirmation.
        type(form, R.id.edtnpwp, "sari@mail.com");
        type(form, R.id.edtnoPonsel, "081211112222");
        type(form, R.id.edtkataSandi, "rahasia3");
        type(form, R.id.edtKonkataSandi, "rahasia4");
        form.findViewById(R.id.butDaftar).performClick();
        assertEquals("Kata Sandi Tidak Sama", toast());
        type(form, R.id.edtKonkataSandi, "rahasia3");
        form.findViewById(R.id.butDaftar).performClick();
        assertEquals("Silahkan cek list terlebih dahulu menyetujui persyaratan dan ketentuan", toast());
        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        form.findViewById(R.id.butDaftar).performClick();
        pressDialogButton(android.R.id.button1);
        assertEquals("Email sudah terdaftar", dialogText(android.R.id.message));
        // The refusal adds no member, so the count stays at the two seeded ones.
        assertEquals(2, backend.members.size());
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheMailedCode() throws Exception {
        // Forgot password runs Lupa_Kata_Sandi, then OTP, then KataSandiBaru, then back to the
        // login screen, and each screen is started from the Intent the previous one sent.
        start(Activity_LOgin.class).findViewById(R.id.butLupa).performClick();
        Lupa_Kata_Sandi lupa = start(Lupa_Kata_Sandi.class, waitForStart(Lupa_Kata_Sandi.class));
        type(lupa, R.id.edtnama, "sari@mail.com");
        lupa.findViewById(R.id.butLanjut).performClick();
        OTP otp = start(OTP.class, waitForStart(OTP.class));
        // The code to type is read from the backend's record of the member after the email was
        // submitted.
        typeCode(otp, backend.memberByEmail("sari@mail.com").getString("otp"));
        otp.findViewById(R.id.butLanjut).performClick();
        KataSandiBaru baru = start(KataSandiBaru.class, waitForStart(KataSandiBaru.class));
        type(baru, R.id.edtkataSandi, "sandibaru2");
        type(baru, R.id.edtKonkataSandi, "sandibaru2");
        baru.findViewById(R.id.butSimpan).performClick();
        waitForStart(Activity_LOgin.class);
        assertFalse(logsIn("sari@mail.com", "rahasia2"));
        assertTrue(logsIn("sari@mail.com", "sandibaru2"));
    }

    @Test
    public void wrongCodesAreRefused() {
        // OTP compares the typed code with the OTP preference. 4321 has the same digits reversed
        // and is refused with a toast, and no next screen starts.
        SharedPrefUtils.setStringPreference(app, "OTP", "1234");
        OTP otp = start(OTP.class);
        typeCode(otp, "4321");
        otp.findViewById(R.id.butLanjut).performClick();
        assertEquals("Kode OTP Salah", toast());
        assertNull(nextStarted());

        // OTPUbahPass takes its expected code from the otp extra instead. 1243 swaps the last two
        // digits, so the refusal shows that digit order matters and not just which digits appear.
        OTPUbahPass pass = start(OTPUbahPass.class, new Intent(app, OTPUbahPass.class)
                .putExtra("otp", "1234").putExtra("lama", "rahasia1").putExtra("konfirm", "rahasia9"));
        typeCode(pass, "1243");
        pass.findViewById(R.id.butLanjut).performClick();
        assertEquals("Kode OTP Salah", toast());
        assertNull(nextStarted());
    }

    @Test
    public void profileShowsTheBalanceAndLogsOut() throws Exception {
        Profil profil = loadedProfil("budi@mail.com", "rahasia1");
        assertEquals("Budi Santoso", ((TextView) profil.findViewById(R.id.yvnama)).getText().toString());
        // Points show a dot as the thousands separator, and the balance is points times the rate
        // shown below it: 1500 × 10 = Rp 15.000.
        assertEquals("1.500", ((TextView) profil.findViewById(R.id.poin)).getText().toString());
        assertEquals("Rp 15.000", ((TextView) profil.findViewById(R.id.txtsaldo)).getText().toString());
        assertEquals("1 Poin = Rp 10", ((TextView) profil.findViewById(R.id.txttukar)).getText().toString());
        // One referred member, which matches the single entry the referral test lists.
        assertEquals("1", ((TextView) profil.findViewById(R.id.orang)).getText().toString());
        assertEquals("0", ((TextView) profil.findViewById(R.id.angkareward)).getText().toString());
        // Logging out asks first; its positive button clears IDMEMBER and returns to MainActivity.
        profil.findViewById(R.id.butKeluar).performClick();
        pressDialogButton(android.R.id.button1);
        waitForStart(MainActivity.class);
        assertNull(SharedPrefUtils.getStringPreference(app, "IDMEMBER"));
    }

    @Test
    public void anExpiredSessionLogsOut() {
        installFromPlay();
        SharedPrefUtils.setBooleanPreference(app, "IS_LOGIN", true);
        SharedPrefUtils.setStringPreference(app, "IDMEMBER", "1");
        // A session the backend does not know makes the profile load answer with an ended-session
        // dialog, and confirming it logs out and returns home.
        SharedPrefUtils.setStringPreference(app, "SESSION", "kedaluwarsa");
        start(Profil.class);
        assertEquals("Session Anda Telah Berakhir,Silahkan Login Kembali", dialogText(android.R.id.message));
        pressDialogButton(android.R.id.button1);
        waitForStart(MainActivity.class);
        assertFalse(SharedPrefUtils.getBooleanPreference(app, "IS_LOGIN", false));
    }

    @Test
    public void viewProfileShowsEachValueInItsBox() throws Exception {
        // menu1 opens UbahProf. There, edtnpwp holds the email, edtnamaPengguna the country and
        // edtreferal the address.
        loadedProfil("sari@mail.com", "rahasia2").findViewById(R.id.menu1).performClick();
        UbahProf view = start(UbahProf.class, waitForStart(UbahProf.class));
        assertEquals("Sari Dewi", ((EditText) view.findViewById(R.id.edtnama)).getText().toString());
        assertEquals("sari@mail.com", ((EditText) view.findViewById(R.id.edtnpwp)).getText().toString());
        assertEquals("Indonesia", ((EditText) view.findViewById(R.id.edtnamaPengguna)).getText().toString());
        assertEquals("081298765432", ((EditText) view.findViewById(R.id.edtnoPonsel)).getText().toString());
        assertEquals("Jl. Mawar 5, Surabaya", ((EditText) view.findViewById(R.id.edtreferal)).getText().toString());
    }

    @Test
    public void changePasswordCommitsAfterTheCode() throws Exception {
        // menu3 opens UbahPassword. Submitting the old and new password starts OTPUbahPass with
        // the expected code as its otp extra, and the test types that code back. A correct code
        // saves the change and returns to Profil.
        loadedProfil("budi@mail.com", "rahasia1").findViewById(R.id.menu3).performClick();
        UbahPassword form = start(UbahPassword.class, waitForStart(UbahPassword.class));
        type(form, R.id.edtkataSandiL, "rahasia1");
        type(form, R.id.edtkataSandi, "rahasia9");
        type(form, R.id.edtKonkataSandi, "rahasia9");
        form.findViewById(R.id.butDaftar).performClick();
        Intent step2 = waitForStart(OTPUbahPass.class);
        OTPUbahPass otp = start(OTPUbahPass.class, step2);
        typeCode(otp, step2.getStringExtra("otp"));
        otp.findViewById(R.id.butLanjut).performClick();
        waitForStart(Profil.class);
        assertFalse(logsIn("budi@mail.com", "rahasia1"));
        assertTrue(logsIn("budi@mail.com", "rahasia9"));
    }

    @Test
    public void bankAccountIsSavedAndComesBackInTheProfile() throws Exception {
        // menu2 opens UbahRekeningBank. Saving stores the account number in REKENINGBANK and
        // returns to Profil.
        loadedProfil("sari@mail.com", "rahasia2").findViewById(R.id.menu2).performClick();
        UbahRekeningBank bank = start(UbahRekeningBank.class, waitForStart(UbahRekeningBank.class));
        type(bank, R.id.edtnamaBank, "BNI");
        type(bank, R.id.edtrekening, "9876543210");
        type(bank, R.id.edtatasNama, "Sari Dewi");
        bank.findViewById(R.id.butSimpan).performClick();
        Intent profil = waitForStart(Profil.class);
        assertEquals("9876543210", SharedPrefUtils.getStringPreference(app, "REKENINGBANK"));
        // The bank name is overwritten locally before the profile reopens, so only the profile's
        // own load can put BNI back; waiting for it shows the saved name came back from the
        // backend.
        SharedPrefUtils.setStringPreference(app, "NAMABANK", "-");
        start(Profil.class, profil);
        waitFor(() -> "BNI".equals(SharedPrefUtils.getStringPreference(app, "NAMABANK")));
    }

    @Test
    public void referralListsTheReferredMembers() throws Exception {
        // kotakrefer opens Referral. Its list holds one line per referred member in the form name
        // : points Poin, and the estimate text reads 0 Poin.
        loadedProfil("budi@mail.com", "rahasia1").findViewById(R.id.kotakrefer).performClick();
        Referral referral = start(Referral.class, waitForStart(Referral.class));
        assertEquals("0 Poin", ((TextView) referral.findViewById(R.id.txtestimasi)).getText().toString());
        ListView list = referral.findViewById(R.id.listReferral);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sari Dewi : 500 Poin", list.getAdapter().getItem(0));
    }
}
