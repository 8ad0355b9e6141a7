// Stand-in for Baidu location (com.baidu.location, not served): only the members a location helper calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
