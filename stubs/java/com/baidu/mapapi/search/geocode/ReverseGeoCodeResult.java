// Stand-in for the Baidu search SDK: a reverse geocoding answer (address of the nearest listed place).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String countryName;
    }

    private final String address;
    private final String sematicDescription;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(String address, String sematicDescription, AddressComponent addressDetail) {
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    /** Null when no listed place lies near the point. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
