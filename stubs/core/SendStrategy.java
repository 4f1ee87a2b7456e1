// Stand-in for the ByteDance AppLog SDK (not served here): the strategy type that decides when events are sent (named only).
package core;

public interface SendStrategy {
}
