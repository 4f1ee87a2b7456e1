package network;

/**
 * Network state that the AppLog facade hands out (AppLog.getNetworkInfo()); no caller reads a member.
 */
public class NetworkInfo {
}
