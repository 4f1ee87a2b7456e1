// Stand-in for the ByteDance AppLog SDK (not served here): the legacy toast type kept by setLegacyToast (named only).
package core;

public interface CustomToast {
}
