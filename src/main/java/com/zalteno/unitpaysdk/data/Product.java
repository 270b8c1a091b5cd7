/*
 * Holds one purchasable item as returned by the product server: ids, name, description, price,
 * currency, a converted value and currency, group and image. Every field is a string except the
 * price, which setPro_price parses into a float. The setters return the object, so DataManager can
 * fill it in one chain.
 */
package com.zalteno.unitpaysdk.data;

public class Product {

    /**
     * Both are mutable statics rather than constants, and PRO_TYPE_1 holds the four-letter text
     * null, not a null reference.
     */
    public static String PRO_TYPE_1 = "null";
    public static String PRO_TYPE_2 = "monthlycard";

    /**
     * 商品id
     */
    private String pro_id;
    /**
     * 游戏id
     */
    private String pro_gid;
    /**
     * 商品类别
     */
    private String pro_class;
    /**
     * 商品名称
     */
    private String pro_name;
    /**
     * 商品描述
     */
    private String pro_desc;
    /**
     * 商品价格
     */
    private float pro_price;
    /**
     * 币种
     */
    private String pro_currency;
    /**
     * Kept as raw text, unlike the price, so no parsing happens and any value is accepted.
     */
    private String pro_convert_value;
    /**
     * 币种
     */
    private String pro_convert_currency;
    /**
     * 商品分组
     */
    private String pro_group;
    
    /**
     * 图标
     */
    private String pro_img;

    public String getPro_gid() {
        return pro_gid;
    }

    public Product setPro_gid(String pro_gid) {
        this.pro_gid = pro_gid;
        return this;
    }

    public String getPro_class() {
        return pro_class;
    }

    public Product setPro_class(String pro_class) {
        this.pro_class = pro_class;
        return this;
    }

    public String getPro_img() {
        return pro_img;
    }

    public Product setPro_img(String pro_img) {
        this.pro_img = pro_img;
        return this;
    }

    public String getPro_currency() {
        return pro_currency;
    }

    public Product setPro_currency(String pro_currency) {
        this.pro_currency = pro_currency;
        return this;
    }

    public String getPro_convert_value() {
        return pro_convert_value;
    }

    public Product setPro_convert_value(String pro_convert_value) {
        this.pro_convert_value = pro_convert_value;
        return this;
    }

    public String getPro_convert_currency() {
        return pro_convert_currency;
    }

    public Product setPro_convert_currency(String pro_convert_currency) {
        this.pro_convert_currency = pro_convert_currency;
        return this;
    }

    public String getPro_group() {
        return pro_group;
    }

    public Product setPro_group(String pro_group) {
        this.pro_group = pro_group;
        return this;
    }

    public String getPro_id() {
        return pro_id;
    }

    public Product setPro_id(String pro_id) {
        this.pro_id = pro_id;
        return this;
    }

    public String getPro_name() {
        return pro_name;
    }

    public Product setPro_name(String pro_name) {
        this.pro_name = pro_name;
        return this;
    }

    public String getPro_desc() {
        return pro_desc;
    }

    public Product setPro_desc(String pro_desc) {
        this.pro_desc = pro_desc;
        return this;
    }

    /**
     * Returned as a float, so string concatenation prints a price of 30 as 30.0.
     */
    public float getPro_price() {
        return pro_price;
    }

    /**
     * Float.parseFloat throws NumberFormatException on empty or non-numeric text and
     * NullPointerException on null, leaving the old price in place; "12.50" is stored as 12.5f.
     */
    public Product setPro_price(String pro_price) {
        this.pro_price = Float.parseFloat(pro_price);
        return this;
    }

}
