package com.zalteno.unitpaysdk.util;

/**
 * Callback with two outcomes, each carrying an untyped result object.
 */
public interface ICallBack
{
    public void onFail(Object fail);
    public void onSuccess(Object success);
}
