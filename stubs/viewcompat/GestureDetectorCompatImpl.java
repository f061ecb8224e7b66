// Stand-in for androidx.core's GestureDetectorCompat.GestureDetectorCompatImpl (TaggedDelegate's
// detector types 28 and 29 implement it); no members are called.
package viewcompat;

public interface GestureDetectorCompatImpl {
}
