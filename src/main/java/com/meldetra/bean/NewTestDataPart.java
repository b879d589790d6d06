/*
 * Flat, serializable record of one test result, with public fields for the person's profile and
 * for measured values next to counterparts whose names end in IDEAL, HSTANDARDV and LSTANDARDV.
 * GetValByField reads any value as text by field name, by reflecting over this class's declared
 * fields. The LB getters turn kilogram fields into pounds at one decimal. Each computes from its
 * field on every call and stores nothing.
 */
package com.meldetra.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

public class NewTestDataPart implements Serializable {

	private static final long serialVersionUID = 1L;
	public String ROW_UUID;
	public String USER_UUID;
	public String MACHINE_ROW_UUID;
	public int ID;
	public String ACCOUNT;
	public String ACCMODE;
	public String FTESTDATE;
	public String FTESTNO;
	public String FNAME;
	public int FSEX;
	public String FPROFESSIONCODE;
	public String FIDCARD;
	public String FPHONE;
	public String FEMAIL;
	public String FBIRTHDAY;
	public int FAGE;
	public String FCOMPANY;
	public String FEDUCATION;
	public int FMANTYPE;
	public double FHEIGHT;
	public double FWEIGHT;
	public double FKFACTOR;
	public int FKCAL;
	public int FACTIVITYLEVEL;
	public double FENGWEIGHT;
	public double FENGHEIGHTFT;
	public double FENGHEIGHTIN;
	public int FBODYAGE;
	public double FFM;
	public double FFM_HSTANDARDV;
	public double FFM_LSTANDARDV;
	public double FTBWTESTV;
	public double FTBWIDEAL;
	public double FTBWHSTANDARDV;
	public double FTBWLSTANDARDV;
	public double FTBWEVALUATIONV;
	public double FFMI;
	public double FFMI_HSTANDARDV;
	public double FFMI_LSTANDARDV;
	public double FTBFTESTV;
	public double FTBFIDEAL;
	public double FTBFHSTANDARDV;
	public double FTBFLSTANDARDV;
	public double FTBFEVALUATIONV;
	public double FBMITESTV;
	public double FBMIIDEAL;
	public double FBMIHSTANDARDV;
	public double FBMILSTANDARDV;
	public double FBMIEVALUATIONV;
	public double FCONTROLWEIGHT;
	public double FFFM;
	public double FFFM_HSTANDARDV;
	public double FFFM_LSTANDARDV;
	public double FFFMI;
	public double FFFMI_HSTANDARDV;
	public double FFFMI_LSTANDARDV;
	public double FSM_TBF;
	public double FSM_TBF_HSTANDARDV;
	public double FSM_TBF_LSTANDARDV;
	public double FSMTESTV;
	public double FSMIDEAL;
	public double FSMHSTANDARDV;
	public double FSMLSTANDARDV;
	public double FSMEVALUATIONV;
	public double FCONTROLSM;
	public double FCONTROLTBF;
	public double FBMRTESTV;
	public double FBMRIDEAL;
	public double FBMRHSTANDARDV;
	public double FBMRLSTANDARDV;
	public double FBMREVALUATIONV;
	public double FVFITESTV;
	public double FVFIIDEAL;
	public double FVFIHSTANDARDV;
	public double FVFILSTANDARDV;
	public double FVFIEVALUATIONV;
	public double FBLANCETOTAL;
	public double FBLANCEUP;
	public double FBLANCEDOWN;
	public double FBMCTESTV;
	public double FBMCIDEAL;
	public double FBMCHSTANDARDV;
	public double FBMCLSTANDARDV;
	public double FBMCEVALUATIONV;
	public double FZHPF;
	public String FWAININFO;
	public String FSUGGESTINFO;
	public String FREMARKINFO;
	public String FNOTE;
	public String FANSWERS;
	public String FUPLOADDATE;
	public int FUPLOADTYPE;
	public double FWEIGHTHSTANDARDV;
	public double FWEIGHTLSTANDARDV;
	public double FWEIGHT_HSTANDARDV;
	public double FWEIGHT_LSTANDARDV;
	public double FIDEALWEIGHT;


	/** 按要求获取数据的字符串 */
	public String GetValByField(String fieldName) {
		Class<? extends NewTestDataPart> clazz = this.getClass(); // 获得Class对象
		try {
			Field field = clazz.getDeclaredField(fieldName);
			return field.get(this).toString();
		} catch (Exception e) {
			return "";
		}
	}
	


	/** 公制转对应的英制数据 */
	public double getFWEIGHTLB() {
        // 70 kg × 2.2046226 = 154.323582, which rounds half-up to 154.3. new BigDecimal(double)
        // takes the exact binary value of the product, so a result that prints as x.x5 can sit
        // just below it and round down. A NaN or infinite product makes the constructor throw
        // NumberFormatException.
        double value = FWEIGHT * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

	}
	/** 公制转对应的英制数据 */
	public double getFIDEALWEIGHTLB() {
        // Same conversion, applied to FIDEALWEIGHT.
        double value = FIDEALWEIGHT * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

	}
	
	/** 公制转对应的英制数据 */
	public double getFWEIGHTLSTANDARDVLB() {
        // Uses FWEIGHTLSTANDARDV, not the separate FWEIGHT_LSTANDARDV field.
        double value = FWEIGHTLSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

	}

	/** 公制转对应的英制数据 */
	public double getFWEIGHTHSTANDARDVLB() {
        // Uses FWEIGHTHSTANDARDV, not the separate FWEIGHT_HSTANDARDV field.
        double value = FWEIGHTHSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	
	/** 公制转对应的英制数据 */
	public double getFBMCTESTVLB() {
        // The FBMC getters convert the test, ideal and two standard values with the same factor
        // and one-decimal half-up rounding.
        double value = FBMCTESTV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFBMCIDEALLB() {
        double value = FBMCIDEAL * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFBMCHSTANDARDVLB() {
        double value = FBMCHSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFBMCLSTANDARDVLB() {
        double value = FBMCLSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	
	/** 公制转对应的英制数据 */
	public double getFFMLB() {

        // Converts FFM; the FFFM getters below convert the distinct FFFM fields.
        double value = FFM * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFFM_LSTANDARDVLB() {
        double value = FFM_LSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFFM_HSTANDARDVLB() {
        double value = FFM_HSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFFFMLB() {
        // FFFM and its two bounds use the same kilogram-to-pound rounding as every LB getter here.
        double value = FFFM * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFFFM_LSTANDARDVLB() {
        double value = FFFM_LSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/** 公制转对应的英制数据 */
	public double getFFFM_HSTANDARDVLB() {
        double value = FFFM_HSTANDARDV * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
		return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
