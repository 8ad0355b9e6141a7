// Stand-in for Baidu location (com.baidu.location, not served): only the members a location helper calls.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNumber = "";
    int locType = TypeNetWorkLocation;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * This stub joins province, city, district, street and street number, unlike the Baidu SDK,
     * which returns the address string its service sent.
     */
    public String getAddrStr() {
        return province + city + district + street + streetNumber;
    }
}
