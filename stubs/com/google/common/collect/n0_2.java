// Stand-in for Guava's ImmutableList statics under an obfuscated name; only the members used.
package com.google.common.collect;

public class n0_2 {
    public static final k0_2 b = new k0_2();

    public static h1_2 h(int count, Object[] items) {
        return h1_2.e;
    }
}
