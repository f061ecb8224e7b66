// Stand-in for Guava's UnmodifiableListIterator under an obfuscated name; no members are used.
package com.google.common.collect;

public class k0_2 {
}
