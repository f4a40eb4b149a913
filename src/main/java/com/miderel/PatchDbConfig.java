/*
 * Names the record database after the current patch, so PatchEnvironment.init must have run first.
 */
package com.miderel;

/**
 * 记录库名：每个补丁一个库
 */
class PatchDbConfig {
    static String getDbName() {
        return "patch_" + PatchEnvironment.info.getName() + ".db";
    }
}
