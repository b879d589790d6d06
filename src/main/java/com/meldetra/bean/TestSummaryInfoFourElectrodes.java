/*
 * Holds one summary row for the four-electrode record as plain mutable fields with getters and
 * setters. The fields can be set in any order and hold 0, 0.0 or null until assigned. Compared
 * with TestSummaryInfo, it uses a String ID and has no ROWID, FENGHEIGHTIN or FSMTESTV. It adds
 * physicalAge, impedance, heartRate, muscleMass and protein. getFWEIGHTLB is the only derived
 * value, computed from FWEIGHT each time it is called.
 */
package com.meldetra.bean;

public class TestSummaryInfoFourElectrodes {


    /**
     * Identifier held as a String, unlike the int ID of TestSummaryInfo, so values copied between
     * the two types need a conversion.
     */
    private String ID;
    private String FNAME;
    private String FTESTDATE;
    private double FWEIGHT;
    private double FENGWEIGHT;
    private double FHEIGHT;
    private double FENGHEIGHTFT;
    private double FTBFTESTV;
    private double FVFITESTV;
    private double FBMITESTV;
    private double FTBWTESTV;
    private double FBMRTESTV;
    private double FBMCTESTV;
    private String DEVIVETYPE;
    /**
     * These readings are int, so a fractional value must be cast at the call site before
     * assignment, and the cast truncates: (int) 512.8 becomes 512.
     */
    private int physicalAge;
    private int impedance;
    private int heartRate;



    private double muscleMass;

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    /**
     * protein is declared after its accessors. Java allows members in any order, so its position
     * has no effect on behaviour.
     */
    private double protein;




    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFNAME() {
        return FNAME;
    }

    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }

    public String getFTESTDATE() {
        return FTESTDATE;
    }

    public void setFTESTDATE(String FTESTDATE) {
        this.FTESTDATE = FTESTDATE;
    }

    public double getFWEIGHT() {
        return FWEIGHT;
    }

    /**
     * Multiplies FWEIGHT by 2.2046226 without rounding, so 50 gives 110.23113. It ignores
     * FENGWEIGHT, so the two weights can disagree.
     */
    public double getFWEIGHTLB() {
        return FWEIGHT * 2.2046226;
    }

    public void setFWEIGHT(double FWEIGHT) {
        this.FWEIGHT = FWEIGHT;
    }

    public double getFENGWEIGHT() {
        return FENGWEIGHT;
    }

    public void setFENGWEIGHT(double FENGWEIGHT) {
        this.FENGWEIGHT = FENGWEIGHT;
    }

    public double getFHEIGHT() {
        return FHEIGHT;
    }

    public void setFHEIGHT(double FHEIGHT) {
        this.FHEIGHT = FHEIGHT;
    }

    public double getFENGHEIGHTFT() {
        return FENGHEIGHTFT;
    }

    public void setFENGHEIGHTFT(double FENGHEIGHTFT) {
        this.FENGHEIGHTFT = FENGHEIGHTFT;
    }

    public double getFTBFTESTV() {
        return FTBFTESTV;
    }

    public void setFTBFTESTV(double tbfTestV) {
        this.FTBFTESTV = tbfTestV;
    }

    public double getFVFITESTV() {
        return FVFITESTV;
    }

    public void setFVFITESTV(double vfiTestV) {
        this.FVFITESTV = vfiTestV;
    }

    public double getFBMITESTV() {
        return FBMITESTV;
    }

    public void setFBMITESTV(double bmiTestV) {
        this.FBMITESTV = bmiTestV;
    }

    public double getFTBWTESTV() {
        return FTBWTESTV;
    }

    public void setFTBWTESTV(double tbwTestV) {
        this.FTBWTESTV = tbwTestV;
    }

    public double getFBMRTESTV() {
        return FBMRTESTV;
    }

    public void setFBMRTESTV(double bmrTestV) {
        this.FBMRTESTV = bmrTestV;
    }

    public double getFBMCTESTV() {
        return FBMCTESTV;
    }

    public void setFBMCTESTV(double bmcTestV) {
        this.FBMCTESTV = bmcTestV;
    }

    public String getDEVIVETYPE() {
        return DEVIVETYPE;
    }

    public void setDEVIVETYPE(String DEVIVETYPE) {
        this.DEVIVETYPE = DEVIVETYPE;
    }

    public int getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(int physicalAge) {
        this.physicalAge = physicalAge;
    }

    public int getImpedance() {
        return impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }



}
