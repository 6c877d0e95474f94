// Part of bait's backend stand-in: the calls of log in, registration, forgot password, profile,
// password change and bank account.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

final class MemberCalls {
    /** The points a member gets for each new member who registers with their myref code. */
    private static final int REFERRAL_POINTS = 100;
    private static final String REFERRAL_BONUS = "Bonus referral ";
    private static final Random CODES = new Random();

    private MemberCalls() {
    }

    /** A new 4-digit one-time code, kept on the member until the step it allows is taken. */
    private static String newCode(JSONObject member) throws JSONException {
        member.put("otp", String.format(Locale.ROOT, "%04d", CODES.nextInt(10000)));
        return member.getString("otp");
    }

    static void register(Backend backend) {
        // data: email###password; a good pair opens a new session for the member.
        backend.on("apps", BuildConfig.url_login, request -> {
            String[] login = request.text("data").split("###", 2);
            JSONObject member = login.length == 2 && request.text("key").equals(BuildConfig.page) ? backend.memberByEmail(login[0]) : null;
            if (member == null || !member.getString("password").equals(login[1])) {
                return Backend.status("Error", "Email atau kata sandi salah");
            }
            member.put("session", UUID.randomUUID().toString().replace("-", ""));
            return Backend.status("Ok", "Selamat datang " + member.getString("nama")).put("memberid", member.getString("idmember"))
                    .put("session", member.getString("session")).put("name", member.getString("nama")).put("myref", member.getString("myref"));
        });

        // data: nama###email###negara###nohp###referral code or ""###password###alamat. The owner of
        // the referral code is credited REFERRAL_POINTS.
        backend.on("apps", BuildConfig.url_register, request -> {
            String[] form = request.text("data").split("###", -1);
            if (form.length != 7 || !request.text("key").equals(BuildConfig.page)) {
                return Backend.status("Error", "Data pendaftaran tidak lengkap");
            }
            if (backend.memberByEmail(form[1]) != null) {
                return Backend.status("Error", "Email sudah terdaftar");
            }
            JSONObject referrer = null;
            for (JSONObject member : backend.members) {
                if (!form[4].isEmpty() && member.getString("myref").equalsIgnoreCase(form[4])) {
                    referrer = member;
                }
            }
            if (!form[4].isEmpty() && referrer == null) {
                return Backend.status("Error", "Kode referral tidak ditemukan");
            }
            String id = backend.newId();
            backend.members.add(new JSONObject().put("idmember", id).put("nama", form[0]).put("email", form[1].trim())
                    .put("password", form[5]).put("nohp", form[3]).put("negara", form[2]).put("alamat", form[6])
                    .put("myref", form[0].trim().split(" ")[0].toUpperCase(Locale.ROOT) + id)
                    .put("ref", referrer == null ? "" : referrer.getString("myref")).put("namabank", "").put("rekening", "").put("atasnama", ""));
            if (referrer != null) {
                backend.addPoints(referrer, REFERRAL_BONUS + form[0], REFERRAL_POINTS, 0);
            }
            return Backend.status("Ok", "Pendaftaran berhasil");
        });

        // data: the member's email. The code would go by mail; the stand-in returns it in otpcode.
        backend.on("apps", BuildConfig.url_lupasandi, request -> {
            JSONObject member = request.text("key").equals(BuildConfig.page) ? backend.memberByEmail(request.text("data")) : null;
            if (member == null) {
                return Backend.status("Error", "Email tidak terdaftar");
            }
            return Backend.status("Ok", "Kode OTP telah dikirim ke email kamu").put("otpcode", newCode(member));
        });

        // data: email###new password, once url_lupasandi has given that member a code.
        backend.on("apps", BuildConfig.url_sandibaru, request -> {
            String[] form = request.text("data").split("###", 2);
            JSONObject member = form.length == 2 && request.text("key").equals(BuildConfig.page) ? backend.memberByEmail(form[0]) : null;
            if (member == null || member.remove("otp") == null) {
                return Backend.status("Error", "Silahkan minta kode OTP terlebih dahulu");
            }
            member.put("password", form[1]);
            return Backend.status("Ok", "Kata sandi berhasil diubah, silahkan login");
        });

        backend.on("apps", BuildConfig.url_getdataprofil, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            JSONArray points = new JSONArray();
            int bonus = 0;
            for (JSONObject row : backend.ledger) {
                if (row.getString("idmember").equals(member.getString("idmember"))) {
                    points.put(row);
                    bonus += row.getString("deskripsi").startsWith(REFERRAL_BONUS) ? row.getInt("poin_plus") : 0;
                }
            }
            JSONArray referrals = new JSONArray();
            for (JSONObject other : backend.members) {
                if (other.getString("ref").equals(member.getString("myref"))) {
                    referrals.put(new JSONObject().put("nama_ref", other.getString("nama")).put("poin_ref", String.valueOf(backend.balance(other))));
                }
            }
            int gifts = 0;
            for (JSONObject withdrawal : backend.withdrawals) {
                if (withdrawal.getString("idmember").equals(member.getString("idmember")) && withdrawal.getString("jenis").equals("BARANG")) {
                    gifts++;
                }
            }
            return Backend.status("Ok", "Ok").put("poin", String.valueOf(backend.balance(member)))
                    .put("referral", String.valueOf(referrals.length())).put("estimasi", String.valueOf(bonus))
                    .put("konversi", backend.data.get("konversi").toString()).put("hadiah", String.valueOf(gifts))
                    .put("data", new JSONArray().put(new JSONObject(member, new String[] {"nama", "nohp", "email", "negara", "alamat", "myref"})))
                    .put("bank", new JSONArray().put(new JSONObject(member, new String[] {"namabank", "rekening", "atasnama"})))
                    .put("list_poin", points).put("list_reff", referrals);
        });

        // data: nyuwun###old###new asks for a code (the app checks it), nuhun###old###new then
        // applies the change.
        backend.on("apps", BuildConfig.url_ubahpass, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            String[] form = request.text("data").split("###", 3);
            if (form.length != 3 || !member.getString("password").equals(form[1])) {
                return Backend.status("Error", "Kata Sandi Lama Salah");
            }
            if (form[0].equals("nyuwun")) {
                return Backend.status("Ok", "Kode OTP telah dikirim ke email kamu").put("otpcode", newCode(member));
            }
            if (!form[0].equals("nuhun") || member.remove("otp") == null) {
                return Backend.status("Error", "Silahkan minta kode OTP terlebih dahulu");
            }
            member.put("password", form[2]);
            return Backend.status("Ok", "Kata sandi berhasil diubah");
        });

        // data: namabank###rekening###atasnama.
        backend.on("apps", BuildConfig.url_ubahrekening, request -> {
            JSONObject member = backend.member(request);
            if (member == null) {
                return Backend.status("Error", Backend.SESSION_EXPIRED);
            }
            String[] bank = request.text("data").split("###", -1);
            if (bank.length != 3) {
                return Backend.status("Error", "Data rekening tidak lengkap");
            }
            member.put("namabank", bank[0]).put("rekening", bank[1]).put("atasnama", bank[2]);
            return Backend.status("Ok", "Rekening bank berhasil disimpan");
        });
    }
}
