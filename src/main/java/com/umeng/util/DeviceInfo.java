/*
 * Reads the local host's address and name, and the hardware address of the interface bound to that
 * address. Each returns null on any failure.
 */
package com.umeng.util;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * 设备信息, null when it can't be read
 *
 */
public class DeviceInfo {

    public static String getIp() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMac() {
        try {
            NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            // Either step can give null, when no interface has the address or when the interface
            // has no hardware address.
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two lower-case hex digits, joined by colons; for example,
                // bytes 0x0A and 0xFF give "0a:ff".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
