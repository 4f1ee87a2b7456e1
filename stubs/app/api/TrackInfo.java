// Stand-in for the ByteDance AppLog SDK (not served here): the tracking info type that AppLog.setTrackInfo keeps (named only).
package app.api;

public class TrackInfo {
}
