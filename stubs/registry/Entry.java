// Stand-in for Glide's ResourceDecoderRegistry.Entry (private in the served library); only the members
// read.
package registry;

public class Entry {
    public Class dataClass;
    public Class resourceClass;
}
