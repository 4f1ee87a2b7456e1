// Stand-in for the ByteDance AppLog SDK (not served here): a named event tracker type (named only).
package track;

public interface Tracker {
}
