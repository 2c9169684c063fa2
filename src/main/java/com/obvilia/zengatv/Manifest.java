/*
 * Exposes one permission name, prefixed with this package, as a compile-time string constant.
 */
package com.obvilia.zengatv;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.obvilia.zengatv.permission.C2D_MESSAGE";
    }
}
