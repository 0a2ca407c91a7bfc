/*
 * Holds one location fix as strings: latitude, longitude, city, province and district. All five
 * are set once in the constructor and only read afterwards through getters. Implementing
 * Serializable lets the object be written out whole.
 */
package com.hn.library.location;

import java.io.Serializable;

/**
 * 描述：最近一次定位结果（经纬度与省市区），由 HnLocationBiz 存入 Hawk。
 */
public class HnLocationEntity implements Serializable {

    /**
     * Coordinates are kept as text and are neither parsed nor checked here; any field may be null
     * if passed so.
     */
    private String latitude;
    private String longitude;
    private String city;
    private String province;
    private String district;

    public HnLocationEntity(String latitude, String longitude, String city, String province, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }
}
