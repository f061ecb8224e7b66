// Stand-in for Guava's RegularImmutableList under an obfuscated name; only the members used.
package com.google.common.collect;

public class h1_2 {
    public static final h1_2 e = new h1_2();

    public boolean isEmpty() {
        return true;
    }
}
