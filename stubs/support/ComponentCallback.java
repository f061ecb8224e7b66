// Stand-in for a library callback interface SlaReporter implements; no members are called.
package support;

public interface ComponentCallback {
}
