/*
 * Holds one summary row as plain mutable state: every field starts at Java's default (0, 0.0 or
 * null) until its setter runs. Each getter returns the stored value unchanged, except
 * getFWEIGHTLB, which derives pounds from FWEIGHT on each call. Nothing checks ranges or keeps
 * fields consistent with each other, so callers can fill it field by field in any order.
 */
package com.meldetra.bean;

public class TestSummaryInfo {

    /**
     * Numeric identifier kept apart from the String ROWID; the two are set and read independently,
     * and nothing here ties one to the other.
     */
    private int ID;

    public String getROWID() {
        return ROWID;
    }

    public void setROWID(String ROWID) {
        this.ROWID = ROWID;
    }

    private String ROWID;
    private  String FNAME;
    private String FTESTDATE;
    private double FWEIGHT;
    /**
     * FENGWEIGHT is stored as given. getFWEIGHTLB does not read it, so it can disagree with the
     * converted FWEIGHT if callers set both.
     */
    private double FENGWEIGHT;
    private double FHEIGHT;
    /**
     * FENGHEIGHTFT and FENGHEIGHTIN are two independent values; no code here splits FHEIGHT into
     * them or combines them back.
     */
    private double FENGHEIGHTFT;
    private double FENGHEIGHTIN;
    private double FTBFTESTV;
    private double FVFITESTV;
    private double FBMITESTV;
    private double FTBWTESTV;
    private double FBMRTESTV;
    private double FBMCTESTV;
    private double FSMTESTV;
    private String DEVIVETYPE;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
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
     * Multiplies FWEIGHT by 2.2046226 with no rounding, so 70 gives 154.323582. It is recomputed
     * from FWEIGHT on every call rather than stored.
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

    public double getFENGHEIGHTIN() {
        return FENGHEIGHTIN;
    }

    public void setFENGHEIGHTIN(double FENGHEIGHTIN) {
        this.FENGHEIGHTIN = FENGHEIGHTIN;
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

    public double getFSMTESTV() {
        return FSMTESTV;
    }

    public void setFSMTESTV(double smTestV) {
        this.FSMTESTV = smTestV;
    }

    public String getDEVIVETYPE() {
        return DEVIVETYPE;
    }

    public void setDEVIVETYPE(String DEVIVETYPE) {
        this.DEVIVETYPE = DEVIVETYPE;
    }
}
