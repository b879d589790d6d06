/*
 * A serializable data holder that pairs two string identifiers with 160 numbered int slots and
 * gives each value its own getter and setter. Nothing is computed, validated or cross-checked
 * between fields, and the accessors can be called in any order. The int slots start at 0 and the
 * strings start as null until they are set. The one method beyond the accessors returns true and
 * does not use the stored data.
 */
package com.meldetra.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no custom writeObject or readObject. Default serialization
 * therefore writes both strings and all 160 ints, because every instance field here is
 * non-transient and non-static.
 */
public class TestDataPart2 implements Serializable{
    /**
     * The value is fixed at 1, so serialized data stays readable as long as field names and types
     * stay compatible. Changing this number makes streams written earlier fail with
     * InvalidClassException when they are read back.
     */
    private static final long serialVersionUID = 1l;


    /**
     * Stays null until setUser_UUID runs. Nothing checks format, length or uniqueness, so any
     * string, including an empty one or null, is kept as given.
     */
    private String User_UUID;
    /**
     * Follows the same rules as User_UUID: it is null by default, changed only through
     * setBodyTest_UUID, and stored without checks.
     */
    private String BodyTest_UUID;

    
 	//1-10
 	private int value1 ; 	
 	/**
 	 * Every value slot is a primitive int that starts at 0. A slot that was never set and a slot
 	 * set to 0 therefore read back the same, so callers that must tell them apart have to track
 	 * that themselves.
 	 */
 	private int value2 ;
 	private int value3 ;
 	private int value4 ;
 	private int value5 ;
 	private int value6 ;
 	private int value7 ;
 	private int value8 ;
 	private int value9 ;
 	private int value10 ;

 	//11-20
 	private int value11 ;
 	/**
 	 * Default serialization matches fields by name, not by position. Moving declarations between
 	 * these blocks keeps older serialized data readable, but renaming a field makes it read back
 	 * as 0 from older data, because the stored value no longer matches any field.
 	 */
 	private int value12 ;
 	private int value13 ;
 	private int value14 ;
 	private int value15 ;
 	private int value16 ;
 	private int value17 ;
 	private int value18 ;
 	private int value19 ;
 	private int value20 ;

 	//21-30
 	private int value21 ;
 	private int value22 ;
 	private int value23 ;
 	private int value24 ;
 	private int value25 ;
 	private int value26 ;
 	private int value27 ;
 	private int value28 ;
 	private int value29 ;
 	private int value30 ;


 	//31-40
 	private int value31 ;
 	private int value32 ;
 	private int value33 ;
 	private int value34 ;
 	private int value35 ;
 	private int value36 ;
 	private int value37 ;
 	private int value38 ;
 	private int value39 ;
 	private int value40 ;


 	//41-50   	
 	private int value41 ;
 	private int value42 ;
 	private int value43 ;
 	private int value44 ;
 	private int value45 ;
 	private int value46 ;
 	private int value47 ;
 	private int value48 ;
 	private int value49 ;
 	private int value50 ;

 	//51-60   	
 	private int value51 ;
 	private int value52 ;
 	private int value53 ;
 	private int value54 ;
 	private int value55 ;
 	private int value56 ;
 	private int value57 ;
 	private int value58 ;
 	private int value59 ;
 	private int value60 ;

 	//61-70   	
 	private int value61 ;
 	private int value62 ;
 	private int value63 ;
 	private int value64 ;
 	private int value65 ;
 	private int value66 ;
 	private int value67 ;
 	private int value68 ;
 	private int value69 ;
 	private int value70 ;

 	//71-80   	
 	private int value71 ;
 	private int value72 ;
 	private int value73 ;
 	private int value74 ;
 	private int value75 ;
 	private int value76 ;
 	private int value77 ;
 	private int value78 ;
 	private int value79 ;
 	private int value80 ;

 	//81-90   	
 	private int value81 ;
 	private int value82 ;
 	private int value83 ;
 	private int value84 ;
 	private int value85 ;
 	private int value86 ;
 	private int value87 ;
 	private int value88 ;
 	private int value89 ;
 	private int value90 ;

 	//91-100   	
 	private int value91 ;
 	private int value92 ;
 	private int value93 ;
 	private int value94 ;
 	private int value95 ;
 	private int value96 ;
 	private int value97 ;
 	private int value98 ;
 	private int value99 ;
 	private int value100 ;

