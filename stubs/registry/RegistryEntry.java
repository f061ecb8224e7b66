// Stand-in for Glide's ResourceDecoderRegistry.Entry (merged library code names it); only the members read.
package registry;

public class RegistryEntry {
    public Class dataClass;
    public Class resourceClass;
}
