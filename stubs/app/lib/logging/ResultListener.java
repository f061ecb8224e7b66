// Stand-in for Bugly's upload result listener; only the member called.
package app.lib.logging;

public interface ResultListener {
    void onResult(String result, boolean success);
}
