/*
 * Maps each body-composition test item to a fixed integer code, from 5 for BMI up to 11 for SM.
 */
package com.meldetra.module.test;

enum TestItemType {
    BMI(5),
    TBF(6),
    TBW(7),
    VFI(8),
    BMR(9),
    BMC(10),
    SM(11);

    private int value = 0;

    TestItemType(int value) {
        this.value = value;
    }

    public int GetValue() {
        return value;
    }
}
