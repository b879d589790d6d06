/*
 * Buffers bytes as they arrive and splits them into packets. A packet is a 0x04 start byte, a
 * two-byte length, that many payload bytes, a status byte and a sum byte. append adds bytes to the
 * buffer, getDataPackage parses the front packet without removing it, and pull parses it and then
 * drops those bytes from the buffer.
 */
package com.meldetra.module.bluetooth;

import android.util.Log;

import com.meldetra.util.UtilDigit;

/**
 * 接收到的数据包
 *
 */
public class DataPackageRead {
	
	/**
	 * 暂存数据，根据包长度 按包分开，返回数据包就删除原数据
	 */
    private byte[] mData = null;
    
    /**
     * 初始化
     */
	public void init(){
		mData=null;
	}
	
	/**
	 * 新数据传入
	 * @param bytes 新数据
	 */
	public boolean append(byte[] bytes){
		// A new buffer may only start with a chunk whose first byte is 0x04, so stray bytes are
		// rejected; once a buffer exists, any non-null chunk is appended.
		if(mData==null){
			if(bytes!=null && bytes.length>0 && 0x04==bytes[0]){
				mData=bytes;
			}else{
				return false;
			}
		}else{
			if(bytes!=null){
				byte[] data = new byte[mData.length+bytes.length];  
	            System.arraycopy(mData, 0, data, 0,mData.length);  
	            System.arraycopy(bytes, 0, data, mData.length, bytes.length);  
	            mData = data;
			}else{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 输出一包数据，并且删除已经读出的包
	 */
	public DataPackage pull(){
		DataPackage dp = getDataPackage();
		if(dp!=null){
			//只保留未读部分
			int lengthTemp = 1 + 2 + ((dp.RELY!=null)? dp.RELY.length : 0) +1 + 1;
			// For example, with a 3-byte payload the packet spans 1+2+3+1+1 = 8 bytes: a 10-byte
			// buffer keeps its last 2 bytes, while an 8-byte buffer becomes null.
			if(mData.length-lengthTemp>0){
				byte[] lastData= new byte[mData.length-lengthTemp];   
				System.arraycopy(mData, lengthTemp, lastData, 0, mData.length-lengthTemp);   
				mData=lastData;
			}else{
				mData=null;
			}
		}
		return dp;
	}
	
	/**
	 * 输出一包数据，不删除
	 */
	public DataPackage getDataPackage(){
		DataPackage dp =null;
		if(mData!=null){
			//数组总长度
			int lengthTotal = mData.length;
			
			//数据长度不为null, 且第一个字节必须是 0x04,才创建包
			if(lengthTotal>=1 + 2 + 0 +1 + 1 && 0x04==mData[0]){
				byte[] lens = new byte[2];  
				lens[0]= mData[1];
				lens[1]= mData[2];
				int len2 = UtilDigit.byte2Integer(lens);
				
				Log.i("fanguoyan", "lengthTotal>>"+lengthTotal+"   len2>>"+len2);
				//确认有一个完整的数据时
				if(lengthTotal>=1 + 2 + len2 +1 + 1){
					dp = new DataPackage();
					dp.STX2 = new byte[1];
					dp.STX2[0] = mData[0] ;
					
					dp.LEN2 = new byte[2];
					dp.LEN2[0] = mData[1] ;
					dp.LEN2[1] = mData[2] ;
					
					if(len2>0){
						dp.RELY = new byte[len2];
						System.arraycopy(mData, 3, dp.RELY, 0, len2);
					}
					
					dp.STATUS = new byte[1];
					dp.STATUS[0] = mData[3+len2] ;
					
					dp.SUM2 = new byte[1];
					dp.SUM2[0] = mData[3+len2 + 1] ;
				}
			}
		}
		return dp;
		
	}

}
