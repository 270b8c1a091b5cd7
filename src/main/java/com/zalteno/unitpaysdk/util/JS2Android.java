package com.zalteno.unitpaysdk.util;

/**
 * Declares an empty class; WebPay registers its own nested bridge class instead.
 */
public class JS2Android {

}
