/*
 * Keeps the application object in a static field that onCreate sets, so getInstance() returns null
 * until the framework has created it. The account id and token are read through AccountService
 * from the private "account" preferences on each call, so a save is seen at once by userId() and
 * token(). areaId() reads a string resource, and location() asks the LocationManager again on each
 * call. The web view address lives only in memory and is empty after the process restarts.
 */
package com.selvonia;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * The application: the signed-in account (kept across starts), the area, the device's last known
 * location and the home page's last address.
 */
public class AyiApplication extends Application {
    /**
     * Static so that code with no Context, such as RetrofitUtil, can reach the resources and the
     * account.
     */
    private static AyiApplication instance;
    private AccountService accountService;
    /**
     * Starts as "" and the setter turns null into "", so getWebview_url() never returns null.
     */
    private String webview_url = "";

    public static AyiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Until this runs, accountService is null and userId() or token() would throw a
        // NullPointerException.
        accountService = new AccountService(getSharedPreferences("account", MODE_PRIVATE));
    }

    public AccountService accountService() {
        return accountService;
    }

    public String userId() {
        return accountService.id();
    }

    public String token() {
        return accountService.token();
    }

    public String areaId() {
        return getString(R.string.area_id);
    }

    /**
     * The newest last known location of the enabled providers; 0, 0 when there is none.
     */
    public Location location() {
        android.location.Location last = null;
        // Without fine-location permission no provider is asked and the result is 0, 0.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // getProviders(true) lists only the providers that are enabled now.
            for (String provider : manager.getProviders(true)) {
                android.location.Location location = manager.getLastKnownLocation(provider);
                // Takes the most recent fix, not the most accurate one: a gps fix with time 1000
                // loses to a network fix with time 5000.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        }
        return last == null ? new Location(0, 0) : new Location(last.getLatitude(), last.getLongitude());
    }

    public String getWebview_url() {
        return webview_url;
    }

    public void setWebview_url(String webview_url) {
        this.webview_url = webview_url == null ? "" : webview_url;
    }

    /**
     * The signed-in user's id and token, empty when signed out.
     */
    public static class AccountService {
        private final SharedPreferences preferences;

        AccountService(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String id() {
            return preferences.getString("id", "");
        }

        public String token() {
            return preferences.getString("token", "");
        }

        public void save(String id, String token) {
            // apply() writes to disk in the background but updates the in-memory values at once,
            // so id() called right afterwards sees the new id; a null value removes the key, so
            // id() then returns "".
            preferences.edit().putString("id", id).putString("token", token).apply();
        }
    }

    public static class Location {
        private final double lat;
        private final double lng;

        Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
