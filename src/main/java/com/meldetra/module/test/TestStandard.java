/*
 * Maps five rating levels, Low to High, to integer codes spaced by 3 from 0 to 12.
 */
package com.meldetra.module.test;

enum TestStandard {
    Low(0),
    LowSide(3),
    Standard(6),
    HighSide(9),
    High(12);

    private int value = 0;

    TestStandard(int value) {
        this.value = value;
    }

    public int GetValue() {
        return value;
    }
}
