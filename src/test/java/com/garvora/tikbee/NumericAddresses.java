package com.garvora.tikbee;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A numeric address read as the device reads it: only a literal IPv4 or IPv6 address is one. Robolectric's own shadow
 * resolves host names too, so the Aliyun OSS SDK took the replacement backend's host name ("localhost") for an address,
 * put path style and failed for want of ipWithHeader. For the tests that upload through OSS: @Config(shadows = ...).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddresses {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("[0-9.]+") && !address.contains(":")) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
