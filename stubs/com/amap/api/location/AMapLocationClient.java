// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (not served here):
// each startLocation() gives one fix from Android's LocationManager (the newest last known location
// of the providers the mode names, else a single update from the enabled ones, within the option's
// timeout) and, when the option asks for an address, the address from android.location.Geocoder
// (the coordinates as text when Geocoder has none). The listener is called on the main looper;
// a failed fix carries error code 12 (no permission), 13 (no provider enabled) or 14 (timed out).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";
    private static final int ERROR_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;
    private static final int ERROR_TIMEOUT = 14;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private SingleFix mFix;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** Starts one fix; the listener gets it (or the error) on the main looper. */
    public void startLocation() {
        // Unlike AMap's client, which by default keeps locating at an interval until it is
        // stopped, this stub gives each call only one result: a fix or an error.
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliverError(ERROR_NO_PROVIDER, "no location service");
            return;
        }
        List<String> providers = new ArrayList<String>();
        if (mOption.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mOption.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location best = null;
            List<String> known = new ArrayList<String>(providers);
            known.add(LocationManager.PASSIVE_PROVIDER);
            for (String provider : known) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            List<String> enabled = new ArrayList<String>();
            for (String provider : providers) {
                if (manager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                }
            }
            if (enabled.isEmpty()) {
                deliverError(ERROR_NO_PROVIDER, "no location provider is enabled");
                return;
            }
            mFix = new SingleFix(manager);
            mFix.request(enabled);
        } catch (SecurityException e) {
            deliverError(ERROR_PERMISSION, "missing location permission");
        } catch (IllegalArgumentException e) {
            deliverError(ERROR_NO_PROVIDER, "no location provider: " + e.getMessage());
        }
    }

    /** Ends a fix under way and lets go of the listener; the client is not used after this. */
    public void onDestroy() {
        if (mFix != null) {
            mFix.finish();
        }
        mListener = null;
    }

    /** Waits for the first update of any of the providers, or gives up after the timeout. */
    private class SingleFix implements LocationListener, Runnable {
        private final LocationManager manager;
        private boolean done;

        SingleFix(LocationManager manager) {
            this.manager = manager;
        }

        void request(List<String> providers) {
            for (String provider : providers) {
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
            // Here the option's HTTP timeout bounds the wait for a fix from the device's
            // providers, whereas in AMap's SDK it is the timeout of the network location request.
            mHandler.postDelayed(this, mOption.getHttpTimeOut());
        }

        private boolean finish() {
            if (done) {
                return false;
            }
            done = true;
            mHandler.removeCallbacks(this);
            manager.removeUpdates(this);
            return true;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (finish()) {
                deliver(location);
            }
        }

        /** The timeout. */
        @Override
        public void run() {
            if (finish()) {
                deliverError(ERROR_TIMEOUT, "no location fix within " + mOption.getHttpTimeOut() + " ms");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private void deliver(Location location) {
        // The coordinates stay as Android's LocationManager gives them (WGS-84), whereas AMap's
        // SDK reports GCJ-02 coordinates for fixes inside mainland China.
        final AMapLocation result = new AMapLocation(location);
        if (!mOption.isNeedAddress()) {
            post(result);
            return;
        }
        // Geocoder may go to the network, so the address is looked up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                result.setAddress(lookUpAddress(result.getLatitude(), result.getLongitude()));
                post(result);
            }
        }, "AMapLocationClient-geocoder").start();
    }

    private String lookUpAddress(double latitude, double longitude) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (address.getAddressLine(i) != null) {
                            sb.append(address.getAddressLine(i));
                        }
                    }
                    if (sb.length() == 0) {
                        append(sb, address.getAdminArea());
                        append(sb, address.getLocality());
                        append(sb, address.getSubLocality());
                        append(sb, address.getThoroughfare());
                        append(sb, address.getSubThoroughfare());
                    }
                    if (sb.length() > 0) {
                        return sb.toString();
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "no address for the fix", e);
            }
        }
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }

    private static void append(StringBuilder sb, String part) {
        if (part != null) {
            sb.append(part);
        }
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation(LocationManager.GPS_PROVIDER);
        result.setError(code, info);
        post(result);
    }

    private void post(final AMapLocation result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(result);
                }
            }
        });
    }
}
