/*
 * Immutable holder for an IP-based location result: a center coordinate list, a city, an IP string
 * and a status, each nullable and set once by the constructor. None of the fields declares a
 * serialized name.
 */
package com.alnenor.bean.address;

import androidx.annotation.Nullable;
import java.util.List;


public final class GeoIpEntity {

    /**
     * Neither the list's length nor its element order is checked here, so readers must guard
     * against a null or short list before indexing.
     */
    @Nullable
    private final List<Double> center;
    @Nullable
    private final String city;
    @Nullable
    private final String ip;
    @Nullable
    private final String status;

    public GeoIpEntity(@Nullable List<Double> center, @Nullable String city, @Nullable String ip, @Nullable String status) {
        this.center = center;
        this.city = city;
        this.ip = ip;
        this.status = status;
    }

    @Nullable
    public final List<Double> getCenter() {
        return center;
    }

    @Nullable
    public final String getCity() {
        return city;
    }

    @Nullable
    public final String getIp() {
        return ip;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }
}
