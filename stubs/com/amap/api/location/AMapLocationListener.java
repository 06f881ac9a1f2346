// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (not served
// here): receives each fix, or a failed one with a non-zero error code.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
