// Stand-in for ExoPlayer's MetadataOutput (SlaReporter implements it); no members are called.
package metadata;

public interface MetadataOutput {
}