 	//101-110   	
 	private int value101 ;
 	private int value102 ;
 	private int value103 ;
 	private int value104 ;
 	private int value105 ;
 	private int value106 ;
 	private int value107 ;
 	private int value108 ;
 	private int value109 ;
 	private int value110 ;

 	//111-120   	
 	private int value111 ;
 	private int value112 ;
 	private int value113 ;
 	private int value114 ;
 	private int value115 ;
 	private int value116 ;
 	private int value117 ;
 	private int value118 ;
 	private int value119 ;
 	private int value120 ;

 	//121-130   	
 	private int value121 ;
 	private int value122 ;
 	private int value123 ;
 	private int value124 ;
 	private int value125 ;
 	private int value126 ;
 	private int value127 ;
 	private int value128 ;
 	private int value129 ;
 	private int value130 ;

 	//131-140   	
 	private int value131 ;
 	private int value132 ;
 	private int value133 ;
 	private int value134 ;
 	private int value135 ;
 	private int value136 ;
 	private int value137 ;
 	private int value138 ;
 	private int value139 ;
 	private int value140 ;

 	//141-150  	
 	private int value141 ;
 	private int value142 ;
 	private int value143 ;
 	private int value144 ;
 	private int value145 ;
 	private int value146 ;
 	private int value147 ;
 	private int value148 ;
 	private int value149 ;
 	private int value150 ;

 	//151-160  	
 	private int value151 ;
 	private int value152 ;
 	private int value153 ;
 	private int value154 ;
 	private int value155 ;
 	private int value156 ;
 	private int value157 ;
 	private int value158 ;
 	private int value159 ;
 	/**
 	 * This is the last slot. There is exactly one getter and one setter for each of the 160
 	 * fields, so adding a slot means adding a field plus its pair of accessors. No code in this
 	 * class loops over or indexes these numbers.
 	 */
 	private int value160 ;

