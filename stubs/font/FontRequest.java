// Stand-in for androidx.core's FontRequest (its fields are private in the served library); only the
// members read.
package font;

public class FontRequest {
    public int certificatesArray;
    public Object providerAuthority;
    public Object providerPackage;
    public Object query;
    public Object certificates;
}
