// Stand-in for an obfuscated androidx LiveData (the real classes of lifecycle-livedata are on the
// class path): d = getValue. Holds the camera stand-in's zoom state; SlaReporter also names it.
package androidx.lifecycle;

public class z_2<T> extends MutableLiveData<T> {
    public z_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }
}
