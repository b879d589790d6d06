package com.meldetra.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class UtilFile {

	/**
	 * 创建文件夹
	 *
	 * @param dirName 文件夹名字
	 */
	public static boolean createFolder(String dirName) {
		// This returns true only when the path is, or becomes, a directory that is both readable
		// and writable. If a regular file already sits at the path, mkdirs fails and the result is
		// false.
		boolean isExist = false;
		File dir = new File(dirName);

		if (dir.isDirectory()) {
			if (dir.canRead() && dir.canWrite()) {
				// 当前文件夹存在
				isExist = true;
			}
		} else {
			if (dir.mkdirs()) {
				if (dir.canRead() && dir.canWrite()) {
					isExist = true;
				}
			} else {
				isExist = false;
			}
		}

		dir = null;
		return isExist;
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param fileName 文件名
	 */
	public static boolean isFileExist(String fileName) {
		File file = new java.io.File(fileName);
		// This is false for a directory as well as for a missing path.
		return file.isFile();
	}

	/**
	 * 删除文件
	 *
	 * @param str 文件路径名
	 */
	public static boolean deleteFile(String str) {
		File file = new java.io.File(str);
		// This returns false when nothing was deleted, for example when the path is missing or is
		// a non-empty directory.
		return file.delete();
	}

	/**
	 * 将 str 写入文件
	 *
	 * @param filePath 文件路径
	 * @param str      将要写入的字符串
	 * @param append   是否可在文件末尾追加写入
	 */
	public static boolean writeFile(String filePath, String str, boolean append) {
		boolean isSuccess = false;

		// A null path or null text returns false without opening the file.
		if ((filePath == null) || (str == null)) {
			return false;
		}

		try {
			File file = new File(filePath);

			// 按 append 决定是否追加写入
			FileOutputStream out = new FileOutputStream(file, append);
			try {
				// 写入一个byte数组
				out.write(str.getBytes("UTF-8"));
			} finally {
				out.close();
			}

			isSuccess = true;
		} catch (Exception e) {
			// Any failure to open or write returns false.
			e.printStackTrace();
		}

		return isSuccess;
	}

	/**
	 * 读文件
	 *
	 * @param filePath 文件路径
	 * @return sResult 读取成功返回文件内容，否则返回null
	 */
	public static String readFile(String filePath) {
		String sResult = null;

		// This returns null both for a null path and for any read exception, while an empty file
		// gives "".
		if (filePath == null) {
			return null;
		}

		try {
			FileInputStream in = new FileInputStream(filePath);
			try {
				// 创建byte数组
				byte[] bytes = new byte[in.available()];
				// 读取到byte数组
				in.read(bytes);
				// 转换为字符串
				sResult = EncodingUtils.getString(bytes, "UTF-8");
			} finally {
				//关闭流
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sResult;
	}
}
