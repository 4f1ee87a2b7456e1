// Stand-in for the ByteDance AppLog SDK (not served here): the SDK's reporting engine type (named only; nothing reports here).
package core;

public class Engine {
}