    /**
     * Each getter returns the stored int unchanged and has no side effects. Getters can be called
     * any number of times and in any order, and they return 0 for a slot never set.
     */
    public int getValue1() {
		return value1;
	}
	public int getValue2() {
		return value2;
	}
	public int getValue3() {
		return value3;
	}
	public int getValue4() {
		return value4;
	}
	public int getValue5() {
		return value5;
	}
	public int getValue6() {
		return value6;
	}
	public int getValue7() {
		return value7;
	}
	public int getValue8() {
		return value8;
	}
	public int getValue9() {
		return value9;
	}
	public int getValue10() {
		return value10;
	}
	public int getValue11() {
		return value11;
	}
	public int getValue12() {
		return value12;
	}
	public int getValue13() {
		return value13;
	}
	public int getValue14() {
		return value14;
	}
	public int getValue15() {
		return value15;
	}
	public int getValue16() {
		return value16;
	}
	public int getValue17() {
		return value17;
	}
	public int getValue18() {
		return value18;
	}
	public int getValue19() {
		return value19;
	}
	public int getValue20() {
		return value20;
	}
	public int getValue21() {
		return value21;
	}
	public int getValue22() {
		return value22;
	}
	public int getValue23() {
		return value23;
	}
	public int getValue24() {
		return value24;
	}
	public int getValue25() {
		return value25;
	}
	public int getValue26() {
		return value26;
	}
	public int getValue27() {
		return value27;
	}
	public int getValue28() {
		return value28;
	}
	public int getValue29() {
		return value29;
	}
	public int getValue30() {
		return value30;
	}
	public int getValue31() {
		return value31;
	}
	public int getValue32() {
		return value32;
	}
	public int getValue33() {
		return value33;
	}
	public int getValue34() {
		return value34;
	}
	public int getValue35() {
		return value35;
	}
	public int getValue36() {
		return value36;
	}
	public int getValue37() {
		return value37;
	}
	public int getValue38() {
		return value38;
	}
	public int getValue39() {
		return value39;
	}
	public int getValue40() {
		return value40;
	}
	public int getValue41() {
		return value41;
	}
	public int getValue42() {
		return value42;
	}
	public int getValue43() {
		return value43;
	}
	public int getValue44() {
		return value44;
	}
	public int getValue45() {
		return value45;
	}
	public int getValue46() {
		return value46;
	}
	public int getValue47() {
		return value47;
	}
	public int getValue48() {
		return value48;
	}
	public int getValue49() {
		return value49;
	}
	public int getValue50() {
		return value50;
	}
	public int getValue51() {
		return value51;
	}
	public int getValue52() {
		return value52;
	}
	public int getValue53() {
		return value53;
	}
	public int getValue54() {
		return value54;
	}
	public int getValue55() {
		return value55;
	}
	public int getValue56() {
		return value56;
	}
	public int getValue57() {
		return value57;
	}
	public int getValue58() {
		return value58;
	}
	public int getValue59() {
		return value59;
	}
	public int getValue60() {
		return value60;
	}
	public int getValue61() {
		return value61;
	}
	public int getValue62() {
		return value62;
	}
	public int getValue63() {
		return value63;
	}
	public int getValue64() {
		return value64;
	}
	public int getValue65() {
		return value65;
	}
	public int getValue66() {
		return value66;
	}
	public int getValue67() {
		return value67;
	}
	public int getValue68() {
		return value68;
	}
	public int getValue69() {
		return value69;
	}
	public int getValue70() {
		return value70;
	}
	public int getValue71() {
		return value71;
	}
	public int getValue72() {
		return value72;
	}
	public int getValue73() {
		return value73;
	}
	public int getValue74() {
		return value74;
	}
	public int getValue75() {
		return value75;
	}
	public int getValue76() {
		return value76;
	}
	public int getValue77() {
		return value77;
	}
	public int getValue78() {
		return value78;
	}
	public int getValue79() {
		return value79;
	}
	public int getValue80() {
		return value80;
	}
	public int getValue81() {
		return value81;
	}
	public int getValue82() {
		return value82;
	}
	public int getValue83() {
		return value83;
	}
	public int getValue84() {
		return value84;
	}
	public int getValue85() {
		return value85;
	}
	public int getValue86() {
		return value86;
	}
	public int getValue87() {
		return value87;
	}
	public int getValue88() {
		return value88;
	}
	public int getValue89() {
		return value89;
	}
	public int getValue90() {
		return value90;
	}
	public int getValue91() {
		return value91;
	}
	public int getValue92() {
		return value92;
	}
	public int getValue93() {
		return value93;
	}
	public int getValue94() {
		return value94;
	}
	public int getValue95() {
		return value95;
	}
	public int getValue96() {
		return value96;
	}
	public int getValue97() {
		return value97;
	}
	public int getValue98() {
		return value98;
	}
	public int getValue99() {
		return value99;
	}
	public int getValue100() {
		return value100;
	}
	public int getValue101() {
		return value101;
	}
	public int getValue102() {
		return value102;
	}
	public int getValue103() {
		return value103;
	}
	public int getValue104() {
		return value104;
	}
	public int getValue105() {
		return value105;
	}
	public int getValue106() {
		return value106;
	}
	public int getValue107() {
		return value107;
	}
	public int getValue108() {
		return value108;
	}
	public int getValue109() {
		return value109;
	}
	public int getValue110() {
		return value110;
	}
	public int getValue111() {
		return value111;
	}
	public int getValue112() {
		return value112;
	}
	public int getValue113() {
		return value113;
	}
	public int getValue114() {
		return value114;
	}
	public int getValue115() {
		return value115;
	}
	public int getValue116() {
		return value116;
	}
	public int getValue117() {
		return value117;
	}
	public int getValue118() {
		return value118;
	}
	public int getValue119() {
		return value119;
	}
	public int getValue120() {
		return value120;
	}
	public int getValue121() {
		return value121;
	}
	public int getValue122() {
		return value122;
	}
	public int getValue123() {
		return value123;
	}
	public int getValue124() {
		return value124;
	}
	public int getValue125() {
		return value125;
	}
	public int getValue126() {
		return value126;
	}
	public int getValue127() {
		return value127;
	}
	public int getValue128() {
		return value128;
	}
	public int getValue129() {
		return value129;
	}
	public int getValue130() {
		return value130;
	}
	public int getValue131() {
		return value131;
	}
	public int getValue132() {
		return value132;
	}
	public int getValue133() {
		return value133;
	}
	public int getValue134() {
		return value134;
	}
	public int getValue135() {
		return value135;
	}
	public int getValue136() {
		return value136;
	}
	public int getValue137() {
		return value137;
	}
	public int getValue138() {
		return value138;
	}
	public int getValue139() {
		return value139;
	}
	public int getValue140() {
		return value140;
	}
	public int getValue141() {
		return value141;
	}
	public int getValue142() {
		return value142;
	}
	public int getValue143() {
		return value143;
	}
	public int getValue144() {
		return value144;
	}
	public int getValue145() {
		return value145;
	}
	public int getValue146() {
		return value146;
	}
	public int getValue147() {
		return value147;
	}
	public int getValue148() {
		return value148;
	}
	public int getValue149() {
		return value149;
	}
	public int getValue150() {
		return value150;
	}
	public int getValue151() {
		return value151;
	}
	public int getValue152() {
		return value152;
	}
	public int getValue153() {
		return value153;
	}
	public int getValue154() {
		return value154;
	}
	public int getValue155() {
		return value155;
	}
	public int getValue156() {
		return value156;
	}
	public int getValue157() {
		return value157;
	}
	public int getValue158() {
		return value158;
	}
	public int getValue159() {
		return value159;
	}
	public int getValue160() {
		return value160;
	}
	/**
	 * Each setter overwrites only its own slot with whatever int it receives, including negative
	 * values. A later call replaces the earlier value, and no setter touches any other field.
	 */
	public void setValue1(int value1) {
		this.value1 = value1;
	}
	public void setValue2(int value2) {
		this.value2 = value2;
	}
	public void setValue3(int value3) {
		this.value3 = value3;
	}
	public void setValue4(int value4) {
		this.value4 = value4;
	}
	public void setValue5(int value5) {
		this.value5 = value5;
	}
	public void setValue6(int value6) {
		this.value6 = value6;
	}
	public void setValue7(int value7) {
		this.value7 = value7;
	}
	public void setValue8(int value8) {
		this.value8 = value8;
	}
	public void setValue9(int value9) {
		this.value9 = value9;
	}
	public void setValue10(int value10) {
		this.value10 = value10;
	}
	public void setValue11(int value11) {
		this.value11 = value11;
	}
	public void setValue12(int value12) {
		this.value12 = value12;
	}
	public void setValue13(int value13) {
		this.value13 = value13;
	}
	public void setValue14(int value14) {
		this.value14 = value14;
	}
	public void setValue15(int value15) {
		this.value15 = value15;
	}
	public void setValue16(int value16) {
		this.value16 = value16;
	}
	public void setValue17(int value17) {
		this.value17 = value17;
	}
	public void setValue18(int value18) {
		this.value18 = value18;
	}
	public void setValue19(int value19) {
		this.value19 = value19;
	}
	public void setValue20(int value20) {
		this.value20 = value20;
	}
	public void setValue21(int value21) {
		this.value21 = value21;
	}
	public void setValue22(int value22) {
		this.value22 = value22;
	}
	public void setValue23(int value23) {
		this.value23 = value23;
	}
	public void setValue24(int value24) {
		this.value24 = value24;
	}
	public void setValue25(int value25) {
		this.value25 = value25;
	}
	public void setValue26(int value26) {
		this.value26 = value26;
	}
	public void setValue27(int value27) {
		this.value27 = value27;
	}
	public void setValue28(int value28) {
		this.value28 = value28;
	}
	public void setValue29(int value29) {
		this.value29 = value29;
	}
	public void setValue30(int value30) {
		this.value30 = value30;
	}
	public void setValue31(int value31) {
		this.value31 = value31;
	}
	public void setValue32(int value32) {
		this.value32 = value32;
	}
	public void setValue33(int value33) {
		this.value33 = value33;
	}
	public void setValue34(int value34) {
		this.value34 = value34;
	}
	public void setValue35(int value35) {
		this.value35 = value35;
	}
	public void setValue36(int value36) {
		this.value36 = value36;
	}
	public void setValue37(int value37) {
		this.value37 = value37;
	}
	public void setValue38(int value38) {
		this.value38 = value38;
	}
	public void setValue39(int value39) {
		this.value39 = value39;
	}
	public void setValue40(int value40) {
		this.value40 = value40;
	}
	public void setValue41(int value41) {
		this.value41 = value41;
	}
	public void setValue42(int value42) {
		this.value42 = value42;
	}
	public void setValue43(int value43) {
		this.value43 = value43;
	}
	public void setValue44(int value44) {
		this.value44 = value44;
	}
	public void setValue45(int value45) {
		this.value45 = value45;
	}
	public void setValue46(int value46) {
		this.value46 = value46;
	}
	public void setValue47(int value47) {
		this.value47 = value47;
	}
	public void setValue48(int value48) {
		this.value48 = value48;
	}
	public void setValue49(int value49) {
		this.value49 = value49;
	}
	public void setValue50(int value50) {
		this.value50 = value50;
	}
	public void setValue51(int value51) {
		this.value51 = value51;
	}
	public void setValue52(int value52) {
		this.value52 = value52;
	}
	public void setValue53(int value53) {
		this.value53 = value53;
	}
	public void setValue54(int value54) {
		this.value54 = value54;
	}
	public void setValue55(int value55) {
		this.value55 = value55;
	}
	public void setValue56(int value56) {
		this.value56 = value56;
	}
	public void setValue57(int value57) {
		this.value57 = value57;
	}
	public void setValue58(int value58) {
		this.value58 = value58;
	}
	public void setValue59(int value59) {
		this.value59 = value59;
	}
	public void setValue60(int value60) {
		this.value60 = value60;
	}
	public void setValue61(int value61) {
		this.value61 = value61;
	}
	public void setValue62(int value62) {
		this.value62 = value62;
	}
	public void setValue63(int value63) {
		this.value63 = value63;
	}
	public void setValue64(int value64) {
		this.value64 = value64;
	}
	public void setValue65(int value65) {
		this.value65 = value65;
	}
	public void setValue66(int value66) {
		this.value66 = value66;
	}
	public void setValue67(int value67) {
		this.value67 = value67;
	}
	public void setValue68(int value68) {
		this.value68 = value68;
	}
	public void setValue69(int value69) {
		this.value69 = value69;
	}
	public void setValue70(int value70) {
		this.value70 = value70;
	}
	public void setValue71(int value71) {
		this.value71 = value71;
	}
	public void setValue72(int value72) {
		this.value72 = value72;
	}
	public void setValue73(int value73) {
		this.value73 = value73;
	}
	public void setValue74(int value74) {
		this.value74 = value74;
	}
	public void setValue75(int value75) {
		this.value75 = value75;
	}
	public void setValue76(int value76) {
		this.value76 = value76;
	}
	public void setValue77(int value77) {
		this.value77 = value77;
	}
	public void setValue78(int value78) {
		this.value78 = value78;
	}
	public void setValue79(int value79) {
		this.value79 = value79;
	}
	public void setValue80(int value80) {
		this.value80 = value80;
	}
	public void setValue81(int value81) {
		this.value81 = value81;
	}
	public void setValue82(int value82) {
		this.value82 = value82;
	}
	public void setValue83(int value83) {
		this.value83 = value83;
	}
	public void setValue84(int value84) {
		this.value84 = value84;
	}
	public void setValue85(int value85) {
		this.value85 = value85;
	}
	public void setValue86(int value86) {
		this.value86 = value86;
	}
	public void setValue87(int value87) {
		this.value87 = value87;
	}
	public void setValue88(int value88) {
		this.value88 = value88;
	}
	public void setValue89(int value89) {
		this.value89 = value89;
	}
	public void setValue90(int value90) {
		this.value90 = value90;
	}
	public void setValue91(int value91) {
		this.value91 = value91;
	}
	public void setValue92(int value92) {
		this.value92 = value92;
	}
	public void setValue93(int value93) {
		this.value93 = value93;
	}
	public void setValue94(int value94) {
		this.value94 = value94;
	}
	public void setValue95(int value95) {
		this.value95 = value95;
	}
	public void setValue96(int value96) {
		this.value96 = value96;
	}
	public void setValue97(int value97) {
		this.value97 = value97;
	}
	public void setValue98(int value98) {
		this.value98 = value98;
	}
	public void setValue99(int value99) {
		this.value99 = value99;
	}
	public void setValue100(int value100) {
		this.value100 = value100;
	}
	public void setValue101(int value101) {
		this.value101 = value101;
	}
	public void setValue102(int value102) {
		this.value102 = value102;
	}
	public void setValue103(int value103) {
		this.value103 = value103;
	}
	public void setValue104(int value104) {
		this.value104 = value104;
	}
	public void setValue105(int value105) {
		this.value105 = value105;
	}
	public void setValue106(int value106) {
		this.value106 = value106;
	}
	public void setValue107(int value107) {
		this.value107 = value107;
	}
	public void setValue108(int value108) {
		this.value108 = value108;
	}
	public void setValue109(int value109) {
		this.value109 = value109;
	}
	public void setValue110(int value110) {
		this.value110 = value110;
	}
	public void setValue111(int value111) {
		this.value111 = value111;
	}
	public void setValue112(int value112) {
		this.value112 = value112;
	}
	public void setValue113(int value113) {
		this.value113 = value113;
	}
	public void setValue114(int value114) {
		this.value114 = value114;
	}
	public void setValue115(int value115) {
		this.value115 = value115;
	}
	public void setValue116(int value116) {
		this.value116 = value116;
	}
	public void setValue117(int value117) {
		this.value117 = value117;
	}
	public void setValue118(int value118) {
		this.value118 = value118;
	}
	public void setValue119(int value119) {
		this.value119 = value119;
	}
	public void setValue120(int value120) {
		this.value120 = value120;
	}
	public void setValue121(int value121) {
		this.value121 = value121;
	}
	public void setValue122(int value122) {
		this.value122 = value122;
	}
	public void setValue123(int value123) {
		this.value123 = value123;
	}
	public void setValue124(int value124) {
		this.value124 = value124;
	}
	public void setValue125(int value125) {
		this.value125 = value125;
	}
	public void setValue126(int value126) {
		this.value126 = value126;
	}
	public void setValue127(int value127) {
		this.value127 = value127;
	}
	public void setValue128(int value128) {
		this.value128 = value128;
	}
	public void setValue129(int value129) {
		this.value129 = value129;
	}
	public void setValue130(int value130) {
		this.value130 = value130;
	}
	public void setValue131(int value131) {
		this.value131 = value131;
	}
	public void setValue132(int value132) {
		this.value132 = value132;
	}
	public void setValue133(int value133) {
		this.value133 = value133;
	}
	public void setValue134(int value134) {
		this.value134 = value134;
	}
	public void setValue135(int value135) {
		this.value135 = value135;
	}
	public void setValue136(int value136) {
		this.value136 = value136;
	}
	public void setValue137(int value137) {
		this.value137 = value137;
	}
	public void setValue138(int value138) {
		this.value138 = value138;
	}
	public void setValue139(int value139) {
		this.value139 = value139;
	}
	public void setValue140(int value140) {
		this.value140 = value140;
	}
	public void setValue141(int value141) {
		this.value141 = value141;
	}
	public void setValue142(int value142) {
		this.value142 = value142;
	}
	public void setValue143(int value143) {
		this.value143 = value143;
	}
	public void setValue144(int value144) {
		this.value144 = value144;
	}
	public void setValue145(int value145) {
		this.value145 = value145;
	}
	public void setValue146(int value146) {
		this.value146 = value146;
	}
	public void setValue147(int value147) {
		this.value147 = value147;
	}
	public void setValue148(int value148) {
		this.value148 = value148;
	}
	public void setValue149(int value149) {
		this.value149 = value149;
	}
	public void setValue150(int value150) {
		this.value150 = value150;
	}
	public void setValue151(int value151) {
		this.value151 = value151;
	}
	public void setValue152(int value152) {
		this.value152 = value152;
	}
	public void setValue153(int value153) {
		this.value153 = value153;
	}
	public void setValue154(int value154) {
		this.value154 = value154;
	}
	public void setValue155(int value155) {
		this.value155 = value155;
	}
	public void setValue156(int value156) {
		this.value156 = value156;
	}
	public void setValue157(int value157) {
		this.value157 = value157;
	}
	public void setValue158(int value158) {
		this.value158 = value158;
	}
	public void setValue159(int value159) {
		this.value159 = value159;
	}
	/**
	 * All fields are plain, non-volatile and unsynchronized. If one thread writes an instance and
	 * another reads it, the reader needs outside synchronization to be sure of seeing the writes.
	 */
	public void setValue160(int value160) {
		this.value160 = value160;
	}
	/**
	 * Returns the reference stored by the last setUser_UUID call, or null if that setter was never
	 * called.
	 */
	public String getUser_UUID() {
		return User_UUID;
	}

	/**
	 * Returns the reference stored by the last setBodyTest_UUID call, or null if none was made.
	 */
	public String getBodyTest_UUID() {
		return BodyTest_UUID;
	}

	/**
	 * The parameter differs from the field only by the case of its first letter. Java names are
	 * case-sensitive, so the bare assignment writes the field. Renaming the parameter to User_UUID
	 * would turn this into a self-assignment that leaves the field unchanged.
	 */
	public void setUser_UUID(String user_UUID) {
		User_UUID = user_UUID;
	}

	/**
	 * Relies on the same case difference as setUser_UUID. The string is stored exactly as passed,
	 * and null and empty values are accepted.
	 */
	public void setBodyTest_UUID(String bodyTest_UUID) {
		BodyTest_UUID = bodyTest_UUID;
	}

	/**
	 * Returns true whatever the object holds, reading no field and changing none. Code that
	 * branches on this result always takes the true path.
	 */
	public boolean GetTestDataPart2_fromLocalDB(){
		return true;

	}
}
