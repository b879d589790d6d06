/*
 * Builds outgoing command frames for the device as new byte arrays. Each builder fills an array
 * with 0xff through getByte, then writes the 0x01 header, a two-byte length, a command byte and
 * any parameters. It calls setSUM2 last, because the checksum covers every earlier byte. In every
 * builder the array size is the length field plus four: 5 bytes for length 1, 12 for length 8, and
 * 34 for length 0x1e. Some commands share a command byte and differ only in length and parameters.
 */
package com.meldetra.module.bluetooth;

/**
 * 要发送的数据包
 *
 */
public class DataPackageWrite {
	 
	
	/** 检测设备信息**/
    public static byte[] testingDeviceInfo() {
    	byte[] data = getByte(5, (byte)0xff);
    	data[0]=0x01;  //包头
    	data[1]=0x00;
    	data[2]=0x01;
    	data[3]=0x31; //代表子指令
    	setSUM2(data);
    	return data;
    }

  /** 修改时间**/
    public static byte[] modificationTime(int year,
    									  int month,
    									  int day,
    									  int hour,
    									  int minute,
    									  int second) {
    	byte[] data = getByte(12, (byte)0xff);
    	data[0]=0x01;  //包头
    	data[1]=0x00;
    	data[2]=0x08;
    	data[3]=0x11; //代表子指令
    	// Each value is cast to a single byte, which keeps only its low 8 bits, so a value of 300
    	// would be sent as 44.
    	data[4]=(byte)year;
    	data[5]=(byte)month;
    	data[6]=(byte)day;
    	data[7]=(byte)hour;
    	data[8]=(byte)minute;
    	data[9]=(byte)second;
    	setSUM2(data);
    	return data;
    }
 /** 用户身体参数(EL)*/
    public static byte[] bodyEL(char unit,
    							   char gender,
    							   int age,
    							   int stature) {
    	byte[] data = getByte(34, (byte)0xff);
    	data[0]=0x01; //包头
    	data[1]=0x00;
    	data[2]=0x1e;
    	data[3]=0x12; //代表子指令
    	// Any unit other than 'E' is sent as 'W'. Bytes 4, 5 and 7 and everything after the
    	// stature keep the 0xff fill.
    	data[6]='E'==unit?(byte)'E':(byte)'W'; //测试单位
    	// Any gender other than 'M' is sent as 'E'.
    	data[8]='M'==gender?(byte)'M':(byte)'E';
    	data[9]=(byte)age;
    	// The stature is written low byte first, so 400 (0x190) becomes 0x90 followed by 0x01.
    	data[10]=(byte)(stature & 0xFF);
    	data[11]=(byte)((stature >> 8) & 0xFF);
    	setSUM2(data);
    	return data;
    }
    /** 用户身体参数(EL) 带 测试状态*/
    public static byte[] bodyELInfo(char unit,
    							   char gender,
    							   int age,
    							   int stature,
    							   char state) {
    	byte[] data = getByte(34, (byte)0xff);
    	data[0]=0x01; //包头
    	data[1]=0x00;
    	data[2]=0x1e;
    	data[3]=0x12; //代表子指令
    	data[6]='E'==unit?(byte)'E':(byte)'W'; //测试单位
    	data[8]='M'==gender?(byte)'M':(byte)'E';
    	data[9]=(byte)age;
    	data[10]=(byte)(stature & 0xFF);
    	data[11]=(byte)((stature >> 8) & 0xFF);
    	// The state char is narrowed to its low 8 bits; this is the only byte that differs from
    	// the frame bodyEL builds.
    	data[12]=(byte)(state);  //char -->(byte)
    	setSUM2(data);
    	return data;
    }
    
    /** 设备进入测量**/
    public static byte[] enterMeasure() {
    	byte[] data = getByte(5, (byte)0xff);
    	data[0]=0x01;  //包头
    	data[1]=0x00;
    	data[2]=0x01;
    	// This uses the same command byte 0x12 as bodyEL, but with length 1 and no parameters.
    	data[3]=0x12; //代表子指令
    
    	setSUM2(data);
    	return data;
    }
    /** 检测电极是否连接正常**/
    public static byte[] connectPole() {
    	byte[] data = getByte(5, (byte)0xff);
    	data[0]=0x01; //包头
    	data[1]=0x00;
    	data[2]=0x01;
    	data[3]=0x2c; //代表子指令
    	setSUM2(data);
    	return data;
    }
    
    /** 进入BIA身体成分测试**/
    public static byte[] testingBIA() {
    	byte[] data = getByte(5, (byte)0xff);
    	data[0]=0x01;  //包头
    	data[1]=0x00;
    	data[2]=0x01;
    	data[3]=0x05; //代表子指令
    	setSUM2(data);
    	return data;
    }
    /** 用户身体参数(BIA)+测量*/
    public static byte[] enterMeasureBIA(char unit,
    							   char gender,
    							   int age,
    							   int stature) {
    	byte[] data = getByte(34, (byte)0xff);
    	data[0]=0x01; //包头
    	data[1]=0x00;
    	data[2]=0x1e;
    	data[3]=0x05; //代表子指令
    	data[6]='E'==unit?(byte)'E':(byte)'W'; //测试单位
    	data[8]='M'==gender?(byte)'M':(byte)'E';
    	data[9]=(byte)age;
    	data[10]=(byte)(stature & 0xFF);
    	data[11]=(byte)((stature >> 8) & 0xFF);
    	setSUM2(data);
    	return data;
    }
    
    /** 退出检测**/
    public static byte[] testingExit() {
    	byte[] data = getByte(5, (byte)0xff);
    	data[0]=0x01;  //包头
    	data[1]=0x00;
    	data[2]=0x01;
    	// This shares command byte 0x11 with modificationTime; only the length and frame size
    	// differ.
    	data[3]=0x11; //代表子指令
    	setSUM2(data);
    	return data;
    }
    
    /** 新建byte数组填满数据**/
    private static byte[] getByte(int length,byte b){
    	// The fill value marks unused parameter bytes; builders overwrite only the positions they
    	// need, and the last position is overwritten by the checksum.
    	byte[] temp = new byte[length];
    	for(int i=0;i<length;i++){
    		temp[i]=b;
    	}
    	return temp; 
    }
    
    /** 对要发送的数据最后一位自动设置和校验**/
    private static void setSUM2(byte [] by){
    	// Null or empty arrays are left untouched. Otherwise every byte except the last is summed
    	// as an unsigned value and the low 8 bits go into the last byte. For example, 01 00 01 31
    	// sums to 0x33.
    	if(by!= null && by.length>0){
    		int length = by.length;
    		byte  checksum = 0;
    		int sum =0;
    		for(int i= 0;i<length-1;i++){
    			// Masking with 0xFF makes a byte such as 0xff add 255 instead of -1.
    			sum = sum + (by[i]&0xFF);
    		}
    		checksum=(byte)(sum&0xFF);
    		by[length-1]=checksum;
    	}
    	
    }
     
 
    
    public static void main(String[] args) {
    	// This runs setSUM2 on a sample frame: 0x01+0x10+0x33+0x67 = 0xAB, which ends up in
    	// temp[4].
    	byte[] temp = new byte[5];
    	temp[0]=0x01;  
    	temp[1]=0x10;
    	temp[2]=0x33;
    	temp[3]=0x67;
    	
    	setSUM2(temp);
    }
}
