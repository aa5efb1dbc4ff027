package com.solvatec.solvatec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission string for cloud-to-device messages, scoped to this package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solvatec.solvatec.permission.C2D_MESSAGE";
    }
}
