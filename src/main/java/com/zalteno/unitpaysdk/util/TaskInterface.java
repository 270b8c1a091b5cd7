/*
 * Shared state and callbacks that ThreadTask fills in and invokes around a background job.
 */
package com.zalteno.unitpaysdk.util;

public abstract class TaskInterface {
	public String tips;
	public ProgressDialog progressDialog;
	public volatile boolean backPressed = false;
	public abstract void onThreadRun();
	public abstract void onAfterUIRun();
	public abstract void onUIBackPressed();
}
