package com.velritia.microstore.model2;

import java.util.HashMap;
import java.util.Map;

/**
 * A lazily created singleton holding three integer-keyed maps. Each map is built on first request
 * and then shared.
 */
public class CodeMessageCache {
    private static CodeMessageCache instance;

    private Map<Integer, String> codeMap;
    private Map<Integer, String> errorMap;
    private Map<Integer, String> resultMap;

    private CodeMessageCache() {
    }

    public static CodeMessageCache getInstance() {
        if (instance == null) {
            instance = new CodeMessageCache();
        }
        return instance;
    }

    public Map<Integer, String> getCodeMap() {
        if (codeMap == null) {
            codeMap = new HashMap<Integer, String>();
            // Code -1 is seeded with null, so containsKey(-1) is true while get(-1) returns null.
            codeMap.put(-1, null);
        }
        return codeMap;
    }

    public Map<Integer, String> getErrorMap() {
        if (errorMap == null) {
            errorMap = new HashMap<Integer, String>();
            errorMap.put(-1, null);
        }
        return errorMap;
    }

    public Map<Integer, String> getResultMap() {
        if (resultMap == null) {
            resultMap = new HashMap<Integer, String>();
        }
        return resultMap;
    }
}
