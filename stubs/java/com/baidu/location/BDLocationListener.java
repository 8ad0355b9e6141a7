// Stand-in for Baidu location (com.baidu.location, not served): only the members a location helper calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
