/*
 * Turns textual IPv4 and IPv6 addresses into network-order byte arrays of 4 and 16 bytes.
 */
package com.netease.nimlib.net.c.pipeline;

import unnamed.SdkToggleTask;

/**
 * IP地址工具类，可以解析IPV4与IPV6地址
 */
public class IpAddresses {

  public static byte[] parseIpv4(String address) {
    String[] parts = address.split("\\.");
    if (parts.length != 4) {
      // Errors go through SdkToggleTask.throwIllegalArgumentMessage. If that call returns, the
      // method returns null.
      SdkToggleTask.throwIllegalArgumentMessage("Invalid IPv4 address");
      return null;
    }
    byte[] result = new byte[4];
    for (int i = 0; i < 4; i++) {
      // A non-numeric part makes Integer.parseInt throw NumberFormatException. The range check
      // catches signed values such as "-1".
      int octet = Integer.parseInt(parts[i]);
      if (octet < 0 || octet > 255) {
        SdkToggleTask.throwIllegalArgumentMessage("Invalid octet in IPv4 address");
        return null;
      }
      // Values above 127 wrap when cast, so 200 is stored as -56 with the same bits.
      result[i] = (byte) octet;
    }
    return result;
  }

  public static byte[] parseIpv6(String address) {
    address = stripBrackets(address);
    String[] parts = address.split(":");
    if (parts.length < 3 || parts.length > 8) {
      SdkToggleTask.throwIllegalArgumentMessage("Invalid IPv6 address");
      return null;
    }

    int index = 0;
    boolean isFound = false;
    int pos = -1;
    byte[] result = new byte[16];
    for (String part : parts) {
      pos++;
      if (part.isEmpty()) {
        if (isFound && pos != 1) {
          SdkToggleTask.throwIllegalArgumentMessage("Invalid IPv6 address: multiple '::'");
          return null;
        }
        isFound = true;
        // the groups after "::" are right-aligned at the end of the address
        index = 16 - 2 * (parts.length - pos - 1);
        continue;
      }
      // Each group is read as hex and written big-endian, so fe80 gives 0xfe and then 0x80.
      int bytes = Integer.parseInt(part, 16);
      result[index++] = (byte) (bytes >> 8);
      result[index++] = (byte) bytes;
    }
    return result;
  }

  public static String stripBrackets(String address) {
    // Removes every square bracket, so a URL-style host such as [fe80::1] parses the same as
    // fe80::1.
    return address.replace("[", "").replace("]", "");
  }

}
