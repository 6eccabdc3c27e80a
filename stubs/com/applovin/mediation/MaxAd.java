// Stand-in for a MAX ad: the unit, the network that filled it, placement, revenue and format.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final String placement;
    private final double revenue;
    private final MaxAdFormat format;

    /**
     * Built directly here. In MAX, MaxAd is an interface the SDK implements.
     */
    public MaxAd(String adUnitId, String networkName, String placement, double revenue, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.placement = placement;
        this.revenue = revenue;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return placement;
    }

    public double getRevenue() {
        return revenue;
    }

    public MaxAdFormat getFormat() {
        return format;
    }
}
