// Part of bait's backend stand-in: the calls of log in, registration, forgot password, profile,
// password change and bank account.
package com.jaldalio.bait.backend;

import com.jaldalio.bait.BuildConfig;

import org.json.JSONObject;

import java.util.UUID;

final class MemberCalls {
    private MemberCalls() {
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
    }
}
