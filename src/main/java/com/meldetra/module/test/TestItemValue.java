/*
 * Plain holder for one body test's measurements with no logic: identifiers, sex, age, height,
 * weight and the seven test-item values.
 */
package com.meldetra.module.test;

class TestItemValue {
    public String BodyTest_UUID;
    public String FSex;
    public int FAge;
    public double FHeight;
    public double FWeight;
    public double FBMI;
    public double FTBF;
    public double FTBW;
    public double FVFI;
    public double FSM;
    public double FBMC;
    public double FBMR;
    public String User_UUID;
}
