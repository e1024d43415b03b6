// Stand-in for com.huawei.hms.ml.scan.HmsScan (Huawei Scan Kit): value holder for one scanned code.
package com.huawei.hms.ml.scan;

public class HmsScan {

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
