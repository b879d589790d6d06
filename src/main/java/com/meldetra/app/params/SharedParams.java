package com.meldetra.app.params;

/**
 * Flags shared between screens for the running process.
 */
public class SharedParams {
	/** Set once the account is bound/registered with the backend; gates the data sync. */
	public static boolean registeredFLag = false;
}
