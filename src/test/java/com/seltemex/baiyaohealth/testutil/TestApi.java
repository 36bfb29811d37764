package com.seltemex.baiyaohealth.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;

import java.io.IOException;
import java.util.concurrent.Callable;

import apiserver.PharmacistApiServer;

/**
 * Shared test helper around the API replacement server ({@code stubs/apiserver/PharmacistApiServer},
 * seeded from {@code stubs/apiserver/seed.json}) for Robolectric tests.
 *
 * <p><b>{@link #start()}</b> — call it first, e.g. in {@code @Before}, before anything loads
 * {@code ApiClient} (ApiClient reads its URLs once, when its class loads). It starts the server
 * once (one per Robolectric sandbox class loader, which is one per JVM for the usual single
 * sandbox) on a free 127.0.0.1 port and sets the system properties {@code pharmacist.api.url}
 * ({@code http://127.0.0.1:PORT/pharmacist-api}) and {@code pharmacist.sms.url}
 * ({@code http://127.0.0.1:PORT/sms/send}). It returns the server, whose state lives on between
 * tests (tests change it: write them to hold in any order). On it:
 * <ul>
 * <li>{@code server.smsCode(phone)}: the last SMS code sent to that phone and not used yet;</li>
 * <li>{@code server.find(array, field, value)}: the live object of the state, e.g.
 * {@code find("prescriptions", "guId", "5001")}, {@code find("pharmacists", "account", "linyao")};
 * {@code server.db} is the whole live tree (as seed.json, then changed by requests);</li>
 * <li>{@code server.login(account)}: a fresh session as account login gives it
 * ({@code {token, doctorType, uuid}}).</li>
 * </ul>
 *
 * <p><b>{@link #login(String)}</b> logs a seeded pharmacist in and stores token, doctorType and
 * user.uid through {@code AppContext.getInstance().setPreference} as MainLoginActivity does, so
 * AuthCallback sends the token. <b>{@link #logout()}</b> ends every session on the server and
 * clears the stored token, so the next AuthCallback request gets 4000; so log in in each test
 * (e.g. in {@code @Before}), not once per class.
 *
 * <p><b>{@link #idleUntil(Callable, long)}</b>: the main looper is paused and answers are posted
 * to it from OkHttp threads; this idles it in a bounded loop until the condition holds.
 *
 * <p>Seed (stubs/apiserver/seed.json): pharmacist account {@code linyao} / password
 * {@code yaoshi123}, phone 13800000001, uuid {@code p30001#3}: 12 prescriptions awaiting review
 * (guId 5001..5012), 2 passed (4001, 4002), 1 not passed (4003), contacts patients 10001, 10002
 * and doctor 20001, 3 messages (guid 9001 system, 9002 and 9003 prescription). Pharmacist
 * {@code zhouyao} / {@code yaoshi456}, phone 13800000002: 1 awaiting (6001), nothing else.
 * Patients 10001..10003 (IM ids {@code u1000N#1}), doctors 20001..20003 ({@code d2000N#2});
 * medical record 7001 of patient 10001; version 1.1.0 at level "1". Prescription list
 * searchType: "dsh" awaiting, "tg" passed, "btg" not passed.
 */
public final class TestApi {

    public static final String ACCOUNT = "linyao";
    public static final String PASSWORD = "yaoshi123";
    public static final String PHONE = "13800000001";

    private static PharmacistApiServer server;

    private TestApi() {
    }

    /** Starts the server once and points ApiClient at it; returns the running server. */
    public static synchronized PharmacistApiServer start() {
        if (server == null) {
            try {
                server = PharmacistApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("pharmacist.api.url", server.baseUrl());
            System.setProperty("pharmacist.sms.url", server.smsUrl());
        }
        return server;
    }

    /** Logs the seeded pharmacist with this account in and stores the session as the app does; returns the token. */
    public static String login(String account) {
        JsonObject session = start().login(account);
        String token = session.get("token").getAsString();
        AppContext.getInstance().setPreference("token", token);
        AppContext.getInstance().setPreference("doctorType", session.get("doctorType").getAsString());
        AppContext.getInstance().setPreference("user.uid", session.get("uuid").getAsString());
        return token;
    }

    /**
     * Ends every session on the server (a token left in OkGo's common headers by an earlier test
     * stops working too) and clears the stored token.
     */
    public static void logout() {
        start().logoutAll();
        AppContext.getInstance().setPreference("token", "");
        SharedPreferencesUtil.put(AppContext.getInstance(), "token", "");
    }

    /**
     * Idles the main looper until the condition holds or about timeoutMs passed (real time, in
     * 10 ms steps); returns whether it holds.
     */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMs) {
        try {
            for (long waited = 0; ; waited += 10) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return true;
                if (waited >= timeoutMs) return false;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
