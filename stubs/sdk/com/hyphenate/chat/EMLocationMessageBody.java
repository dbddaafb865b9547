// Stand-in for Hyphenate chat's EMLocationMessageBody: a shared place (address and coordinates); its text is what a list shows for it.
package com.hyphenate.chat;

public class EMLocationMessageBody extends EMTextMessageBody {
    private final String address;
    private final double latitude;
    private final double longitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        super("[位置]" + address);
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
