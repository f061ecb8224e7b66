// Stand-in for CameraX's session-config update runnable (merged library code builds it); it does nothing.
package androidx.appcompat.app;

public class k0_2 implements Runnable {
    public k0_2(Object owner, int kind, Object completer) {
    }

    @Override
    public void run() {
    }
}
