// Stand-in for ExoPlayer's MediaMetadata under its obfuscated name; no members are used.
package com.google.android.exoplayer2;

public class j1_2 {
}
