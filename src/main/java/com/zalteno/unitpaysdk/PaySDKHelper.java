/*
 * Central singleton of the payment SDK, holding what the payment screen reads. On first
 * construction it loads game parameters and the enabled channel list from a classpath properties
 * file, and initParam can override them afterwards. initAllProducts fills the product map on a
 * worker task. start or startForResult stores the caller's activity, rebuilds the tab list and
 * fragments through init, and launches PaySDKActivity. The screen then reads getData,
 * getFragments, getPayTypes and getProducts. State is shared through public static fields here and
 * on PayType and Product, so the order of these calls decides which values are seen.
 */
package com.zalteno.unitpaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalteno.unitpaysdk.common.DataManager;
import com.zalteno.unitpaysdk.common.IPaySDKCallBack;
import com.zalteno.unitpaysdk.data.PayType;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.fragement.BaseFragment;
import com.zalteno.unitpaysdk.fragement.Card;
import com.zalteno.unitpaysdk.fragement.ChinaNet;
import com.zalteno.unitpaysdk.fragement.HongKong;
import com.zalteno.unitpaysdk.fragement.MyCard1;
import com.zalteno.unitpaysdk.fragement.MyCard2;
import com.zalteno.unitpaysdk.fragement.Mycard3;
import com.zalteno.unitpaysdk.fragement.SmsFragment;
import com.zalteno.unitpaysdk.fragement.WebATM;
import com.zalteno.unitpaysdk.util.ICallBack;
import com.zalteno.unitpaysdk.util.RTools;
import com.zalteno.unitpaysdk.util.TaskInterface;
import com.zalteno.unitpaysdk.util.ThreadTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Only one instance is ever created, through make(), so the lists, product map and activity below
 * are shared by every caller in the process.
 */
public class PaySDKHelper {
	
	//游戏参数，可由assets/channels.properties或initParam覆盖
	public static String APP_ID ="22";//游戏代码（String）
	/**
	 * USER_ID and USER_NAME are not read from the properties file; start and startForResult
	 * overwrite them with their arguments on every launch.
	 */
	public static String USER_ID = "1370062";//用户ID（String）
	public static String SID = "1";//服务器ID（String）
	public static String USER_NAME = "demo_user";//用户名（String）
	public static String USER_TYPE = "ngames";//用户类型（String）
	public static String LANG_TYPE = "zh_cn";//游戏语言（String）
	public static String SERVER_NAME = "";//服务器名称（String）
	
	/**
	 * The three URLs are replaced by the constructor with the PRO_URL, ORDER_URL and SUCCESS_URL
	 * properties. initParam can later override PRO_URL and ORDER_URL through pro_url and
	 * order_url, but it has no key for SUCCESS_URL.
	 */
	public static String PRO_URL = "http://pay.example/charge/nItems";
	public static String ORDER_URL = "http://pay.example/charge/chargeSubmit2";
	public static String SUCCESS_URL = "http://pay.example/charge";
	/************************************************/
	
	private static PaySDKHelper psh = null;
	/**
	 * Cleared and refilled by init. getData returns this same instance, so a caller holding it
	 * sees every rebuild.
	 */
	private List<PayType> payTypelist = new ArrayList<PayType>();
	/**
	 * Slot i matches types[i] as given to init. A code init does not know leaves its slot null
	 * while adding nothing to payTypelist, so the two can differ in length.
	 */
	private BaseFragment [] fragments;
	/**
	 * Outer key is a product type string (Product.PRO_TYPE_1 or PRO_TYPE_2), inner key is a
	 * sub-channel id such as PayType.CHINANET2. The whole map is replaced when initAllProducts
	 * finishes its fetch.
	 */
	private Map<String,Map<Integer,List<Product>>> allProducts = new HashMap<String, Map<Integer,List<Product>>>();
	/**
	 * The last activity given to start or startForResult. init and getPayTypes resolve drawables
	 * through it, so neither gives icons before a launch has set it.
	 */
	private Activity activity;
	/**
	 * Channel codes in the order listed by the CHANNEL property; stays null when CHANNEL is empty
	 * or loading fails before it is parsed.
	 */
	private int[] typesArr = null;
	
