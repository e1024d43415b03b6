/*
 * Static settings for the messaging client: JSON key names, status codes and endpoint URLs built
 * from host. The URL fields are concatenated once, when the class initialises. Reassigning host
 * afterwards therefore leaves the values returned by getApiUrl and getWsGatewayUrl unchanged.
 */
package com.garvora.tikbee.custom.im;

public class ImConfig {

  public static final String defaultHost = "messaging.example";
  /**
   * Mutable, but the derived URLs below have already captured its value at class initialisation.
   */
  public static String host = defaultHost;
  public static final String idKey = "Id";
  public static final String groupIdKey = "group_id";
  public static final String resultKey = "result";
  public static final String result2Key = "result2";
  public static final String dataKey = "data";
  public static final int statusCreated = 201;
  public static String hostIp = "203.0.113.10";
  public static final String customTypeKey = "customType";
  private static final String apiUrl = "https://" + host + "/api";
  private static final String wsGatewayUrl = "wss://" + host + "/msg_gateway";
  private static final String httpUrl = "http://" + host + ":" + HttpPorts.port;
  private static final String wsUrl = "ws://" + host + ":10001";


  public static String getApiUrl() {
    return apiUrl;
  }

  public static String getWsGatewayUrl() {
    return wsGatewayUrl;
  }

  public static class HttpPorts {
    public final static int port = 10002;
  }

  /**
   * The 200–204 success family, alongside two codes outside the HTTP range.
   */
  public static class ResultCode {
    public final static int success = 200;
    public final static int created = 201;
    public final static int accepted = 202;
    public final static int nonAuthoritative = 203;
    public final static int noContent = 204;
    public final static int errCodeTokenInvalid = -110;
    public final static int errCodeRepeatedLogin = 905;

  }
}
