/*
 * Decodes measurement data from raw byte packets, digit strings and JSON text into result beans,
 * int arrays and string arrays. Byte packets are read two bytes at a time through getShort as
 * big-endian unsigned values, and the results are scaled by 10 or 1000 into the bean's fields.
 * AnalysisImpedance fills a 32-slot int array, and setTestDataPart2Value copies slots 1 to 31 of
 * that array into one of five runs of 31 values on a TestDataPart2. The four-electrode path reads
 * a JSON string instead of bytes. All methods are static and the class keeps no fields, so calls
 * share no state.
 */
package com.meldetra.module.test;

import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.TestDataPart2;
import com.meldetra.util.BodyAgeScore;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResolveMachineData {

    /** 解析数据编码 */
    public static boolean DisaggregatedData(String sourceStr,String[] destStr){
        // Needs at least 384 characters and cuts the first 384 into six 64-character pieces in
        // destStr[0] to destStr[5], so destStr must have at least six slots and characters past
        // 384 are ignored. On a shorter string destStr is left untouched and false is returned.
        if(sourceStr.length() >= 96*4) {
            destStr[0] = sourceStr.substring(0, 64);
            destStr[1] = sourceStr.substring(64, 128);
            destStr[2] = sourceStr.substring(128, 192);
            destStr[3] = sourceStr.substring(192, 256);
            destStr[4] = sourceStr.substring(256, 320);
            destStr[5] = sourceStr.substring(320, 384);
            return true;
        }
        else
            return false;
    }

    /** 解析设备信息 */
    public static String[] analysisDeviceInfo(byte[] deviceInfo) {
        /**
         * 返回设备信息，顺序为时间\设备号\固件\硬件\版本号
         */
        String[] info = {"", "", "", "", ""};
        // Each block below runs only when the array is long enough for its bytes, so a short array
        // fills the leading slots and leaves the later ones as empty strings; a null array returns
        // all five slots empty.
        if (deviceInfo != null) {
            if (deviceInfo.length >= 6) {
                String year;
                String month;
                String day;
                String hh;
                String mm;
                try {
                    // Java bytes are signed, so the year is 1900 plus a value from -128 to 127.
                    // Month, day, hour and minute are printed as plain numbers without zero
                    // padding, so a 5 shows as "5", not "05".
                    year = String.valueOf(1900 + deviceInfo[0]);
                    month = String.valueOf(deviceInfo[1]);
                    day = String.valueOf(deviceInfo[2]);
                    hh = String.valueOf(deviceInfo[3]);
                    mm = String.valueOf(deviceInfo[4]);
                } catch (Exception e) {
                    e.printStackTrace();
                    year = "";
                    month = "";
                    day = "";
                    hh = "";
                    mm = "";
                }
                // Joins the five parts as year-month-day hour:minute, each part as its number with
                // no padding.
                String time = String.format("%s-%s-%s %s:%s", year, month, day, hh, mm);
                info[0] = time;//时间
            }

            if (deviceInfo.length >= 10) {
                // Bytes 6 to 9 form the device number as a big-endian int; if byte 6 is 0x80 or
                // above, bit 31 is set and the number comes out negative.
                byte[] bytes = {deviceInfo[6], deviceInfo[7], deviceInfo[8], deviceInfo[9]};
                info[1] = String.valueOf(byte2Integer(bytes));//设备号
            }
            if (deviceInfo.length >= 20) {
                String pc_model = "";
                for (int i = 0; i < 10; i++) {
                    // Bytes 10 to 19 are turned into characters one byte each, with values 0 to
                    // 255; any byte equal to 0xFF is skipped, so 0xFF bytes after the text add
                    // nothing to the string.
                    char c = (char) byte2Integer(new byte[]{deviceInfo[i + 10]});
                    if (c != 255) {
                        pc_model += String.valueOf(c);
                    }
                }
                info[2] = pc_model;//固件
            }

            if (deviceInfo.length >= 28) {
                String ble_model = "";
                for (int i = 0; i < 8; i++) {
                    // Same one-byte-per-character rule, applied to bytes 20 to 27.
                    char c = (char) byte2Integer(new byte[]{deviceInfo[i + 20]});
                    if (c != 255) {
                        ble_model += String.valueOf(c);
                    }
                }
                info[3] = ble_model;//硬件
            }

            if (deviceInfo.length >= 40) {
                String pc_version = "";
                for (int i = 0; i < 12; i++) {
                    // Same rule again for bytes 28 to 39, the last block read, which needs 40
                    // bytes.
                    char c = (char) byte2Integer(new byte[]{deviceInfo[i + 28]});
                    if (c != 255) {
                        pc_version += String.valueOf(c);
                    }
                }
                info[4] = pc_version;//蓝牙版本号
            }
        }
        // The result always has five entries and is never null; slots whose block was too short
        // for the array stay "".
        return info;
    }

    /**
     * 阻抗解析
     * @param info 原始数据
     * @param data 解析好的阻抗数据
     * @return 数据是否合法
     */
    public static boolean AnalysisImpedance(byte[] info,int data[]) {
        boolean recorder_result = true;
        //保证整个数据包的长度，至少得完全包含一条记录
        if (info.length >= 55 + 9) {
            data[0] = 0;
            // Reads 31 big-endian pairs from offsets 2-3 through 62-63 into data[i / 2], so offset
            // 2 goes to data[1] and offset 62 to data[31]. Bytes 0 and 1 are not read and data[0]
            // is fixed at 0. Slots 1 to 31 are exactly the ones setTestDataPart2Value copies.
            for (int i = 2; i < 64; i += 2){
                data[i / 2] = getShort(info, i);
            }
            return recorder_result;
        } else {
            return false;
        }
    }
    /**测试数据解析*/
    public static boolean NewAnalyticalTestData(byte[] info, NewTestDataPartNew newTestDataPart) {
        boolean recorder_result = false;
        //保证整个数据包的长度，至少得完全包含一条记录
        if (info!=null &&info.length >= 55 + 8) {
            recorder_result = true;

            // 解析并保存
            newTestDataPart.bodyFatRate = getShort(info, 14) / 10.0;// 体脂率
            // Each value is an unsigned big-endian pair divided by 10.0; for example, bytes 0x01,
            // 0xF4 give 500 and so 50.0. Basic metabolism below is the only one of these stored
            // unscaled.
            newTestDataPart.bodyWaterRate = getShort(info, 16) / 10.0;// 身体水分
            newTestDataPart.skeletalMuscleRate = getShort(info, 18) / 10.0;// 骨骼肌率=
            newTestDataPart.visceralFatIdx = getShort(info, 20) / 10.0;// 内脏脂肪指标
            newTestDataPart.bodyBuildIdx = getShort(info, 22) / 10.0;// 体态指标
            newTestDataPart.basicMetabolism = getShort(info, 24);// 基础代谢
            newTestDataPart.boneMineralContent = getShort(info, 26) / 10.0;// 骨矿量
            newTestDataPart.weightKg = getShort(info, 28) / 10.0;// 体重
            newTestDataPart.grade = getShort(info, 32) / 10.0;// 得分
            // Both operands are int, so this is integer division: a raw 255 becomes 25 and the
            // remainder is dropped.
            newTestDataPart.physicalAge = getShort(info, 34) / 10;//实际年龄
            // These three pairs start at the odd offsets 57, 59 and 61 and are divided by 1000;
            // for example, a raw 875 gives 0.875.
            newTestDataPart.upperBalanceRatio = getShort(info, 57) / 1e3;//上下肢平衡度   比率
            newTestDataPart.bodyBalanceRatio = getShort(info, 59) / 1e3;// 左右平衡度
            newTestDataPart.lowerBalanceRatio = getShort(info, 61) / 1e3;// 上下肢平衡得分
        }

        return recorder_result;
    }


    /**计算得分并按照功能二存储*/
    public static boolean NewAnalyticalTestDataTwo(byte[] info, NewTestDataPartNew newTestDataPart, String sex, int heightX10, int age) {
        boolean recorder_result = true;
        // Holds seven indicators in the device's raw integer units, the form the scorer takes.
        int data[]=new int [7];
        BodyAgeScore bas=new BodyAgeScore();
        //保证整个数据包的长度，至少得完全包含一条记录
        if (info!=null&&info.length >= 55 + 8) {
            recorder_result = true;
            // 解析并保存
            newTestDataPart.bodyFatRate = getShort(info, 14) / 10.0;// 体脂率
            newTestDataPart.bodyWaterRate = getShort(info, 16) / 10.0;// 身体水分
            newTestDataPart.skeletalMuscleRate = getShort(info, 18) / 10.0;// 骨骼肌率=
            newTestDataPart.visceralFatIdx = getShort(info, 20) / 10.0;// 内脏脂肪指标
            newTestDataPart.bodyBuildIdx = getShort(info, 22) / 10.0;// 体态指标
            newTestDataPart.basicMetabolism = getShort(info, 24);// 基础代谢
            newTestDataPart.boneMineralContent = getShort(info, 26) / 10.0;// 骨矿量
            newTestDataPart.weightKg = getShort(info, 28) / 10.0;// 体重
            // This device grade is overwritten below by the score computed from the seven
            // indicators.
            newTestDataPart.grade = getShort(info, 32) / 10.0;// 得分
            //选取7个评分指标后计算总得分
            data[0]=(int) (newTestDataPart.bodyFatRate*10);// 体脂率
            data[1]=(int) (newTestDataPart.bodyWaterRate*10);// 身体水分
            data[2]=(int) (newTestDataPart.skeletalMuscleRate*10);// 骨骼肌率=
            data[3]=(int) (newTestDataPart.visceralFatIdx*10);// 内脏脂肪指标
            data[4]=(int) (newTestDataPart.bodyBuildIdx*10);// 体态指标
            data[5]=(int) (newTestDataPart.basicMetabolism);// 基础代谢
            data[6]=(int) (newTestDataPart.boneMineralContent*10);// 骨矿量
            // Weight is passed times 10 as an int (65.0 becomes 650), together with the height
            // argument as given, sex and age. The returned score replaces the grade read from the
            // packet.
            newTestDataPart.grade = bas.Score(data,(int) (newTestDataPart.weightKg*10),heightX10,sex,age);
            // The fields after the score are decoded exactly as in NewAnalyticalTestData,
            // including the integer division for age.
            newTestDataPart.physicalAge = getShort(info, 34) / 10;//实际年龄
            newTestDataPart.upperBalanceRatio = getShort(info, 57) / 1e3;//上下肢平衡度   比率
            newTestDataPart.bodyBalanceRatio = getShort(info, 59) / 1e3;// 左右平衡度
            newTestDataPart.lowerBalanceRatio = getShort(info, 61) / 1e3;// 上下肢平衡得分
        } else {
            recorder_result = false;
        }

        return recorder_result;
    }

    /**4电极测试数据解析*/
    public static boolean NewAnalyticalTestDataFourElectrodes(String json,NewTestDataPartFourElectrodes newTestDataPartFourElectrodes) {
        try
        {
            // Every number is fetched with getString and then parsed, so ZTwoLegs and BodyAge must
            // be whole-number text for Integer.parseInt, and the others must be text that
            // Double.parseDouble accepts.
            JSONObject obj = new JSONObject(json);
            newTestDataPartFourElectrodes.impedance = Integer.parseInt(obj.getString("ZTwoLegs"));// 阻抗
            newTestDataPartFourElectrodes.bodyBuildIdx = Double.parseDouble(obj.getString("BMI"));// 体质指数
            // Each rating list is fetched as a string holding JSON array text and parsed a second
            // time. The BMI list must have at least three entries, read at positions 0, 1 and 2.
            JSONArray jsonArrayBMI=new JSONArray(obj.getString("BMIRatingList"));
            newTestDataPartFourElectrodes.bodyBuildIndexMin = Double.parseDouble(jsonArrayBMI.getString(0));//BMI下限
            newTestDataPartFourElectrodes.bodyBuildIndexMid = Double.parseDouble(jsonArrayBMI.getString(1));//BMI正常上限
            newTestDataPartFourElectrodes.bodyBuildIndexMax = Double.parseDouble(jsonArrayBMI.getString(2));//BMI超重上限
            newTestDataPartFourElectrodes.basicMetabolism = Double.parseDouble(obj.getString("BMR"));// 基础代谢率
            // Only position 0 of the BMR list is used, so one entry is enough.
            JSONArray jsonArrayBMR=new JSONArray(obj.getString("BMRRatingList"));
            newTestDataPartFourElectrodes.basicMetabolismStd = Double.parseDouble(jsonArrayBMR.getString(0));//标准代谢率
            newTestDataPartFourElectrodes.bodyFatRate = Double.parseDouble(obj.getString("BodyfatPercentage"));// 体脂百分比
            // The body-fat list needs four entries, positions 0 to 3; a shorter list throws and
            // ends parsing at this point.
            JSONArray jsonArrayBodyFat=new JSONArray(obj.getString("BodyfatRatingList"));
            newTestDataPartFourElectrodes.bodyFatRateMin = Double.parseDouble(jsonArrayBodyFat.getString(0));//不到位（消瘦型）
            newTestDataPartFourElectrodes.bodyFatRateMid1 = Double.parseDouble(jsonArrayBodyFat.getString(1));//优秀（苗条肌肉型）
            newTestDataPartFourElectrodes.bodyFatRateMid2 = Double.parseDouble(jsonArrayBodyFat.getString(2));//超标（隐形肥胖型）
            newTestDataPartFourElectrodes.bodyFatRateMax = Double.parseDouble(jsonArrayBodyFat.getString(3));//超标（肥胖型）
            newTestDataPartFourElectrodes.boneMineralContent = Double.parseDouble(obj.getString("BoneKg"));// 骨量公斤
            // The bone, muscle, visceral-fat, water and protein lists each need two entries,
            // positions 0 and 1.
            JSONArray jsonArrayBone=new JSONArray(obj.getString("BoneRatingList"));
            newTestDataPartFourElectrodes.boneMineralContentMin = Double.parseDouble(jsonArrayBone.getString(0));//骨量低标准
            newTestDataPartFourElectrodes.boneMineralContentMax = Double.parseDouble(jsonArrayBone.getString(1));//骨量高标准
            newTestDataPartFourElectrodes.muscleMass = Double.parseDouble(obj.getString("Muscle"));// 肌肉公斤
            JSONArray jsonArrayMusle=new JSONArray(obj.getString("MuscleRatingList"));
            newTestDataPartFourElectrodes.muscleMassMin = Double.parseDouble(jsonArrayMusle.getString(0));//肌肉低标准
            newTestDataPartFourElectrodes.muscleMassMax = Double.parseDouble(jsonArrayMusle.getString(1));//肌肉高标准
            newTestDataPartFourElectrodes.visceralFatIdx = Double.parseDouble(obj.getString("VFAL"));// 内脏脂肪指数
            JSONArray jsonArrayVFAL=new JSONArray(obj.getString("VFALRatingList"));
            newTestDataPartFourElectrodes.visceralFatIdxMin = Double.parseDouble(jsonArrayVFAL.getString(0));//内脏脂肪指数几乎无脂肪
            newTestDataPartFourElectrodes.visceralFatIdxMax = Double.parseDouble(jsonArrayVFAL.getString(1));//内脏脂肪指数有内脏脂肪
            newTestDataPartFourElectrodes.bodyWaterRate = Double.parseDouble(obj.getString("WaterPercentage"));// 体内水分百分比
            JSONArray jsonArrayWater=new JSONArray(obj.getString("WaterRatingList"));
            newTestDataPartFourElectrodes.bodyWaterRateMin = Double.parseDouble(jsonArrayWater.getString(0));//不足
            newTestDataPartFourElectrodes.bodyWaterRateMax = Double.parseDouble(jsonArrayWater.getString(1));//良好
            newTestDataPartFourElectrodes.physicalAge = Integer.parseInt((obj.getString("BodyAge")));//身体年龄
            newTestDataPartFourElectrodes.protein = Double.parseDouble(obj.getString("ProteinPercentage"));// 蛋白质百分比
            JSONArray jsonArrayProtein=new JSONArray(obj.getString("ProteinRatingList"));
            newTestDataPartFourElectrodes.proteinMin = Double.parseDouble(jsonArrayProtein.getString(0));//蛋白质不足
            newTestDataPartFourElectrodes.proteinMax = Double.parseDouble(jsonArrayProtein.getString(1));//蛋白质足够
        }catch (Exception e) {
            // A missing key or bad number stops parsing here. Fields set before it keep their new
            // values and later ones keep their old ones. The method then returns false.
            e.printStackTrace();
            return false;
        }

        // Reached only when every field above has parsed.
        return true;
    }

    /**分部位数据相关*/
    public static void setTestDataPart2Value(int data[], int groupID, TestDataPart2 testDataPart2) {
        // groupID selects which run of 31 setters receives data[1] to data[31]: the setter number
        // is groupID * 31 + index, so group 2 sends data[1] to setValue63 and data[31] to
        // setValue93. data[0] is never read, and a groupID outside 0 to 4 changes nothing.
        try {
            // 第一组数据
            if (groupID == 0) {
                // A data array shorter than 32 slots throws partway through a run. The empty catch
                // swallows the exception, so the setters already called keep their values and the
                // rest keep their old ones.
                testDataPart2.setValue1(data[1]);
                testDataPart2.setValue2(data[2]);
                testDataPart2.setValue3(data[3]);
                testDataPart2.setValue4(data[4]);
                testDataPart2.setValue5(data[5]);
                testDataPart2.setValue6(data[6]);
                testDataPart2.setValue7(data[7]);
                testDataPart2.setValue8(data[8]);
                testDataPart2.setValue9(data[9]);
                testDataPart2.setValue10(data[10]);
                testDataPart2.setValue11(data[11]);
                testDataPart2.setValue12(data[12]);
                testDataPart2.setValue13(data[13]);
                testDataPart2.setValue14(data[14]);
                testDataPart2.setValue15(data[15]);
                testDataPart2.setValue16(data[16]);
                testDataPart2.setValue17(data[17]);
                testDataPart2.setValue18(data[18]);
                testDataPart2.setValue19(data[19]);
                testDataPart2.setValue20(data[20]);
                testDataPart2.setValue21(data[21]);
                testDataPart2.setValue22(data[22]);
                testDataPart2.setValue23(data[23]);
                testDataPart2.setValue24(data[24]);
                testDataPart2.setValue25(data[25]);
                testDataPart2.setValue26(data[26]);
                testDataPart2.setValue27(data[27]);
                testDataPart2.setValue28(data[28]);
                testDataPart2.setValue29(data[29]);
                testDataPart2.setValue30(data[30]);
                testDataPart2.setValue31(data[31]);
            }
            // 第二组数据
            else if (groupID == 1) {
                // The second run covers setValue32 to setValue62 (1 * 31 + 1 through 1 * 31 + 31).
                testDataPart2.setValue32(data[1]);
                testDataPart2.setValue33(data[2]);
                testDataPart2.setValue34(data[3]);
                testDataPart2.setValue35(data[4]);
                testDataPart2.setValue36(data[5]);
                testDataPart2.setValue37(data[6]);
                testDataPart2.setValue38(data[7]);
                testDataPart2.setValue39(data[8]);
                testDataPart2.setValue40(data[9]);
                testDataPart2.setValue41(data[10]);
                testDataPart2.setValue42(data[11]);
                testDataPart2.setValue43(data[12]);
                testDataPart2.setValue44(data[13]);
                testDataPart2.setValue45(data[14]);
                testDataPart2.setValue46(data[15]);
                testDataPart2.setValue47(data[16]);
                testDataPart2.setValue48(data[17]);
                testDataPart2.setValue49(data[18]);
                testDataPart2.setValue50(data[19]);
                testDataPart2.setValue51(data[20]);
                testDataPart2.setValue52(data[21]);
                testDataPart2.setValue53(data[22]);
                testDataPart2.setValue54(data[23]);
                testDataPart2.setValue55(data[24]);
                testDataPart2.setValue56(data[25]);
                testDataPart2.setValue57(data[26]);
                testDataPart2.setValue58(data[27]);
                testDataPart2.setValue59(data[28]);
                testDataPart2.setValue60(data[29]);
                testDataPart2.setValue61(data[30]);
                testDataPart2.setValue62(data[31]);
            }
            // 第三组数据
            else if (groupID == 2) {
                testDataPart2.setValue63(data[1]);
                testDataPart2.setValue64(data[2]);
                testDataPart2.setValue65(data[3]);
                testDataPart2.setValue66(data[4]);
                testDataPart2.setValue67(data[5]);
                testDataPart2.setValue68(data[6]);
                testDataPart2.setValue69(data[7]);
                testDataPart2.setValue70(data[8]);
                testDataPart2.setValue71(data[9]);
                testDataPart2.setValue72(data[10]);
                testDataPart2.setValue73(data[11]);
                testDataPart2.setValue74(data[12]);
                testDataPart2.setValue75(data[13]);
                testDataPart2.setValue76(data[14]);
                testDataPart2.setValue77(data[15]);
                testDataPart2.setValue78(data[16]);
                testDataPart2.setValue79(data[17]);
                testDataPart2.setValue80(data[18]);
                testDataPart2.setValue81(data[19]);
                testDataPart2.setValue82(data[20]);
                testDataPart2.setValue83(data[21]);
                testDataPart2.setValue84(data[22]);
                testDataPart2.setValue85(data[23]);
                testDataPart2.setValue86(data[24]);
                testDataPart2.setValue87(data[25]);
                testDataPart2.setValue88(data[26]);
                testDataPart2.setValue89(data[27]);
                testDataPart2.setValue90(data[28]);
                testDataPart2.setValue91(data[29]);
                testDataPart2.setValue92(data[30]);
                testDataPart2.setValue93(data[31]);
            }
            // 第四组数据
            else if (groupID == 3) {
                testDataPart2.setValue94(data[1]);
                testDataPart2.setValue95(data[2]);
                testDataPart2.setValue96(data[3]);
                testDataPart2.setValue97(data[4]);
                testDataPart2.setValue98(data[5]);
                testDataPart2.setValue99(data[6]);
                testDataPart2.setValue100(data[7]);
                testDataPart2.setValue101(data[8]);
                testDataPart2.setValue102(data[9]);
                testDataPart2.setValue103(data[10]);
                testDataPart2.setValue104(data[11]);
                testDataPart2.setValue105(data[12]);
                testDataPart2.setValue106(data[13]);
                testDataPart2.setValue107(data[14]);
                testDataPart2.setValue108(data[15]);
                testDataPart2.setValue109(data[16]);
                testDataPart2.setValue110(data[17]);
                testDataPart2.setValue111(data[18]);
                testDataPart2.setValue112(data[19]);
                testDataPart2.setValue113(data[20]);
                testDataPart2.setValue114(data[21]);
                testDataPart2.setValue115(data[22]);
                testDataPart2.setValue116(data[23]);
                testDataPart2.setValue117(data[24]);
                testDataPart2.setValue118(data[25]);
                testDataPart2.setValue119(data[26]);
                testDataPart2.setValue120(data[27]);
                testDataPart2.setValue121(data[28]);
                testDataPart2.setValue122(data[29]);
                testDataPart2.setValue123(data[30]);
                testDataPart2.setValue124(data[31]);
            }
            // 第五组数据
            else if (groupID == 4) {
                // The last run ends at setValue155, which is 4 * 31 + 31, the highest setter used.
                testDataPart2.setValue125(data[1]);
                testDataPart2.setValue126(data[2]);
                testDataPart2.setValue127(data[3]);
                testDataPart2.setValue128(data[4]);
                testDataPart2.setValue129(data[5]);
                testDataPart2.setValue130(data[6]);
                testDataPart2.setValue131(data[7]);
                testDataPart2.setValue132(data[8]);
                testDataPart2.setValue133(data[9]);
                testDataPart2.setValue134(data[10]);
                testDataPart2.setValue135(data[11]);
                testDataPart2.setValue136(data[12]);
                testDataPart2.setValue137(data[13]);
                testDataPart2.setValue138(data[14]);
                testDataPart2.setValue139(data[15]);
                testDataPart2.setValue140(data[16]);
                testDataPart2.setValue141(data[17]);
                testDataPart2.setValue142(data[18]);
                testDataPart2.setValue143(data[19]);
                testDataPart2.setValue144(data[20]);
                testDataPart2.setValue145(data[21]);
                testDataPart2.setValue146(data[22]);
                testDataPart2.setValue147(data[23]);
                testDataPart2.setValue148(data[24]);
                testDataPart2.setValue149(data[25]);
                testDataPart2.setValue150(data[26]);
                testDataPart2.setValue151(data[27]);
                testDataPart2.setValue152(data[28]);
                testDataPart2.setValue153(data[29]);
                testDataPart2.setValue154(data[30]);
                testDataPart2.setValue155(data[31]);
            }
        } catch (Exception e) {}
    }

    /** 对高低位处理 */
    public static int getShort(byte[] data, int offset) {
        // Big-endian unsigned 16-bit value: bytes 0x12, 0x34 give 0x1234 = 4660. Each byte is
        // masked with 0xFF before shifting, so the result is 0 to 65535 and never negative. Reads
        // offset and offset + 1, so both must lie inside data.
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xff);

    }

    /** byte数组--int */
    public static int getShortLi(byte[] bs,int offset)
    {
        // Little-endian counterpart of getShort: the same bytes 0x12, 0x34 give 0x3412 = 13330.
        return (bs[offset]&0xff) | (bs[offset+1]&0xff)<<8;
    }


    public static int byte2Integer(byte[] data) {
        int result = 0;
        // Null, empty or longer-than-four arrays all return 0, so 0 does not prove the bytes were
        // zero.
        if (data == null || data.length <= 0 || data.length > 4) {
            return result;
        }
        // The last byte is least significant: {0x01, 0x02} gives 0x0102 = 258. With one byte the
        // result is 0 to 255. With four bytes and the first at 0x80 or above, bit 31 is set and
        // the int is negative.
        for (int i = data.length - 1; i >= 0; i--) {
            int n = data.length - 1 - i;
            result |= (data[i] & 0xff) << (8 * n);
        }
        return result;
    }

    public static String bcd2Str(final byte[] bytes) {
        // Each byte adds its high nibble and then its low nibble as decimal text. A nibble above 9
        // prints as two digits, so 0x0A adds "010".
        final StringBuffer temp = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            temp.append((byte) ((bytes[i] & 0xf0) >>> 4));
            temp.append((byte) (bytes[i] & 0x0f));
        }
        // Drops one leading zero at most: {0x01, 0x23} builds "0123" and returns "123", while
        // {0x00, 0x12} builds "0012" and returns "012". An empty array makes substring(0, 1)
        // throw.
        return temp.toString().substring(0, 1).equalsIgnoreCase("0") ? temp.toString().substring(1) : temp.toString();
    }

}
