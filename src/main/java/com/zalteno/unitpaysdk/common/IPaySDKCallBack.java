/*
 * Callback for the end of payment; being Serializable, it can travel in Bundles and Intents.
 */
package com.zalteno.unitpaysdk.common;

import java.io.Serializable;

public interface IPaySDKCallBack extends Serializable{
	/**
	 * 支付成功,关闭接口
	 * 
	 */
	public void onPayfinish();
}
