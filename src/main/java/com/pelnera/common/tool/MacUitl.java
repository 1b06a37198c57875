package com.pelnera.common.tool;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Reads the device's network facts: its local IPv4 address and its MAC address, in the form each
 * Android version allows (see SUtils.initMACAddress).
 */
public class MacUitl {

    /**
     * What Android 6.0 and later give in place of the real Wi-Fi MAC address.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * The first IPv4 address of an interface that is not loopback, or null when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android 6.0: the Wi-Fi service answers DEFAULT_MAC, so the wlan0 interface is read instead.
     */
    public static String getMacAddress(Context context) {
        String mac = getMacAddress0(context);
        if (mac == null || DEFAULT_MAC.equals(mac)) {
            try {
                mac = formatMac(NetworkInterface.getByName("wlan0").getHardwareAddress());
            } catch (Exception e) {
                mac = DEFAULT_MAC;
            }
        }
        return mac;
    }

    /**
     * Android 7.0 and later: the hardware address of the first interface that has one, not loopback.
     */
    public static String getMachineHardwareAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (!networkInterface.isLoopback() && address != null && address.length > 0) {
                    return formatMac(address);
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Before Android 6.0: the address the Wi-Fi service reports.
     */
    public static String getMacAddress0(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo().getMacAddress();
    }

    private static String formatMac(byte[] address) {
        StringBuilder mac = new StringBuilder();
        for (byte b : address) {
            mac.append(String.format("%02x:", b));
        }
        return mac.substring(0, mac.length() - 1);
    }
}
