/*
 * Stores the signed-in user's ids, class, cities and tokens as strings in one private
 * SharedPreferences file. Every getter and setter goes through get and set. These fetch the
 * preferences afresh from LitePalApplication's context on each call, so the singleton holds no
 * data of its own, and that context must be ready before any use. Missing keys read back as an
 * empty string, except the recommended city, which has a fixed default.
 */
package com.dorrivik.englishlearn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.litepal.LitePalApplication;

/**
 * 本地保存的用户信息
 */
public class PreferenceManager {

    private static final String NAME = "englishlearn";
    private static final String UID = "uid";//  用户id
    private static final String BANJI_ID = "banjiid";//  当前班级id
    private static final String BANJI_NAME = "banjiname";//  当前班级名称
    private static final String CITY = "city";//  推荐城市
    private static final String SELECT_CITY = "selectcity";//  选择的城市
    private static final String JP_TOKEN = "jptoken";//  极光推送id
    private static final String RY_TOKEN = "rytoken";//  融云token
    private static final String YAOQINGMA = "yaoqingma";//  邀请码
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PreferenceManager mInstance;

    public static synchronized PreferenceManager getInstance() {
        if (mInstance == null) {
            mInstance = new PreferenceManager();
        }
        return mInstance;
    }

    private String get(String key, String def) {
        return sp().getString(key, def);
    }

    private void set(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value. Passing null removes the key, after
        // which the getter returns its default.
        sp().edit().putString(key, value).apply();
    }

    private SharedPreferences sp() {
        return LitePalApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getUid() {
        return get(UID, "");
    }

    public void setUid(String uid) {
        set(UID, uid);
    }

    public String getBanjiId() {
        return get(BANJI_ID, "");
    }

    public void setBanjiId(String banjiId) {
        set(BANJI_ID, banjiId);
    }

    public String getBanjiName() {
        return get(BANJI_NAME, "");
    }

    public void setBanjiName(String banjiName) {
        set(BANJI_NAME, banjiName);
    }

    public String getCity() {
        return get(CITY, "许昌市");
    }

    public void setCity(String city) {
        set(CITY, city);
    }

    public String getSeletCity() {
        return get(SELECT_CITY, "");
    }

    public void setSeletCity(String city) {
        set(SELECT_CITY, city);
    }

    public String getJPToken() {
        return get(JP_TOKEN, "");
    }

    public void setJPToken(String token) {
        set(JP_TOKEN, token);
    }

    public String getRYToken() {
        return get(RY_TOKEN, "");
    }

    public void setRYToken(String token) {
        set(RY_TOKEN, token);
    }

    public void setYaoqingma(String yaoqingma) {
        set(YAOQINGMA, yaoqingma);
    }
}
