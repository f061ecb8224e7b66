// Stand-in for ExoPlayer's DeviceInfo under its obfuscated name; no members are used.
package com.google.android.exoplayer2;

public class o_2 {
}
