/*
 * Talks to the payment server over HTTP GET. getProducts fetches the catalogue and turns its JSON
 * into Product objects, grouped first by type string and then by payment method id. order places
 * an order for one product and returns the server's JSON reply. Both build their query strings
 * from the static settings in PaySDKHelper and add the current time in milliseconds.
 */
package com.zalteno.unitpaysdk.common;

import android.util.Log;

import com.zalteno.unitpaysdk.PaySDKHelper;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.util.HttpResult;
import com.zalteno.unitpaysdk.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager {
    
    /**
     * Returns whatever was parsed before any error; a failed request, an empty body or bad JSON
     * gives an empty map rather than null.
     */
    public Map<String, Map<Integer, List<Product>>> getProducts(String[] types, int[] pTypes){
     
        Map<String, Map<Integer, List<Product>>> allProducts = new HashMap<String, Map<Integer,List<Product>>>();
        HttpResult result = new HttpResult();
     
        String typeStr = "";
        for (int i = 0; i < types.length; i++) {
            typeStr += "," + types[i]; 
        }
        // Drops the leading comma, so {"a","b"} becomes "a,b". types and pTypes each need at least
        // one entry, as substring(1) on an empty string throws outside the try block.
        typeStr = typeStr.substring(1);
        
        String methodStr = "";
        for (int i = 0; i < pTypes.length; i++) {
            methodStr += "," + pTypes[i]; 
        }
        methodStr = methodStr.substring(1);
        
        String uri = PaySDKHelper.PRO_URL + "?" + "gid=" + PaySDKHelper.APP_ID + "&lang=" + PaySDKHelper.LANG_TYPE + "&types=" + typeStr + "&methods=" + methodStr + "&time=" + System.currentTimeMillis();
        new HttpUtil().initGet(uri).getURL(result, 15000, true);
        try{
            if(result.json != null && !"".equals(result.json)){
                result.obj = new JSONObject(result.json);
                if(result.obj != null){
                    JSONObject data = result.obj.getJSONObject("data");
                    Log.e("11", data.toString());
                	if (data != null) {
                		for (int i = 0; i < types.length; i++) {
                			// getJSONObject throws when a type key is missing, which ends parsing
                			// at that point; types already added stay in the result.
                			JSONObject jobj = data.getJSONObject(types[i]);
                			if(jobj != null){
                				Map<Integer, List<Product>> map = new HashMap<Integer, List<Product>>();
                				for (int j = 0; j < pTypes.length; j++) {
                					// A method with no array or an empty one gets no key in the
                					// inner map, so callers must expect a missing entry rather
                					// than an empty list.
                					JSONArray jsonArray = jobj.optJSONArray(pTypes[j] + "");
                					if (jsonArray != null && jsonArray.length() > 0) {
                						List<Product> plist = new ArrayList<Product>();
                						for (int k = 0; k < jsonArray.length(); k++) {
                							JSONObject temp = jsonArray.getJSONObject(k);
                							if(temp != null){
                								Product p = new Product();
                								// A missing or non-numeric i_price makes
                								// setPro_price throw, which abandons the rest of the
                								// parse.
                								p.setPro_id(temp.optString("id")).setPro_gid(temp.optString("g_id"))
                								.setPro_class(temp.optString("w_class"))
                								.setPro_name(temp.optString("i_name"))
                								.setPro_img(temp.optString("i_image"))
                								.setPro_price(temp.optString("i_price"))
                								.setPro_currency(temp.optString("i_currency"))
                								.setPro_convert_value(temp.optString("convert_value"))
                								.setPro_convert_currency(temp.optString("convert_currency"))
                								.setPro_group(temp.optString("i_group"))
                								.setPro_desc(temp.optString("i_desc"));
                								plist.add(p);
                							}
                						}
                						map.put(pTypes[j], plist);
                					}
                				}
                				allProducts.put(types[i], map);
                			}
                		}
                	}
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return allProducts;
    }
    
    public JSONObject order(String proId, String ptype, Map<String, String> extraParams){
    	
    	HttpResult result = new HttpResult();
        
        // Every parameter goes through encode, so a null setting is sent as the text null.
        String query = "?lang=" + encode(PaySDKHelper.LANG_TYPE) + "&username=" + encode(PaySDKHelper.USER_NAME) + "&sname=" + encode(PaySDKHelper.SERVER_NAME) + "&sid=" + encode(PaySDKHelper.SID) + "&gid=" + encode(PaySDKHelper.APP_ID) + "&uid=" + encode(PaySDKHelper.USER_ID) + "&itemid=" + encode(proId) + "&type=" + encode(ptype)
        		        + "&time=" + System.currentTimeMillis();
        
        // Extra pairs are appended after time in the map's own iteration order. Every value is
        // percent-encoded, so spaces, "&", "=" and non-ASCII letters reach the server as given.
        if (extraParams != null) {
        	for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            	query += "&" + entry.getKey() + "=" + encode(entry.getValue());
			}
        }
        
        String uri = PaySDKHelper.ORDER_URL + query;
        new HttpUtil().initGet(uri).getURL(result, 15000, true);
        if(result.json != null && !"".equals(result.json)){
            try {
				result.obj = new JSONObject(result.json);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        // When no JSON object was produced the caller gets an empty JSONObject, never null, so it
        // can call the opt methods without a null check.
        if (result.obj == null) {
        	result.obj = new JSONObject();
		}
    	return result.obj;
    }

    /**
     * URLEncoder uses form encoding, which writes spaces as +, so swapping + for %20 turns "a b&c"
     * into "a%20b%26c". A literal + in the input is already %2B before the swap, so the swap
     * leaves it alone.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
