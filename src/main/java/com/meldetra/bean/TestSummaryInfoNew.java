/*
 * Holds one summary row with the same fields as TestSummaryInfo, except that the identifier is a
 * String ID and there is no ROWID. It is plain mutable state, set field by field in any order.
 * Each getter returns the stored value, except getFWEIGHTLB, which derives pounds from FWEIGHT on
 * every call. No setter validates input or links one field to another.
 */
package com.meldetra.bean;

public class TestSummaryInfoNew {


    /**
     * String identifier that stays null until setID runs, where TestSummaryInfo's int ID defaults
     * to 0.
     */
    private String ID;
    private String FNAME;
    private String FTESTDATE;
    private double FWEIGHT;
    /**
     * FWEIGHT is the only weight that getFWEIGHTLB reads; FENGWEIGHT is returned exactly as it was
     * set.
     */
    private double FENGWEIGHT;
    private double FHEIGHT;
    /**
     * Feet and inches are kept in two independent fields, and nothing here derives either one from
     * the other or from FHEIGHT.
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
     * Unrounded conversion: FWEIGHT 70 gives 154.323582, whereas the upload beans round the same
     * product to one decimal, giving 154.3.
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
