/*
 * Holds one test result row as public fields, keyed by body test and user UUIDs.
 */
package com.meldetra.module.test;

class PJTestResultRow {
	public String BodyTest_UUID;
	public int CBMI;
	public int CSM;
	public int CTBF;
	public int CSex;
	public String FResult;
	public String User_UUID;
}
