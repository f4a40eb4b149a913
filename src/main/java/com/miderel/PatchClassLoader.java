/*
 * A ClassLoader that serves classes from a single patch DexFile, held in one static instance.
 * Under the usual ClassLoader delegation findClass is reached only after the parent fails, and it
 * answers from a per-loader cache or the dex. install rebuilds the loader synchronously: it
 * releases the old instance, checks the patch against database records in prepareDex, then loads
 * the dex. obtainLoader builds the instance only once, loads the dex at once and starts a
 * PatchPrepareThread. Both entry points do nothing when either path is empty, and report a missing
 * dex file through PatchUtils.handleMissingPatch.
 */
package com.miderel;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PatchClassLoader extends ClassLoader {
    static PatchClassLoader instance = null;
    private String patchVersion;
    private PatchInfo patchInfo;
    private final Context context;
    /**
     * Cleared whenever the dex is reloaded or released, so classes from a previous dex are never
     * returned.
     */
    private final Map<String, Class<?>> loadedClasses = new HashMap();
    private DexFile dexFile = null;
    /**
     * Starts true. prepareDex sets it false when the patch fails verification, and sets it back
     * only after a fetched version has reloaded the dex.
     */
    volatile boolean ready = true;

    // Replaces the current loader and prepares the dex synchronously.
    static synchronized void install(Context context, PatchInfo info, String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        if (!TextUtils.isEmpty(dexPath) && !TextUtils.isEmpty(optimizedDirectory)) {
            PatchEnvironment.init(context, info);
            try {
                File dex = new File(dexPath);
                if (!dex.exists()) {
                    PatchUtils.handleMissingPatch(context, info.getName(), info.getVersion());
                } else {
                    // The previous loader's dex is closed and its cache emptied before it is
                    // replaced.
                    if (instance != null) {
                        instance.release();
                    }

                    instance = new PatchClassLoader(context.getApplicationContext(), parent);
                    instance.patchInfo = info;
                    // Verification runs before the final load, and loadDexFile closes any dex
                    // opened during preparation, so the instance ends with a freshly opened
                    // DexFile.
                    instance.prepareDex(context, dexPath, optimizedDirectory);
                    instance.loadDexFile(dexPath, optimizedDirectory + File.separator + PatchUtils.odexName(dex.getName()));
                }
            } catch (Throwable t) {
                // Errors are only printed, so the instance may be left partly set up.
                t.printStackTrace();
            }

        }
    }

    private PatchClassLoader(Context context, ClassLoader parent) {
        super(parent);
        this.context = context;
    }

    // Creates the loader once; the dex is prepared on a background thread.
    static synchronized PatchClassLoader obtainLoader(Context context, PatchInfo info, String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        // Stays null when a path is empty or the dex is missing. Otherwise the existing instance
        // is returned, and any info passed after the first call is ignored.
        PatchClassLoader loader = null;
        if (!TextUtils.isEmpty(dexPath) && !TextUtils.isEmpty(optimizedDirectory)) {
            PatchEnvironment.init(context, info);
            File dex = new File(dexPath);
            if (!dex.exists()) {
                PatchUtils.handleMissingPatch(context, info.getName(), info.getVersion());
            } else {
                if (instance == null) {
                    new Date();

                    try {
                        instance = new PatchClassLoader(context.getApplicationContext(), parent);
                        instance.patchInfo = info;
                        // The odex path is optimizedDirectory, a separator and odexName of the dex
                        // file name; for "/data/opt" and "patch.dex" that is "/data/opt/" plus
                        // odexName("patch.dex").
                        instance.loadDexFile(dexPath, optimizedDirectory + File.separator + PatchUtils.odexName(dex.getName()));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    new Date();
                    // Started even when the load above threw, because that error is caught first.
                    new PatchPrepareThread(context, dexPath, optimizedDirectory).start();
                }

                loader = instance;
            }
        }

        return loader;
    }

    void prepareDex(Context callerContext, String dexPath, String optimizedDirectory) {
        new Date();

        try {
            PatchDbHelper db = new PatchDbHelper(callerContext, PatchDbConfig.getDbName());
            File dex = new File(dexPath);
            // Sets patchVersion from the record stored under the dex file name; with no record it
            // keeps its earlier value.
            this.loadVersionInfo(db, dex.getName());
            if (!this.isPatchValid(db, this.patchInfo, dex.getAbsolutePath())) {
                this.ready = false;
                PatchUtils.deleteRecord(this.context, db, dex.getName());
                String version = PatchUtils.fetchPatchVersion(this.context, db, this.patchInfo);
                if (!TextUtils.isEmpty(version)) {
                    this.patchVersion = version;
                    this.loadDexFile(dexPath, optimizedDirectory + File.separator + PatchUtils.odexName(dex.getName()));
                    this.ready = true;
                }
            }

            // If the odex exists but fails checkDexState, the dex is reloaded and the odex
            // recorded again; if the odex is missing, loading the dex produces it and it is then
            // recorded.
            if (dex.exists()) {
                String odexPath = optimizedDirectory + File.separator + PatchUtils.odexName(dex.getName());
                File odex = new File(odexPath);
                if (odex.exists()) {
                    if (!this.checkDexState(db, PatchUtils.odexName(dex.getName()), this.patchVersion)) {
                        this.loadDexFile(dexPath, optimizedDirectory + File.separator + PatchUtils.odexName(dex.getName()));
                        this.optimizeOdex(odex, odexPath, this.patchVersion, db);
                    }
                } else {
                    this.loadDexFile(dexPath, optimizedDirectory + File.separator + PatchUtils.odexName(dex.getName()));
                    instance.optimizeOdex(odex, odexPath, this.patchVersion, db);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        new Date();
    }

    private void loadVersionInfo(PatchDbHelper db, String name) {
        PatchRecord record = PatchRecordDao.find(db, name);
        if (record != null) {
            this.patchVersion = record.getVersion();
        }

    }

    private void optimizeOdex(File odex, String odexPath, String version, PatchDbHelper db) {
        // A record is written only when a patch version is known. It is tagged "useodex" and keyed
        // by RecordKeys.keyOf of the odex name.
        if (!TextUtils.isEmpty(this.patchVersion)) {
            String hash = FileDigest.compute(odexPath);
            String name = odex.getName();
            String infoName = this.patchInfo.getName();
            String infoVersion = this.patchInfo.getVersion();
            PatchRecordDao.save(db, new RecordEntry(name, hash, infoName, infoVersion, version).withTag("useodex").serialize(), RecordKeys.keyOf(name));
        }

    }

    /**
     * Shares the instance lock with findClass, so no lookup runs while the dex is being swapped.
     * The cache is cleared and the old dex closed before the new one opens, and errors are printed
     * rather than rethrown.
     */
    private synchronized void loadDexFile(String dexPath, String odexPath) {
        try {
            this.loadedClasses.clear();
            this.closeDexFile();
            this.dexFile = DexFile.loadDex(dexPath, odexPath, 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private boolean isPatchValid(PatchDbHelper db, PatchInfo info, String path) {
        return PatchUtils.verify(db, PatchUtils.buildKey(info.getName(), info.getVersion()), path, info);
    }

    /**
     * Returns true when the odex verifies. It also returns true when no record exists yet, in
     * which case a first record is written if a version is known. Only a failed check against an
     * existing record returns false.
     */
    private boolean checkDexState(PatchDbHelper db, String odexName, String version) {
        String odexPath = PatchUtils.resolveOdexPath(this.context, odexName);
        boolean valid = false;
        if (PatchUtils.verify(db, odexName, odexPath, this.patchInfo)) {
            valid = true;
        } else {
            if (PatchRecordDao.find(db, odexName) == null) {
                valid = true;
                if (!TextUtils.isEmpty(this.patchVersion)) {
                    PatchRecordDao.save(db, new RecordEntry(odexName, FileDigest.compute(odexPath), this.patchInfo.getName(), this.patchInfo.getVersion(), version).withTag("useodex").serialize(), RecordKeys.keyOf(odexName));
                }
            }
        }

        return valid;
    }

    private void release() {
        this.closeDexFile();
        this.loadedClasses.clear();
    }

    private void closeDexFile() {
        if (this.dexFile != null) {
            try {
                this.dexFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    boolean isDexLoaded() {
        return this.dexFile != null;
    }

    @Override
    protected synchronized Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            if (this.dexFile == null) {
                throw new ClassNotFoundException(name);
            } else {
                Class<?> cls = this.loadedClasses.get(name);
                if (cls == null) {
                    cls = this.dexFile.loadClass(name, this);
                    this.loadedClasses.put(name, cls);
                    if (cls == null) {
                        throw new ClassNotFoundException(name);
                    }
                }

                return cls;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            throw new ClassNotFoundException(name);
        }
    }
}
