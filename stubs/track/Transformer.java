// Stand-in for the ByteDance AppLog SDK (not served here): the event transformer type (named only).
package track;

public interface Transformer {
}
