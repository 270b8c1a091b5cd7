package com.zalteno.unitpaysdk.util;

public interface IHttpCallBack
{
    /**
     * 请求成功
     */
    public void onSucceed();

    /**
     * 网络错误
     * 
     * @param errorText
     */
    public void onNetWorkError(String errorText);

    /**
     * 解析出错
     * 
     * @param errorText
     */
    public void onJsonError(String errorText);

    /**
     * 请求用户自定义错误
     * 
     * @param errorId
     */
    public void onUserDefineError(int errorId, String errorText);

    /**
     * 请求中断错误
     */
	void onAbort(String error);

    /**
     * 请求失败
     */
    public void onFailed();

}