	/**
	 * Runs once per process via make(). The leading slash makes the resource path absolute from
	 * the classpath root rather than relative to this package.
	 */
	private PaySDKHelper(){
		InputStream in=null;
		try {
			Properties p=new Properties();
			in = this.getClass().getResourceAsStream("/assets/channels.properties");
			// If the resource is absent the stream is null and Properties.load throws
			// NullPointerException, which the catch below swallows, so the built-in defaults
			// remain.
			p.load(in);
			// Only the whole CHANNEL value is trimmed. Each comma-separated token must be bare
			// digits, because parseInt rejects " 4".
			String channels = p.getProperty("CHANNEL", "").trim();
			Product.PRO_TYPE_1 = p.getProperty("PRO_TYPE_1", "").trim();
			Product.PRO_TYPE_2 = p.getProperty("PRO_TYPE_2", "").trim();
			// A key missing from the file yields "", which replaces the built-in default rather
			// than keeping it, so a file without APP_ID leaves APP_ID empty.
			APP_ID = p.getProperty("APP_ID", "").trim();
			SID = p.getProperty("SID", "").trim();
			SERVER_NAME = p.getProperty("SERVER_NAME", "").trim();
			LANG_TYPE = p.getProperty("LANG", "").trim();
			PRO_URL = p.getProperty("PRO_URL", "").trim();
			ORDER_URL = p.getProperty("ORDER_URL", "").trim();
			SUCCESS_URL = p.getProperty("SUCCESS_URL", "").trim();
			// Example: CHANNEL=1,4,8 gives typesArr {MYCARD_01, CHINANET, SMS} and loads the
			// sub-channel ids for just those three channels.
			if (!"".equals(channels)) {
				String [] types = channels.split(",");
				typesArr = new int[types.length];
				for(int i=0;i<types.length;i++) {
					// A token that is not a number throws NumberFormatException, ending the whole
					// loop. Earlier slots keep their codes and later ones stay 0.
					switch (Integer.parseInt(types[i])) {
					case 1:
						typesArr[i] = PayType.MYCARD_01;
						// Sub-channel ids default to "0". getPayTypes treats 0 as a disabled
						// sub-channel and shows no icon for it.
						PayType.MYCARD1_1 = Integer.parseInt(p.getProperty("MYCARD1_1", "0").trim());
						PayType.MYCARD1_2 = Integer.parseInt(p.getProperty("MYCARD1_2", "0").trim());
						PayType.MYCARD1_3 = Integer.parseInt(p.getProperty("MYCARD1_3", "0").trim());
						PayType.MYCARD1_4 = Integer.parseInt(p.getProperty("MYCARD1_4", "0").trim());
						PayType.MYCARD1_5 = Integer.parseInt(p.getProperty("MYCARD1_5", "0").trim());
						PayType.MYCARD1_6 = Integer.parseInt(p.getProperty("MYCARD1_6", "0").trim());
						break;
					case 2:
						typesArr[i] = PayType.MYCARD_02;
						PayType.MYCARD2 = Integer.parseInt(p.getProperty("MYCARD2", "0").trim());
						break;
					case 3:
						typesArr[i] = PayType.MYCARD_03;
						PayType.MYCARD3 = Integer.parseInt(p.getProperty("MYCARD3", "0").trim());
						break;
					case 4:
						typesArr[i] = PayType.CHINANET;
						PayType.CHINANET1 = Integer.parseInt(p.getProperty("CHINANET1", "0").trim());
						PayType.CHINANET2 = Integer.parseInt(p.getProperty("CHINANET2", "0").trim());
						PayType.CHINANET3 = Integer.parseInt(p.getProperty("CHINANET3", "0").trim());
						PayType.CHINANET4 = Integer.parseInt(p.getProperty("CHINANET4", "0").trim());
						break;
					case 5:
						typesArr[i] = PayType.WEBATM;
						PayType.WEBATM1 = Integer.parseInt(p.getProperty("WEBATM1", "0").trim());
						PayType.WEBATM2 = Integer.parseInt(p.getProperty("WEBATM2", "0").trim());
						break;
					case 6:
						typesArr[i] = PayType.CARD1;
						PayType.CARD = Integer.parseInt(p.getProperty("CARD", "0").trim());
						break;
					case 7:
						typesArr[i] = PayType.HONGKONG;
						PayType.HONGKONG1 = Integer.parseInt(p.getProperty("HONGKONG1", "0").trim());
						PayType.HONGKONG2 = Integer.parseInt(p.getProperty("HONGKONG2", "0").trim());
						PayType.HONGKONG3 = Integer.parseInt(p.getProperty("HONGKONG3", "0").trim());
						PayType.HONGKONG4 = Integer.parseInt(p.getProperty("HONGKONG4", "0").trim());
						PayType.HONGKONG5 = Integer.parseInt(p.getProperty("HONGKONG5", "0").trim());
						break;
					case 8:
						typesArr[i] = PayType.SMS;
						PayType.SMS1 = Integer.parseInt(p.getProperty("SMS1", "0").trim());
						break;

					// An unknown code leaves its typesArr slot at 0, which init then passes to its
					// own switch.
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			// Every parse or load error is only printed; the instance is still built with whatever
			// fields were already assigned.
			e.printStackTrace();
		}finally{
			// The stream is closed even after a failed load, and only when the resource was found.
			if(in!=null)
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot build two instances. Later edits to the
	 * properties file are not read again.
	 */
	public static synchronized PaySDKHelper make(){
		if(psh == null)
			psh = new PaySDKHelper();
		return psh;
	}
	
	/**
	 * Launches the payment screen. this.activity is assigned before the null check, so a null
	 * activity clears the stored one and returns without launching anything.
	 */
	public void start(Activity activity, String userid,
			String userName, String moneyUnit, IPaySDKCallBack callback) {
		this.activity = activity;
		if( activity == null ){
			return ;
		}

		// Tabs and fragments are rebuilt on each launch from the configured channels; with no
		// CHANNEL setting the previous ones are kept.
		if(typesArr != null)init(typesArr);

		Intent intent = new Intent(activity, PaySDKActivity.class);
		// Written before startActivity so the static values are in place when the new activity
		// starts.
		USER_ID = userid;
		USER_NAME = userName;
		// Passed under the extra key "money" exactly as given; no format is checked here.
		intent.putExtra("money", moneyUnit);
		// The putExtra overload that compiles here needs IPaySDKCallBack to be Serializable or
		// Parcelable. With a null callback the "payobj" extra is simply absent.
		if(callback != null)
			intent.putExtra("payobj", callback);					
		activity.startActivity(intent);
	}

	/**
	 * Same steps as start, except the launch uses startActivityForResult, so the caller's
	 * onActivityResult later gets requestCode back.
	 */
	public void startForResult(Activity activity, int requestCode,
			String userid, String userName, String moneyUnit, IPaySDKCallBack callback) {
		this.activity = activity;
		if( activity == null ){
			return ;
		}
		if(typesArr != null)init(typesArr);

		Intent intent = new Intent(activity, PaySDKActivity.class);
		USER_ID = userid;
		USER_NAME = userName;
		intent.putExtra("money", moneyUnit);
		if(callback != null)
			intent.putExtra("payobj", callback);
		// requestCode is passed through unchanged; Android delivers no result for a negative code.
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 用传入的参数覆盖游戏参数
	 */
	public static void initParam(Map<String,Object> map){

		// A null map changes nothing. Keys are matched case-sensitively, and keys not listed below
		// are ignored.
		if(map!=null){
			Iterator<String> it = map.keySet().iterator();
			try {
				while(it.hasNext()){
					String key = it.next();
					Object value = map.get(key);
					// 游戏代码
					if("gid".equals(key)){
						// The value is turned into a string by concatenation: {"gid": 22} sets
						// APP_ID to "22", and a null value becomes the text "null".
						APP_ID = "" +value;
						// 服务器ID
					}else if("sid".equals(key)){
						SID = "" +value;
						// 服务器名称
					}else if("sname".equals(key)){
						SERVER_NAME = ""+value;
						// 语言
					}else if("lang".equals(key)){
						LANG_TYPE = ""+value;
						// pro_url
					}else if("pro_url".equals(key)){
						PRO_URL = ""+value;
						//order
					}else if("order_url".equals(key)){
						ORDER_URL = ""+value;
						//pro_type1
					}else if("pro_type1".equals(key)){
						Product.PRO_TYPE_1 = ""+value;
						//pro_type2
					}else if("pro_type2".equals(key)){
						Product.PRO_TYPE_2 = ""+value;
					}
				}
			} catch (Exception e) {
				// An exception stops the loop, so keys not yet visited keep their earlier values.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps each channel code to a tab description and its fragment. A null argument falls back to
	 * the configured typesArr, or to an empty array when none was configured.
	 */
	public void init(int[] types){
		if(types == null)
			types = typesArr == null ? new int[0] : typesArr;
		// A fresh array each call, sized to the input, so getFragments returns the same number of
		// slots as codes given.
		fragments = new BaseFragment[types.length];
		// Without this, each launch would append a second copy of every tab.
		payTypelist.clear();	
		for(int i=0;i<types.length;i++){
			switch (types[i]) {
			case PayType.CHINANET:
				PayType pt4 = new PayType();
				// The normal and selected icons use the same drawable name, so a tab looks the
				// same whether selected or not.
				pt4.setPayType_id(PayType.CHINANET).setPayType_name("電信帳單代收").setPayType_res(RTools.getDrawable(activity, "btn_h_04")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_04"));
				payTypelist.add(pt4);
				fragments[i] = new ChinaNet();
				break;
			case PayType.WEBATM:
				PayType pt5 = new PayType();
				pt5.setPayType_id(PayType.WEBATM).setPayType_name("WebATM").setPayType_res(RTools.getDrawable(activity, "btn_h_05")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_05"));
				payTypelist.add(pt5);
				fragments[i] = new WebATM();
				break;				
			case PayType.CARD1:
				PayType pt3 = new PayType();
				pt3.setPayType_id(PayType.CARD1).setPayType_name("信用卡（中国信托）").setPayType_res(RTools.getDrawable(activity, "btn_h_06")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_06"));
				payTypelist.add(pt3);
				fragments[i] = new Card();
				break;

			case PayType.MYCARD_01:
				PayType pt2 = new PayType();
				pt2.setPayType_id(PayType.MYCARD_01).setPayType_name("MyCard手機儲").setPayType_res(RTools.getDrawable(activity, "btn_h_01")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_01"));
				payTypelist.add(pt2);
				fragments[i] = new MyCard1();				
				break;
				
			case PayType.MYCARD_02:
				PayType pt1 = new PayType();
				pt1.setPayType_id(PayType.MYCARD_02).setPayType_name("MyCard點數卡").setPayType_res(RTools.getDrawable(activity, "btn_h_02")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_02"));
				payTypelist.add(pt1);
				fragments[i] = new MyCard2();
				break;
				
			case PayType.MYCARD_03:
				PayType pt6 = new PayType();
				pt6.setPayType_id(PayType.MYCARD_03).setPayType_name("MyCard會員轉點").setPayType_res(RTools.getDrawable(activity, "btn_h_03")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_03"));
				payTypelist.add(pt6);
				fragments[i] = new Mycard3();
				break;
				
			case PayType.HONGKONG:
                PayType pt7 = new PayType();
                pt7.setPayType_id(PayType.HONGKONG).setPayType_name("香港地區").setPayType_res(RTools.getDrawable(activity, "btn_h_07")).setPayType_res_ed(RTools.getDrawable(activity, "btn_h_07"));
                payTypelist.add(pt7);
                fragments[i] = new HongKong();
				break;

			case PayType.SMS:
				PayType pt8 = new PayType();
				pt8.setPayType_id(PayType.SMS).setPayType_name("简讯支付").setPayType_res(RTools.getDrawable(activity, "sms")).setPayType_res_ed(RTools.getDrawable(activity, "sms"));
				payTypelist.add(pt8);
				fragments[i] = new SmsFragment();
				break;

			// Unknown codes, including the 0 left by bad CHANNEL tokens, add no tab and leave a
			// null fragment slot.
			default:
				break;
			}
		}
	}
	
	/**
	 * Returns the live list, not a copy; it is empty until init has run.
	 */
	public List<PayType> getData(){
		return payTypelist;
	}
	
	/**
	 * Returns an empty array before the first init, so callers can loop over it without a null
	 * check.
	 */
	public BaseFragment[] getFragments(){
		return fragments == null ? new BaseFragment[0] : fragments;
	}
	
	/**
	 * Builds the product groups shown by one tab. Channels with several sub-channels use keys made
	 * of product type plus sub-channel id; with PRO_TYPE_1 "a" and CHINANET2 = 12 the key is
	 * "a12". Channels with one sub-channel use the bare product type. Returns null for codes not
	 * listed below, and while allProducts is still empty.
	 */
	public Map<String, List<Product>> getProducts(int paytype){
		Map<String, List<Product>> mygoods = null;
		switch (paytype) {
		case PayType.CHINANET:
			// Besides the emptiness check, both product-type keys must be present in allProducts,
			// because each lookup calls get on the result directly.
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				// A sub-channel id the fetch did not return maps to a null list rather than being
				// left out.
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.CHINANET2).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.CHINANET2));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.CHINANET2).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.CHINANET2));				
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.CHINANET3).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.CHINANET3));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.CHINANET3).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.CHINANET3));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.CHINANET4).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.CHINANET4));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.CHINANET4).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.CHINANET4));
			}
			break;
		case PayType.WEBATM:
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.WEBATM1).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.WEBATM1));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.WEBATM1).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.WEBATM1));				
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.WEBATM2).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.WEBATM2));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.WEBATM2).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.WEBATM2));
			}			
			break;
		case PayType.CARD1:
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				// The card channel has one sub-channel, so the bare product type is used as the
				// key with no id appended.
				mygoods.put(Product.PRO_TYPE_1, allProducts.get(Product.PRO_TYPE_1).get(PayType.CARD));
				mygoods.put(Product.PRO_TYPE_2, allProducts.get(Product.PRO_TYPE_2).get(PayType.CARD));
			}
			break;			
			
		case PayType.MYCARD_01:
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				// If two MYCARD1 ids are equal, for example both left at 0, their keys match and
				// the later put replaces the earlier list.
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.MYCARD1_1).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD1_1));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.MYCARD1_1).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD1_1));

				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.MYCARD1_2).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD1_2));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.MYCARD1_2).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD1_2));
				
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.MYCARD1_3).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD1_3));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.MYCARD1_3).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD1_3));

				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.MYCARD1_4).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD1_4));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.MYCARD1_4).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD1_4));
				
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.MYCARD1_5).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD1_5));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.MYCARD1_5).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD1_5));
				
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1).append(PayType.MYCARD1_6).toString(), allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD1_6));
				mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2).append(PayType.MYCARD1_6).toString(), allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD1_6));				
			}
			break;
			
		case PayType.MYCARD_02:
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				// Single sub-channel again, keyed by the bare product type.
				mygoods.put(Product.PRO_TYPE_1, allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD2));
				mygoods.put(Product.PRO_TYPE_2, allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD2));
			}
			break;

		case PayType.MYCARD_03:
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				mygoods.put(Product.PRO_TYPE_1, allProducts.get(Product.PRO_TYPE_1).get(PayType.MYCARD3));
				mygoods.put(Product.PRO_TYPE_2, allProducts.get(Product.PRO_TYPE_2).get(PayType.MYCARD3));
			}
			break;
		
        case PayType.HONGKONG:
            // Five sub-channels, each giving two keys, so up to ten entries when all ids are
            // distinct.
            if (allProducts != null && allProducts.size() > 0) {
                mygoods = new HashMap<String, List<Product>>();
                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1)
                        .append(PayType.HONGKONG1).toString(),
                        allProducts.get(Product.PRO_TYPE_1).get(
                                PayType.HONGKONG1));
                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2)
                        .append(PayType.HONGKONG1).toString(),
                        allProducts.get(Product.PRO_TYPE_2).get(
                                PayType.HONGKONG1));

                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1)
                        .append(PayType.HONGKONG2).toString(),
                        allProducts.get(Product.PRO_TYPE_1).get(
                                PayType.HONGKONG2));
                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2)
                        .append(PayType.HONGKONG2).toString(),
                        allProducts.get(Product.PRO_TYPE_2).get(
                                PayType.HONGKONG2));

                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1)
                        .append(PayType.HONGKONG3).toString(),
                        allProducts.get(Product.PRO_TYPE_1).get(
                                PayType.HONGKONG3));
                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2)
                        .append(PayType.HONGKONG3).toString(),
                        allProducts.get(Product.PRO_TYPE_2).get(
                                PayType.HONGKONG3));

                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1)
                        .append(PayType.HONGKONG4).toString(),
                        allProducts.get(Product.PRO_TYPE_1).get(
                                PayType.HONGKONG4));
                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2)
                        .append(PayType.HONGKONG4).toString(),
                        allProducts.get(Product.PRO_TYPE_2).get(
                                PayType.HONGKONG4));

                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_1)
                        .append(PayType.HONGKONG5).toString(),
                        allProducts.get(Product.PRO_TYPE_1).get(
                                PayType.HONGKONG5));
                mygoods.put(new StringBuilder().append(Product.PRO_TYPE_2)
                        .append(PayType.HONGKONG5).toString(),
                        allProducts.get(Product.PRO_TYPE_2).get(
                                PayType.HONGKONG5));
            }
            break;

		case PayType.SMS:
			// Only SMS1 is read for the SMS channel.
			if(allProducts!=null && allProducts.size()>0){
				mygoods = new HashMap<String, List<Product>>();
				mygoods.put(Product.PRO_TYPE_1, allProducts.get(Product.PRO_TYPE_1).get(PayType.SMS1));
				mygoods.put(Product.PRO_TYPE_2, allProducts.get(Product.PRO_TYPE_2).get(PayType.SMS1));
			}
			break;

		default:
			break;
		}
		// The map is built new on each call, so changing it does not affect allProducts.
		return mygoods;
	}
	
	/**
	 * Lists the sub-channel icons for one tab, in fixed order, keeping only ids that are non-zero.
	 * The Context argument is not read; drawables come from the stored activity. CARD1, MYCARD_02,
	 * MYCARD_03 and unknown codes fall to the default branch and give an empty list.
	 */
	public List<PayType> getPayTypes(Context c, int paytype){
		List<PayType> plist = new ArrayList<PayType>();
		switch (paytype) {
		case PayType.CHINANET:
			// Example: CHINANET2=12, CHINANET3=0, CHINANET4=14 gives two entries, with ids 12 and
			// 14.
			if(PayType.CHINANET2!=0){
				PayType p2 = new PayType();
				// The sub-channel id itself becomes the PayType id, so it matches the inner key
				// used in allProducts.
				p2.setPayType_id(PayType.CHINANET2).setPayType_res(RTools.getDrawable(activity, "dageda"));
				plist.add(p2);
			}
			if(PayType.CHINANET3!=0){
				PayType p3 = new PayType();
				p3.setPayType_id(PayType.CHINANET3).setPayType_res(RTools.getDrawable(activity, "yuanchuan"));
				plist.add(p3);
			}
			if(PayType.CHINANET4!=0){
				PayType p4 = new PayType();
				p4.setPayType_id(PayType.CHINANET4).setPayType_res(RTools.getDrawable(activity, "zhonghuadianxing"));
				plist.add(p4);
			}
			break;
			
		case PayType.WEBATM:
			if(PayType.WEBATM1!=0){
				PayType pt_1 = new PayType();
				pt_1.setPayType_id(PayType.WEBATM1).setPayType_res(RTools.getDrawable(activity, "yinlian"));
				plist.add(pt_1);
			}
			if(PayType.WEBATM2!=0){
				PayType pt_2 = new PayType();
				pt_2.setPayType_id(PayType.WEBATM2).setPayType_res(RTools.getDrawable(activity, "alipay"));
				plist.add(pt_2);
			}
			break;
			
		case PayType.MYCARD_01:
			if(PayType.MYCARD1_1!=0){
				PayType pt1 = new PayType();
				pt1.setPayType_id(PayType.MYCARD1_1).setPayType_res(RTools.getDrawable(activity, "zhonghuangdianxing2"));
				plist.add(pt1);
			}
			if(PayType.MYCARD1_2!=0){
				PayType pt2 = new PayType();
				pt2.setPayType_id(PayType.MYCARD1_2).setPayType_res(RTools.getDrawable(activity, "yuanchuan"));
				plist.add(pt2);
			}
			if(PayType.MYCARD1_3!=0){
				PayType pt3 = new PayType();
				pt3.setPayType_id(PayType.MYCARD1_3).setPayType_res(RTools.getDrawable(activity, "zhonghuadianxing"));
				plist.add(pt3);
			}
			if(PayType.MYCARD1_4!=0){
				PayType pt4 = new PayType();
				pt4.setPayType_id(PayType.MYCARD1_4).setPayType_res(RTools.getDrawable(activity, "dageda"));
				plist.add(pt4);
			}
			if(PayType.MYCARD1_5!=0){
				PayType pt5 = new PayType();
				pt5.setPayType_id(PayType.MYCARD1_5).setPayType_res(RTools.getDrawable(activity, "taiwanzhixing"));
				plist.add(pt5);
			}
			if(PayType.MYCARD1_6!=0){
				PayType pt6 = new PayType();
				pt6.setPayType_id(PayType.MYCARD1_6).setPayType_res(RTools.getDrawable(activity, "yataidianxing"));
				plist.add(pt6);
			}
			break;			

        case PayType.HONGKONG:
            // A zero id is how the properties file switches off a single Hong Kong option without
            // touching the others.
            if (PayType.HONGKONG1 != 0) {
                PayType npt1 = new PayType();
                npt1.setPayType_id(PayType.HONGKONG1).setPayType_res(
                        RTools.getDrawable(activity, "visa"));
                plist.add(npt1);
            }
            if (PayType.HONGKONG2 != 0) {
                PayType npt2 = new PayType();
                npt2.setPayType_id(PayType.HONGKONG2).setPayType_res(
                        RTools.getDrawable(activity, "visa3d"));
                plist.add(npt2);
            }
            if (PayType.HONGKONG3 != 0) {
                PayType npt3 = new PayType();
                npt3.setPayType_id(PayType.HONGKONG3).setPayType_res(
                        RTools.getDrawable(activity, "mycard"));
                plist.add(npt3);
            }
            if (PayType.HONGKONG4 != 0) {
                PayType npt4 = new PayType();
                npt4.setPayType_id(PayType.HONGKONG4).setPayType_res(
                        RTools.getDrawable(activity, "master"));
                plist.add(npt4);
            }
            if (PayType.HONGKONG5 != 0) {
                PayType npt5 = new PayType();
                npt5.setPayType_id(PayType.HONGKONG5).setPayType_res(
                        RTools.getDrawable(activity, "pps"));
                plist.add(npt5);
            }
            break;

		case PayType.SMS:
			if(PayType.SMS1!=0){
				PayType pt_1 = new PayType();
				pt_1.setPayType_id(PayType.SMS1).setPayType_res(RTools.getDrawable(activity, "zhonghuadianxing"));
				plist.add(pt_1);
			}
			break;

		// An empty list, never null, is returned for channels without sub-channel icons.
		default:
			break;
		}
		return plist;
	}

    /**
     * The Activity argument is not read. The callback signals completion only; its result must be
     * read afterwards through getProducts.
     */
    public void initAllProducts(Activity a, final ICallBack callBack) {
        //开启工作线程
        ThreadTask.start(null, "",
                false, new TaskInterface() {
                    @Override
                    public void onThreadRun() {
                        // Requests both product types across twenty sub-channel ids, zeros
                        // included for disabled ones. The result replaces allProducts in one
                        // assignment instead of being merged into it.
                        allProducts = new DataManager().getProducts(
                                new String[] {
                                        Product.PRO_TYPE_1,
                                        Product.PRO_TYPE_2
                                },
                                new int[] {
                                		PayType.MYCARD1_1,
                                		PayType.MYCARD1_2,
                                		PayType.MYCARD1_3,
                                		PayType.MYCARD1_4,
                                		PayType.MYCARD1_5,
                                		PayType.MYCARD1_6,
                                        PayType.MYCARD2,//Mycard
                                        PayType.MYCARD3,//Mycard
                                        PayType.CHINANET2,
                                        PayType.CHINANET3,
                                        PayType.CHINANET4,
                                        PayType.WEBATM1,//Webatm
                                        PayType.WEBATM2,//Webatm
                                        PayType.CARD,//Card
                                        PayType.HONGKONG1,//Hongkong
                                        PayType.HONGKONG2,//Hongkong
                                        PayType.HONGKONG3,//Hongkong
                                        PayType.HONGKONG4,//Hongkong
                                        PayType.HONGKONG5,//Hongkong
										PayType.SMS1//SMS
                                });

                    }

                    // onSuccess always receives null here. The callback says the fetch step ended,
                    // not what it returned.
                    @Override
                    public void onAfterUIRun() {
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    }

                    // A back press during loading is ignored, so the fetch and callback still go
                    // ahead.
                    @Override
                    public void onUIBackPressed() {

                    }
                });


    }
}
