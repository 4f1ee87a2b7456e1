// Stand-in for the ByteDance AppLog SDK (not served here): the legacy header listener type (named only).
package legacy;

public interface LegacyListener {
}
