/*
 * Describes a payment method for the selection list: a display name, a description, an id and two
 * drawable resource ids. Its setters return the object, so calls can be chained. The class also
 * holds fixed method codes from 10000 to 10007 and a set of mutable static ints.
 */
package com.zalteno.unitpaysdk.data;

public class PayType {
    

    /**
     * These codes are compile-time constants and run consecutively, so no two share a value.
     */
    public static final int CHINANET = 10000;
    
    public static final int WEBATM = 10001;
    
    public static final int CARD1 = 10002;
    
    public static final int MYCARD_01 = 10003;
    
    public static final int MYCARD_02 = 10004;
    
    public static final int MYCARD_03 = 10005;
    
    public static final int HONGKONG = 10006;
    
    public static final int SMS = 10007;
    
    /**
     * Unlike the codes above, these are neither final nor set here. Each stays 0 until other code
     * assigns it, so until then they all compare equal.
     */
    public static int MYCARD2 = 0;
    public static int MYCARD3 = 0;
    public static int MYCARD1_1 = 0;
    public static int MYCARD1_2 = 0;
    public static int MYCARD1_3 = 0;
    public static int MYCARD1_4 = 0;
    public static int MYCARD1_5 = 0;
    public static int MYCARD1_6 = 0;
    
    public static int CHINANET1 = 0;
    public static int CHINANET2 = 0;
    public static int CHINANET3 = 0;
    public static int CHINANET4 = 0;
    
    public static int WEBATM1 = 0;
    public static int WEBATM2 = 0;
    public static int CARD = 0;
    
    public static int HONGKONG1 = 0;
    public static int HONGKONG2 = 0;
    public static int HONGKONG3 = 0;
    public static int HONGKONG4 = 0;
    public static int HONGKONG5 = 0;
    public static int SMS1 = 0;
    
    
    
    private String desc;
    
    /**
     * payType_res is the drawable that PayTypeAdapter sets as each row's background image.
     */
    private int payType_res;
    private int payType_res_ed;
    private int payType_id;
    private String payType_name;
    
    

    public String getDesc() {
        return desc;
    }

    public PayType setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public int getPayType_res() {
        return payType_res;
    }

    public PayType setPayType_res(int payType_res) {
        this.payType_res = payType_res;
        return this;
    }

    public int getPayType_id() {
        return payType_id;
    }

    public PayType setPayType_id(int payType_id) {
        this.payType_id = payType_id;
        return this;
    }

    public String getPayType_name() {
        return payType_name;
    }

    public PayType setPayType_name(String payType_name) {
        this.payType_name = payType_name;
        return this;
    }

    public int getPayType_res_ed() {
        return payType_res_ed;
    }

    public PayType setPayType_res_ed(int payType_res_ed) {
        this.payType_res_ed = payType_res_ed;
        return this;
    }
    
}
