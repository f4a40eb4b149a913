/*
 * Immutable pair of patch name and version. The name picks the database file, and both values are
 * compared against stored records.
 */
package com.miderel;

/**
 * 补丁的名称与版本
 */
class PatchInfo {
    private final String name;
    private final String version;

    PatchInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    String getName() {
        return name;
    }

    String getVersion() {
        return version;
    }
}
