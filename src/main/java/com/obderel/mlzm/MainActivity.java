/*
 * Connects a Unity game to Android services. Unity calls the public methods by name, and most of
 * them answer by sending a string payload through UnitySendMessage to the "ClientMain" object.
 * Lifecycle callbacks forward to NGamesAgent, toggle the analytics loggers, and drop any daily
 * notifications set by setAlarmA/B/C. For payments, initRecharge stores the player and the product
 * list. onCharge then either opens the NGamesAgent recharge screen or runs an IabHelper purchase.
 * Each purchase is checked by the game server before a main-thread Handler consumes it. Purchases
 * left over from earlier sessions are handled one at a time before any purchase that waited for
 * billing setup.
 */
package com.obderel.mlzm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.pay.util.HttpRequest;
import com.google.pay.util.IabHelper;
import com.google.pay.util.IabResult;
import com.google.pay.util.Inventory;
import com.google.pay.util.Purchase;
import com.google.pay.util.SkuDetails;
import com.weldavel.game321sdk.facebook.FBShareHelper;
import com.weldavel.game321sdk.pop.PopWindowManager;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zalteno.unitpaysdk.PaySDKHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unity reaches the public methods of this activity by reflection, so their names and String
 * parameters act as the contract with the C# side.
 */
@SuppressLint("HandlerLeak") public class MainActivity extends UnityPlayerActivity {  
	/**
	 * Tag for lifecycle and bridge logs; billing steps log under google_log_tag instead.
	 */
	private String TAG = "leo_tag";


	
    // Debug tag, for logging
    public static String google_log_tag = "leo_google_pay";	
	/**
	 * Static, so it stays true for later activity instances in the same process. It is set only
	 * after IabHelper setup succeeds, and onCharge reads it to choose between launching a purchase
	 * at once and running setup first.
	 */
	public static Boolean google_inited = false;
	
	// ----------------------------------------- 推送	
	private final long INTERVAL_TIME = AlarmManager.INTERVAL_DAY;
	/**
	 * Action put on every alarm intent. The receiver class is also named explicitly, so the three
	 * PendingIntents differ only by request code and extras.
	 */
	public final static String PushAction = "push.action";
	/**
	 * One intent, PendingIntent and Calendar per notification slot: slot a uses ID and request
	 * code 1, b uses 2 and c uses 3. clearNotify cancels notification ids 1, 2 and 3.
	 */
	private Intent intent_a, intent_b, intent_c;
	/**
	 * These stay null until the matching setAlarm method runs, which lets closeAlarm skip slots
	 * not scheduled by this instance.
	 */
	private PendingIntent pIntent_a, pIntent_b, pIntent_c;
	private Calendar calendar_a, calendar_b, calendar_c;
	/**
	 * Assigned by initAlarm in onCreate; the setAlarm methods and closeAlarm use it, so none of
	 * them may run before onCreate.
	 */
	private AlarmManager alarmManager;
	/**
	 * Fetched again on every clearNotify call.
	 */
	private NotificationManager notifyManager;
	// ------------------------------------------
	
	
	private String game_zone = "", game_player_id = "", game_player_name = "";
	/**
	 * Becomes true when initRecharge receives a non-empty product JSON. onCharge reads it to
	 * choose between the NGamesAgent recharge screen and the IabHelper purchase flow.
	 */
	private Boolean use_google_pay = false;
    private Context mContext; 
    /**
     * Set by the NGamesAgent login callback. DoRegistration, DoRevenueEvent, initRecharge and
     * DoUnitPaySDKPay all read it, so a login must come first.
     */
    private UserInfo ngame_userinfo;  
    
    private int UnitPaySDK_Request_Code = 8888;
    /**
     * Request code given to every launchPurchaseFlow call, so the billing result comes back
     * through onActivityResult.
     */
    public int pay_request_code         = 9999;
    
    /**
     * Query parameter names under which UsePay2GameServer sends the purchase JSON and its
     * signature to the verification URL.
     */
    public String use_param_key1 = "INAPP_PURCHASE_DATA";
    public String use_param_key2 = "INAPP_DATA_SIGNATURE";
    
    
    /**
     * Created only after the user accepts the update dialog; until then setDownLoadProgress does
     * nothing.
     */
    private ProgressBar mProgress;
	private AlertDialog mDownloadDialog;
	
	
    /**
     * Order matters: initAlarm must set alarmManager before closeAlarm uses it. On a fresh
     * instance no PendingIntent exists yet, so closeAlarm cancels nothing here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        Log.d(TAG, "onCreate()");
        
        super.onCreate(savedInstanceState);    
        
        mContext = this;        

        initAlarm();
        clearNotify();
        closeAlarm();        
       


        // ----------- apps flyers
        AppsFlyerLib.getInstance().startTracking(this.getApplication(), this.getString(R.string.apps_flyers_dev_key));
        // Revenue events sent later by DoRevenueEvent carry this currency code.
        AppsFlyerLib.getInstance().setCurrencyCode("TWD");
        
        
        
        
        // --------- facebook
  
        if (this.getString(R.string.debug_mode).equals("true")){ this.showFaceBookKeyHash(); }

        // --------- ngame init
        this.initNGameSDK();


        // --------- facebook share
        this.initFBShare();  
        
        
                   

        // --------- catch crash
        // The handler that was set before still gets the crash, so the process ends as usual. A
        // thread without a looper can't show a toast.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    	Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() { 
    		@Override 
    		public void uncaughtException(Thread thread, Throwable ex) {    		     
    	           if (Looper.myLooper() != null)
    	               Toast.makeText(getApplicationContext(), "Crash: " + ex.getMessage(), Toast.LENGTH_LONG).show();   
    	           // The stack trace is logged before delegation, so it is kept even when no
    	           // previous handler exists.
    	           Log.e("@", "Crash dump", ex);
    	           if (previousHandler != null)
    	               previousHandler.uncaughtException(thread, ex); } }); 
    }
   
    @Override
    protected void onRestart()
    {
    	Log.d(this.TAG, "onRestart()");
    	
        super.onRestart();
        // Each lifecycle callback calls its superclass method first and then forwards to the
        // matching NGamesAgent method.
        NGamesAgent.restart();
    } 
    @Override   
    public void onPause() {
    	Log.d(this.TAG, "onPause()");
    	
    	super.onPause();     
    	
    	// Analytics activation depends on the facebook_open_log string resource; it pairs with
    	// activateApp in onResume.
    	if (this.getString(R.string.facebook_open_log).equals("true")){ AppEventsLogger.deactivateApp(this);}
    	NGamesAgent.pause();
    }
    
    @Override    
    protected void onResume() {
    	Log.d(this.TAG, "onResume()");
    	
        super.onResume();
        if (this.getString(R.string.facebook_open_log).equals("true")){ AppEventsLogger.activateApp(this);}
        NGamesAgent.resume();
        
        
        // 清除推送
        clearNotify();
        // With clearNotify above, this drops shown and pending pushes each time the game returns
        // to the foreground. They must be scheduled again before it leaves.
        closeAlarm();
    } 
    
    @Override    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.d(this.TAG, "onActivityResult()"+requestCode+","+resultCode+","+data);
    	
        // NGamesAgent sees every result first, whatever its request code.
        NGamesAgent.activityResult(requestCode, resultCode, data);
        

        // While mHelper is null (billing not set up yet, or after onDestroy), neither IabHelper
        // nor the superclass receives the result.
        if (mHelper != null) 
        {
            // handleActivityResult returns false for results that don't belong to its purchase
            // request; those go on to the superclass.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
            {            	
                super.onActivityResult(requestCode, resultCode, data);
            }
            else 
            {
                Log.d(google_log_tag, "onActivityResult handled by IABUtil.");
            }
        }
        
        
    }     
    @Override 
    protected void onSaveInstanceState (Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	NGamesAgent.saveInstanceState(outState);
    }
    
    @Override 
    protected void onDestroy(){ 
    	
    	// 移除平台用户中心   
    	if (PopWindowManager.isWindowShowing())
          {
              // The floating user-center view is created on login; it is removed here before the
              // agent is destroyed.
              PopWindowManager.removePopView(this);
          }
        NGamesAgent.destroy();
        
        
        // dispose releases the billing connection. Setting mHelper to null makes the pending
        // billing listeners return early, since each of them checks mHelper first.
        if (mHelper != null)
		{
			mHelper.dispose();
			mHelper = null;
		}
        
        
        super.onDestroy();
    }
    
    
    //--------------------------- face book 
    private void showFaceBookKeyHash()
    {
    	Log.d(this.TAG, "showFaceBookKeyHash()");
    	
    	try 
        {
        	// Logs the Base64 SHA-1 digest of each signing certificate, the key-hash form the
        	// Facebook SDK uses. It runs only when debug_mode is "true".
        	PackageInfo info =   getPackageManager().getPackageInfo( getPackageName(),  PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures)
            {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d( "KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }
        catch (PackageManager.NameNotFoundException e) {}
        catch (NoSuchAlgorithmException e) {}
    }
    
    

    
    
    // ----------------------- ngame sdk
    @SuppressLint("DefaultLocale")
    public void initNGameSDK()
    {   
    	// debug mode
    	NGamesAgent.setDebugMode(this.getString(R.string.debug_mode).equals("true"));
    	
    	String local_lang = this.getResources().getConfiguration().locale.getLanguage();
    	// The country is lower-cased so it can be compared with "cn".
    	String local_country = this.getResources().getConfiguration().locale.getCountry().toLowerCase();

    	Log.d(this.TAG, "系统语言:"+local_lang+" country:"+local_country);
        
        if (local_lang.equals("zh"))
        {
        	if (local_country.equals("cn"))
        	{
        	}
        }
        else
        {
        	if (local_lang.equals("en")){}
        	else if (local_lang.equals("fr")){}
        }
        
        // 平台语言固定为繁体中文
        if (true)
        {
        	// This runs for every device locale, so the agent language after init is zh_tw.
        	NGamesAgent.setConfigLang(mContext, "zh_tw");
        }
        
        
    	// Registers the login callback, which runs later, after a login started through userLogin
    	// completes.
    	NGamesAgent.create(this, new NGamesAgent.NGamesAgentCallBack() {
  		  
  		  @Override
  		  public void onLogin(UserInfo userInfo) {
  			  
  			  Log.d(TAG, "onLogin" + userInfo.toString());

  			  
  			  // Stored before the null check, so a null user also replaces any earlier one.
  			  ngame_userinfo = userInfo;
  			  
  			  if (ngame_userinfo != null)
  			  {
  				  // 显示平台用户中心 
  				  PopWindowManager.createPopView(MainActivity.this);
  				  
  				  // Seconds since the epoch; an int holds values up to 2147483647.
  				  int time_second = (int) (System.currentTimeMillis()/1000);
  				  
  				  // 发送登陆数据
  				  String msg = "";
  				  
  				  // The payload is id|userType|serviceToken|seconds, for example
  				  // "1001|2|tok|1700000000".
  				  msg += ngame_userinfo.getId()+"|";
  				  msg += ngame_userinfo.getUserType()+"|";
  				  msg += ngame_userinfo.getServiceToken()+"|";
  				  msg += time_second;
  				  
  				  UnityPlayer.UnitySendMessage("ClientMain", "SDKLoginResult", msg);
  			  }    			    			  			  
  		  }
  		});
    }
    
    
    /**
     * Called from initRecharge when newRole is "true". It logs a Registration event with the login
     * type as the method and the server id and role name as parameters.
     */
    public void DoRegistration(String server_id, String role_name)
    {
    	// apps flyer
    	Map<String, Object> eventValue = new HashMap<String, Object>();
        
    	
    	eventValue.put("af_registration_method", ngame_userinfo.getUserType());
    	eventValue.put("af_param_1", server_id);
    	eventValue.put("af_param_2", role_name);    	    	
    	AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "Registration", eventValue);
    }
    /**
     * Called from the purchase callback with the SKU's price string. af_currency holds
     * Integer.parseInt(price), so the price must be a plain integer string such as "30". Any other
     * text throws NumberFormatException before server verification starts.
     */
    public void DoRevenueEvent(String price)
    {         
        Map<String, Object> eventValue = new HashMap<String, Object>();         
        eventValue.put("af_revenue", price); 
        eventValue.put("af_content_type", "google pay"); 
        
        eventValue.put("af_content_id", ngame_userinfo.getId()); 
        eventValue.put("af_currency", Integer.parseInt(price));         
        AppsFlyerLib.getInstance().trackEvent(this.getApplicationContext(), "af_purchase", eventValue);
         
    }
    
    // 分享照片
    public void initFBShare()
    {
    	// Share results reach Unity with an empty payload; the invitation callbacks send nothing.
    	NGamesAgent.createFacebook(this, new FBShareHelper.ShareCallBack() {
		      @Override
		      public void onSuccess() {
		    	  UnityPlayer.UnitySendMessage("ClientMain", "SharePhotoSuccessCallBack", ""); 
		      }

		      @Override
		      public void onFailure() {
		    	  UnityPlayer.UnitySendMessage("ClientMain", "SharePhotoFaildCallBack", "");  
		      }
		    }, new FBShareHelper.InvitationCallBack() {
		      @Override
		      public void onSuccess() {
		      }
		      @Override
		      public void onFailure() {}
		    });
    	
    	
    }
    // end ngame sdk


    
    @SuppressWarnings("unchecked")
	public void initRecharge(String sname, String sid, String playerId, String playerName, String newRole, String productJsons)
    {
    
    	// Called by Unity after a server is chosen. It stores zone and player, may record a
    	// registration, passes the recharge identity to NGamesAgent, loads the SKU list and
    	// configures PaySDKHelper.
    	Log.d(TAG, "java receive initRecharge() sname "+sname+"sid:"+sid+" playerid:"+playerId+" playerName:"+playerName+" productJsons:"+productJsons);
    	
    	this.game_zone = sid;
    	this.game_player_id = playerId;
    	this.game_player_name = playerName;
    	// An empty productJsons selects the agent recharge screen in onCharge. Any other text
    	// selects in-app billing, even if that text later fails to parse.
    	this.use_google_pay = productJsons.length()==0?false:true;    	
		 	    
    	if (newRole.equals("true"))
    	{
    		this.DoRegistration(this.game_zone, playerName);
    	}
    	    	
    	// Needs a logged-in ngame_userinfo; the user type is first mapped through
    	// getRechargeUserType.
    	NGamesAgent.setRechargeUserInfo(ngame_userinfo.getId(), NGamesAgent.getRechargeUserType(ngame_userinfo.getUserType()), this.game_zone, this.game_player_name);
    	

        if (productJsons.length() != 0)
        {
        	// Replaces the SKU list and map that onCharge and the billing listeners use to look up
        	// products by SKU.
        	this.initShopList(productJsons);
        }
        
    	// union sdk
    	HashMap<String,Object> hm = new HashMap<String,Object>();     
    	// The server name and id reach PaySDKHelper under the keys "sname" and "sid".
    	hm.put("sname", sname);
    	hm.put("sid", sid);        
        PaySDKHelper.make();
        PaySDKHelper.initParam(hm);
        
    }
    
    
    /**
     * Reads only the first line of /proc/meminfo, which holds MemTotal in kB, and sends the value
     * in MB. For example, "MemTotal: 4194304 kB" becomes "4194304", and 4194304 / 1024 gives
     * "4096.0".
     */
    public void GetTotalMemory() {
    	Log.d(TAG, "GetTotalMemory()");
    	
    	 // 系统内存信息文件
        String file = "/proc/meminfo";

        String memInfo = null;
        try
        {
            RandomAccessFile reader = new RandomAccessFile(file, "r");
            memInfo = reader.readLine();
            reader.close();
        }catch (IOException e) {e.printStackTrace();}
        
        // Strips the label and unit so only the number remains for parseFloat.
        String data = memInfo.replace("MemTotal:", "");
        data = data.trim();
        data = data.replace("kB", "");
        
        Float tM = Float.parseFloat(data) / 1024;
        UnityPlayer.UnitySendMessage("ClientMain", "GetTotalMemory", String.valueOf(tM));
    }
    
    public void GetAvailMemory() {
    	
    	Log.d(TAG, "GetAvailMemory()");
    	
    	String aM = "";
    	
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // formatFileSize picks the unit from the size, and only the text "MB" is removed
        // afterwards. A value of "812 MB" reaches Unity as "812 ", and a size shown in GB keeps
        // its unit.
        aM = Formatter.formatFileSize(getBaseContext(), mi.availMem);
        aM = aM.replace("MB", "");
        UnityPlayer.UnitySendMessage("ClientMain", "GetAvailMemory", aM);
    }
    
    public void GetCpuName() {
    	Log.d(TAG, "GetCpuName()");
        try
        {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            br.close();
            // Splits at the first colon followed by whitespace. A first line "Processor\t: ARMv7
            // rev 1" gives array[1] = "ARMv7 rev 1". The first line of /proc/cpuinfo differs
            // between kernels.
            String[] array = text.split(":\\s+", 2);
            for( int i = 0; i < array.length; i++)
            {
            }
            UnityPlayer.UnitySendMessage("ClientMain", "GetCpuName", array[1]);
        }
        catch (FileNotFoundException e) { e.printStackTrace(); } 
        catch (IOException e) { e.printStackTrace();  }
    }
    
    public void GetNumCores() {
    	Log.d(TAG, "GetNumCores()");
    	try
		{
            File dir = new File("/sys/devices/system/cpu/");
            // Matches only names made of "cpu" and a single digit, so cpu0–cpu9 count, while
            // cpufreq, cpuidle and cpu10 and up don't.
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    if( Pattern.matches("cpu[0-9]", pathname.getName()) ) {
                        return true;
                    }
                    return false;
                }
            }
            // listFiles returns null if the directory can't be read. The resulting
            // NullPointerException lands in the catch, which reports "1".
            File[] files = dir.listFiles(new CpuFilter());
            UnityPlayer.UnitySendMessage("ClientMain", "GetNumCores", String.valueOf(files.length));
            
		}
		catch(Exception e)
		{
            e.printStackTrace();
            UnityPlayer.UnitySendMessage("ClientMain", "GetNumCores", "1");
		}
    }
    
    public void GetMaxCpuFreq() {
    	Log.d(TAG, "GetMaxCpuFreq()");
    	String result = "";
        ProcessBuilder cmd;

        try{
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            // A value such as "1958400\n" fits in one 24-byte read. The unused tail of the buffer
            // stays zero and is turned into characters by new String.
            byte[] re = new byte[24];
            while(in.read(re) != -1)
            {
            	result = result + new String(re);
            }
            in.close();
            process.destroy();
        }
        catch(IOException ex){
            ex.printStackTrace();
            result = "N/A";
        }
        
        // The value is in kHz; for example, 1958400 / 1024 = 1912.5. trim() also removes the NUL
        // characters from the zero tail, since they are below the space character. A read that
        // failed or gave no number reports "N/A".
        try {
            Float mCF = Float.parseFloat(result.trim()) / 1024;
            result = String.valueOf(mCF);
        } catch (NumberFormatException ex) {
            result = "N/A";
        }
        UnityPlayer.UnitySendMessage("ClientMain", "GetMaxCpuFreq", result);
    }
    
    public void GetVersion() {
    	Log.d(TAG, "GetVersion()");
    	
    	// Joins Build.MODEL, the API level string Build.VERSION.SDK and Build.VERSION.RELEASE with
    	// fixed label text.
    	String handSetInfo = "\ufffd\u05bb\ufffd\ufffd\u037a\ufffd:" + android.os.Build.MODEL + ",SDK\ufffd\u6c7e:" 
    			+ android.os.Build.VERSION.SDK + ",\u03f5\u0373\ufffd\u6c7e:" 
    			+ android.os.Build.VERSION.RELEASE; 
    	UnityPlayer.UnitySendMessage("ClientMain", "GetVersion", handSetInfo);
    }
    
    /**
     * Reports the total and available bytes of the data partition as "total$avail$", with a
     * trailing '$'. For example, 4096-byte blocks with 1000 total and 250 available give
     * "4096000$1024000$".
     */
    public void GetRomMemroy()
    {
    	Log.d(TAG, "GetRomMemroy()");
    	
        long[] romInfo = new long[2];
      
        //Total rom memory
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The products are computed in long, so partitions larger than 2 GB don't overflow.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        romInfo[0] = totalBlocks * blockSize;
      
        //Available rom memory
        path = Environment.getDataDirectory();
        StatFs stat1 = new StatFs(path.getPath());
        blockSize = stat1.getBlockSize();
        long availableBlocks = stat1.getAvailableBlocks();

        romInfo[1] = blockSize * availableBlocks;

        String romStr = "";
        for (int i = 0; i < romInfo.length; i++)
        {
        	romStr += romInfo[i]+"$";        	
        }
        
        UnityPlayer.UnitySendMessage("ClientMain", "GetRomMemroy", romStr);
    }
    
    /**
     * Sends "mac,deviceId,model". mac is the first line of the wlan0 address file, and becomes the
     * text "null" if the command fails or prints nothing.
     */
    public void requestMacId() 
	{
		Log.d(TAG, "requestMacId()");
		
	      String macadd=null;		
	       String str = "";
	       try {
	        Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
	        InputStreamReader ir = new InputStreamReader(pp.getInputStream());
	        LineNumberReader input = new LineNumberReader(ir);

	        while (str!=null) {
	         str = input.readLine();
	         if (str != null) {
	          macadd = str.trim();// 去空格
	          break;
	         }
	        }
	        input.close();
	        pp.destroy();
	       }
	       catch (IOException ex) {
	        ex.printStackTrace();
	       }
	       
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // A null device id also appears as the text "null" in the joined string.
        String macid = tm.getDeviceId();
        
        String mod = android.os.Build.MODEL;
        
        String info = macadd+","+macid+","+mod;
        
		UnityPlayer.UnitySendMessage("ClientMain", "getPhoneState", info);
	}
    
    
    // ---------------------- Alarm
    public void setAlarmA(String time, String title, String content){

    	Log.d(TAG, "setAlarmA()");

        // time is an hour of day, 0–23, on today's date. If that hour has already passed, the
        // first alarm is tomorrow at that hour; then it repeats daily.
        int mtime = Integer.parseInt(time);
        calendar_a = Calendar.getInstance();
        calendar_a.set(Calendar.HOUR_OF_DAY, mtime);
        calendar_a.set(Calendar.MINUTE, 0);
        calendar_a.set(Calendar.SECOND, 0);
        calendar_a.set(Calendar.MILLISECOND, 0);         
        // For example, time "20" at 21:15 first gives today 20:00:00.000, which is already past,
        // so the first alarm moves to tomorrow at 20:00.
        if (calendar_a.before(Calendar.getInstance()))
            calendar_a.add(Calendar.DAY_OF_MONTH, 1);
       
        long atime = calendar_a.getTimeInMillis();
        // The explicit receiver and request code 1 keep this PendingIntent apart from slots b and
        // c. If setAlarmA runs again, FLAG_UPDATE_CURRENT replaces the extras and setRepeating
        // replaces the earlier schedule for the same PendingIntent.
        intent_a = new Intent(this, MyBroadcastReceiver.class);
        
        intent_a.putExtra("title", this.getString(R.string.app_name));
        intent_a.putExtra("content", content);
        intent_a.putExtra("ID", "1");
        // First fire time in epoch milliseconds, as text. The title argument is not used; the
        // title extra is always the app name.
        intent_a.putExtra("mtime", String.valueOf(atime));
        intent_a.setAction(PushAction);

        pIntent_a = PendingIntent.getBroadcast(this, 1, intent_a,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every
        // INTERVAL_TIME, one day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, atime,
                INTERVAL_TIME, pIntent_a);       
    }
    
    /**
     * Same steps as setAlarmA for slot b, using ID and request code 2.
     */
    public void setAlarmB(String time, String title, String content){
    	
    	Log.d(TAG, "setAlarmB()");
       
        int mtime = Integer.parseInt(time);
        calendar_b = Calendar.getInstance();
        calendar_b.set(Calendar.HOUR_OF_DAY, mtime);
        calendar_b.set(Calendar.MINUTE, 0);
        calendar_b.set(Calendar.SECOND, 0);
        calendar_b.set(Calendar.MILLISECOND, 0);      
        if (calendar_b.before(Calendar.getInstance()))
            calendar_b.add(Calendar.DAY_OF_MONTH, 1);
       
        long atime = calendar_b.getTimeInMillis();
        
        intent_b = new Intent(this, MyBroadcastReceiver.class);
        intent_b.putExtra("title", this.getString(R.string.app_name));
        intent_b.putExtra("content", content);
        intent_b.putExtra("ID", "2");
        intent_b.putExtra("mtime", String.valueOf(atime));
        intent_b.setAction(PushAction);

        pIntent_b = PendingIntent.getBroadcast(this, 2, intent_b,
                PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, atime,
                INTERVAL_TIME, pIntent_b);
                 
    }
    
    
     /**
      * Same steps as setAlarmA for slot c, using ID and request code 3.
      */
     public void setAlarmC(String time, String title, String content){

    	 Log.d(TAG, "setAlarmC()");
         int mtime = Integer.parseInt(time);
         calendar_c = Calendar.getInstance();
         calendar_c.set(Calendar.HOUR_OF_DAY, mtime);
         calendar_c.set(Calendar.MINUTE, 0);
         calendar_c.set(Calendar.SECOND, 0);
         calendar_c.set(Calendar.MILLISECOND, 0);         
         if (calendar_c.before(Calendar.getInstance()))
             calendar_c.add(Calendar.DAY_OF_MONTH, 1);
        
         long atime = calendar_c.getTimeInMillis();
         intent_c = new Intent(this, MyBroadcastReceiver.class);
         intent_c.putExtra("title", this.getString(R.string.app_name));
         intent_c.putExtra("content", content);
         intent_c.putExtra("ID", "3");
         intent_c.putExtra("mtime", String.valueOf(atime));
         intent_c.setAction(PushAction);

         pIntent_c = PendingIntent.getBroadcast(this, 3, intent_c,
                 PendingIntent.FLAG_UPDATE_CURRENT);

         alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, atime,
                 INTERVAL_TIME, pIntent_c);
               
     }
     
    private void initAlarm()
    {
    	alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);         
    }
    
    /**
     * Cancels only the slots whose PendingIntent field is set on this instance. A fresh instance
     * has all three null, so nothing is cancelled then.
     */
    private void closeAlarm()
    {
    	if (pIntent_a != null){alarmManager.cancel(pIntent_a);}
    	if (pIntent_b != null){alarmManager.cancel(pIntent_b);}
    	if (pIntent_c != null){alarmManager.cancel(pIntent_c);}
    }
    
    
    /**
     * Called from onCreate and onResume; it removes notifications 1, 2 and 3 of this app if they
     * are shown.
     */
    private void clearNotify()
    {
    	// Get the notidication manager
        notifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancel the notication
        notifyManager.cancel(1);
        notifyManager.cancel(2);
        notifyManager.cancel(3);

    }
    //-----------------------------------------------
    
    public void restartActivity()
    {
    	// Starts the activity's own launch intent again; this method does not finish the current
    	// instance.
    	Log.d(TAG, "restartActivity()");
    	
    	Intent intent = getIntent();
        overridePendingTransition(0, 0);
        // NO_ANIMATION and the zero transitions make the switch happen without animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);  
        
    }
    
  
    @SuppressLint("DefaultLocale")
	public void getAPNType()
    {
    	Log.d(TAG, "getAPNType()");
    	
    	// Codes sent to Unity: -1 no active network, 1 Wi-Fi, 2 mobile, 3 mobile with APN "cmnet",
    	// 4 LTE. Other types, such as Ethernet, keep -1.
    	int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
                    netType = 3;
                }
                else {
                    netType = 2;
                }
                
                // LTE is checked last, so an LTE link on "cmnet" reports 4, not 3.
                if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE)
                {
                	netType = 4;
                }
            }
            else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            }
        }
        
    	UnityPlayer.UnitySendMessage("ClientMain", "ReceiveAndroidNetWork", netType+"");
    }
    
    public void GetVersionName()
	{
    	Log.d(TAG, "GetVersionName()");
    	
		try {
			// Sends the manifest versionName of this package.
			UnityPlayer.UnitySendMessage("ClientMain", "SetVersionName", mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
    
    public void SetLanguage(String index) 
    { 
    	Log.d(TAG, "SetLanguage()");
    	
		// Non-numeric input keeps the default 2. The parsed value is only logged, because the
		// switch below always receives 2.
		int i = 2;
		try{i =  Integer.parseInt(index);}catch(Exception e){Log.e(TAG,e.toString());}
		
		Log.d(TAG, "Unity Change Language string:"+index+ " idx :"+i );
		Configuration config = this.getResources().getConfiguration();
		
		// 语言固定为繁体中文
		i = 2;
			
		// In this table, case 3 pairs the English locale with agent language zh_cn, and case 9
		// uses Thai for both. Only the agent language and config.locale are changed.
		switch (i) {			
			case 1:
				{				
					config.locale = Locale.SIMPLIFIED_CHINESE;
					NGamesAgent.setConfigLang(mContext, "zh_cn");
				}
				break;
			case 2:
				{
					config.locale = Locale.TRADITIONAL_CHINESE;
					NGamesAgent.setConfigLang(mContext, "zh_tw");
				}
				break;
			case 3:
				{				
					config.locale = Locale.ENGLISH;
					NGamesAgent.setConfigLang(mContext, "zh_cn");
				}
				break;
			case 9:
			{
				config.locale = new Locale("th");
				NGamesAgent.setConfigLang(mContext, "th");
			}
				break;
			default:
				break;
		}
	}		
	
    public void RestartGame()
    {
    	Log.d(TAG, "RestartGame()");
    	    
    	
        // Runs on the UI thread, because it starts an activity and then ends the process.
        runOnUiThread(new Runnable()
        {
    		public void run() {
    			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    			am.restartPackage(getPackageName()); 
    			// restartPackage only kills background processes, so the game starts itself anew
    			// in a fresh task and ends this process.
    			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    			// NEW_TASK together with CLEAR_TASK removes the current task's activities before
    			// the launch activity starts.
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    			startActivity(intent);
    			// Killing the process last means no Unity state from this run carries into the
    			// relaunched game.
    			android.os.Process.killProcess(android.os.Process.myPid());
    		}	
    	});        
    }   
    
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	public void CopyText(final String copytext)
	{
		Log.d(TAG, "CopyText() body:"+copytext);
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the android.content.ClipboardManager setText form, which stores plain text;
				// hence the deprecation suppression.
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clip.setText(copytext);
			}
		});
	}
	
	/**
	 * Opens the agent login UI; the result arrives in the onLogin callback registered in
	 * initNGameSDK.
	 */
	public void userLogin()
	{
		Log.d(TAG, "userLogin()");
		
		runOnUiThread(new Runnable()
        {
			public void run() {			
				NGamesAgent.toLogin(MainActivity.this);
			}	
		});
	}
	
	public void onCharge(String productid)
	{
		
		Log.d(google_log_tag, "java onCharge() receive productid:"+productid);
		
		// There are three outcomes. Without a product list, the agent recharge screen opens. With
		// billing ready, the purchase launches at once. Otherwise the product is stored in
		// _waitBuyProduct, if known, and setup starts.
		if (!this.use_google_pay)
		{
			this.runOnUiThread(new Runnable() {
            	@Override
    			public void run() {
    				NGamesAgent.toRecharge(MainActivity.this);
    			}
        	});
		}
		else
		{			
			if (google_inited)
			{
				// productid must be in _allSkuDetails_map here, because getExtraData reads its
				// title and price.
				SkuDetails detail =  this._allSkuDetails_map.get(productid);    				    				
				mHelper.launchPurchaseFlow(this, productid, this.pay_request_code, mPurchaseFinishedListener, getExtraData(detail));
			
			}
			else
		    {		    	
		    	// 缓存一下要购买的商品内容
		    	if (this._allSkuDetails_map.containsKey(productid))
		    	{    		
		    		// Only one product can wait; a second call before setup completes replaces it.
		    		this._waitBuyProduct = this._allSkuDetails_map.get(productid);
		    	}		    		    
		    	// After setup, the inventory listener handles older purchases first and launches
		    	// the waiting one only when none remain.
		    	InitGooglePay();
		    }
		}
	}
	
	public void DoUnitPaySDKPay(String userMoney)
	{
		
		Log.d(TAG, "DoUnitPaySDKPay() userMoney"+userMoney);
		// userMoney is passed on as text; the user id comes from the login.
		PaySDKHelper.make().start(this, this.ngame_userinfo.getId(), this.game_player_name, userMoney, null);
	}
	
	
	public void bindAccount(){
		Log.d(TAG, "bindAccount");
		runOnUiThread(new Runnable()
        {
			public void run() {			
				NGamesAgent.toBind(MainActivity.this);
			}	
		});
		
	}
	
	


	/**
	 * Returns "lang|country" in lower case directly to the caller, for example "zh|tw", rather
	 * than through UnitySendMessage.
	 */
	@SuppressLint("DefaultLocale")
	public String GetLanguage() 
	{
		Configuration config = this.getResources().getConfiguration();
		String country = "",lang = "";
		lang = config.locale.getLanguage().toLowerCase();
		country = config.locale.getCountry().toLowerCase();
		
		String langAndCountry =  lang+"|"+country;
		
		Log.d(TAG, "local language and country "+langAndCountry);

		return langAndCountry;
	}
	
	
	public void shareURL2Facebook(final String title, final String des, final String url, final String preImageURL)
	{
		Log.d(TAG, "shareURL2Facebook title:"+title+" des:"+des+" url:"+url+" preImageURL:"+preImageURL);
		
		runOnUiThread(new Runnable()
        {
			public void run() {			
				// Both share methods check canFacebookSharePhotos first. When it returns false,
				// nothing is shared and Unity receives no callback.
				if (NGamesAgent.canFacebookSharePhotos())
				{				
					NGamesAgent.facebookShare(MainActivity.this, title, des, url, preImageURL);
				}
			}	
		});
	}
	
	
	public void sharePhoto2FaceBook(final String path)
	{
		Log.d(TAG, "sharePhoto2FaceBook path:"+path);
		
		runOnUiThread(new Runnable()
        {
			public void run() {			
				if (NGamesAgent.canFacebookSharePhotos())
				{				
					NGamesAgent.facebookSharePhotos(MainActivity.this, path);
				}
			}	
		});
	}
	
	
	public void facebookInvitation(final String appDownURL, final String preImageURL)
	{
		Log.d(TAG, "facebookInvitation");
		
		runOnUiThread(new Runnable()
        {
			public void run() {
				
				// The result goes to the invitation callback from initFBShare, whose methods have
				// empty bodies.
				NGamesAgent.facebookInvitation(appDownURL, preImageURL);
			}	
		});
	}
	
	public void cleanFaceBookSession()
	{
		NGamesAgent.clearFacebookSession(); 
	}
	
	public void markRecharge(double pAmount, String currencyCode)
	{
		NGamesAgent.facebookLogPurchase(MainActivity.this, pAmount, currencyCode);
	}
	
	public void markRegistration()
	{
		NGamesAgent.facebookCompletedRegistration(MainActivity.this);
	}
	
	public void markLevelAchieve(String lv)
	{
		// Non-numeric lv is logged as level 0.
		int level = 0;
		try{level = Integer.parseInt(lv);}catch(Exception e){}
		
		NGamesAgent.facebookLevel(MainActivity.this, level);
	}
	
	public void GoogleLog()
	{
	}
	
	
	
	public void showDownLoadDialog()
	{
    	// Shows a notice that can't be cancelled and has only a positive button. Accepting it
    	// replaces the notice with a progress dialog and asks Unity to start the download. Unity
    	// then reports progress through setDownLoadProgress.
    	Log.d(TAG, "showDownLoadDialog()");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 构建软件下载对话框
				AlertDialog.Builder builders = new AlertDialog.Builder(mContext);
				builders.setTitle(R.string.soft_update_title);
				builders.setMessage(R.string.soft_update_info);				
				builders.setCancelable(false);

				// 更新
				builders.setPositiveButton(R.string.soft_update,
						new DialogInterface.OnClickListener() {
							@SuppressLint("InflateParams") @Override
							public void onClick(DialogInterface dialog, int which) {
								// 显示下载对话框
								
								
								dialog.dismiss();
								AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
								builder.setCancelable(false);
								builder.setTitle(R.string.soft_updating);
								// 给下载对话框增加进度条
								final LayoutInflater inflater = LayoutInflater.from(mContext);
								View v = inflater.inflate(R.layout.softupdate_progress,null);
								// mProgress and mDownloadDialog are assigned on the UI thread here
								// and read later by setDownLoadProgress.
								mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
								mProgress.setMax(100);
								mProgress.setMinimumWidth(500);							
								builder.setView(v);
								mDownloadDialog = builder.create();
								mDownloadDialog.show();

								// 通知 Unity 开始下载
								
								UnityPlayer.UnitySendMessage("ClientMain", "startUpdate", "");
								
								
							}
						});
				AlertDialog noticeDialog = builders.create();
				noticeDialog.show();				
			}
		});
	}
	
	
	public void setDownLoadProgress(String value)
	{
		Log.d(TAG, "setDownLoadProgress()");
		// value is a percentage from 0 to 100, as text. At 100 or more the download dialog is
		// dismissed; calls made before the dialog exists are ignored.
		int pro = Integer.parseInt(value);	
		
		if( mProgress != null )
		{
			// 设置进度条位置
			mProgress.setProgress(pro);
			if (pro >= 100)		
			{
				mDownloadDialog.dismiss();
			}
		}
	}
	
	
	public void showExitGameDia()
	{		
		Log.d(TAG, "showExitGameDia()");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Unity player stays paused while the question is shown. "No" resumes it;
				// "Yes" ends the process without resuming.
				mUnityPlayer.pause();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setCancelable(false);
				builder.setMessage(MainActivity.this.getString(R.string.areyousure));
				builder.setTitle(MainActivity.this.getString(R.string.tips));
	
				builder.setPositiveButton(MainActivity.this.getString(R.string.yes), new android.content.DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						// Unity 杀死进程退出
						android.os.Process.killProcess(android.os.Process.myPid());
					}
					
				});
	
				// 取消退出，恢复游戏
				builder.setNegativeButton(MainActivity.this.getString(R.string.no), new android.content.DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mUnityPlayer.resume();
					}
				});
				builder.create().show();
				
				
			}
		});
	}
	
	
	

	
	
	
	
	
	/*---------------------- google play -------------------------*/
	 private IabHelper mHelper;
	 /**
	  * Product requested before billing setup finished. It is launched once no older purchases
	  * remain, and is then cleared.
	  */
	 private SkuDetails _waitBuyProduct;
	 
	 @SuppressWarnings("unchecked")	 
	 public void initShopList(String productsJson)
	 {
		 Log.d(google_log_tag, "java initShopList() receive productsJson:"+productsJson);
		 
		 
		 try {
			 
			 // Both collections are cleared first. If parsing fails partway, the items read before
			 // the error stay loaded and the rest are dropped.
			 _allSkuDetails.clear();
			 _allSkuDetails_map.clear();
			 
			 JSONArray products = new JSONArray(productsJson);
			 for (int i = 0; i < products.length(); i++) {
				 // Each element must be an object holding SkuDetails JSON. A non-object element
				 // fails the cast or toString and ends the loop in the catch.
				 JSONObject jsonObject = (JSONObject) products.opt(i);
				 SkuDetails detail = new SkuDetails(jsonObject.toString());
		         _allSkuDetails.add(detail);
		         _allSkuDetails_map.put(detail.getSku(), detail);
			 }
			 
			 
		 } catch (Exception e) {
	        Log.d(google_log_tag, e.toString());
	     }
	 }
	 
	 
	 /**
	  * Setup is asynchronous. On success it sets google_inited and queries owned purchases. On
	  * failure google_inited stays false, so the next onCharge runs setup again with a new
	  * IabHelper.
	  */
	 void InitGooglePay()
	 {
		 mHelper = new IabHelper(MainActivity.this);
		 mHelper.enableDebugLogging(this.getString(R.string.debug_mode).equals("true"));
		 
		 Log.d(google_log_tag, "Starting setup.");
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	   	    	public void onIabSetupFinished(IabResult result) {
	   	            Log.d(google_log_tag, "Setup finished.");
	   	            
	   	            if (!result.isSuccess()) {
	   	                // Oh noes, there was a problem.
	   	                Log.e(google_log_tag, "Problem setting up in-app billing: " + result);
	   	                return;
	   	            }
	   	            
	   	            // mHelper is null here if onDestroy ran while setup was still in progress.
	   	            if (mHelper == null)
	   	            {
	   	            	return;
	   	            }
	   	            
	   	            google_inited = true;
	   	            
	   	            Log.d(google_log_tag, "google pay 启动完成，开始查询漏单情况");
	   	            mHelper.queryInventoryAsync(mGotInventoryListener);
	   	        }
	        });
	 }
	 
	 /**
	  * The list keeps the JSON order used when the inventory is scanned; the map holds the same
	  * objects keyed by SKU.
	  */
	 private List<SkuDetails> _allSkuDetails = new ArrayList<SkuDetails>();
	 private Map<String, SkuDetails> _allSkuDetails_map = new HashMap<String, SkuDetails>();
	 /**
	  * Owned, not yet consumed purchases found by the inventory query; they are processed from
	  * index 0, one at a time.
	  */
	 private List<Purchase> _repertorysPurchases = new ArrayList<Purchase>();
	 
	 
	 /**
	  * Only SKUs from the product list are checked, so owned purchases of other SKUs are ignored.
	  * The first one found goes to the server, and the others follow one by one from the consume
	  * callback.
	  */
	 IabHelper.QueryInventoryFinishedListener mGotInventoryListener =  new IabHelper.QueryInventoryFinishedListener() {
			
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				
				Log.d(google_log_tag, "Query inventory finished.");
		        
		        // Have we been disposed of in the meantime? If so, quit.
		        if (mHelper == null) return;

		        // Is it a failure?
		        if (result.isFailure()) {
		        	Log.e(google_log_tag, "Failed to query inventory: " + result);
		        	Toast.makeText(getApplicationContext(), "Failed to query inventory: " + result,Toast.LENGTH_LONG).show();
		            return;
		        }

		        Log.d(google_log_tag, "Query inventory was successful.");
		        
		        
		        _repertorysPurchases.clear();
		        
		        for (SkuDetails detail : _allSkuDetails) {
		        	Purchase p = inventory.getPurchase(detail.getSku());
		        	
		        	if (p != null) {
		        		
		        		Log.e(google_log_tag, 
		        				"库存商品"+_repertorysPurchases.size()+
		        				":Purchase, "+
		        				"\nitemtype:"+p.getItemType()+
		        				"\n orderId:"+p.getOrderId()+
		        				"\n packageName:"+p.getPackageName()+
		        				"\n sku:"+p.getSku()+
		        				"\n purchaseTime:"+p.getPurchaseTime()+
		        				"\n purchaseState:"+p.getPurchaseState()+
		        				"\n developerPayload:"+p.getDeveloperPayload()+
		        				"\n token:"+p.getToken()+
		        				"\n originalJson:"+p.getOriginalJson()+
		        				"\n singnature:"+p.getSignature());
		        				
		        		_repertorysPurchases.add(p);
		        		continue;
		        	}
		        }
		        
		        Log.d(google_log_tag, "库存总数:"+_repertorysPurchases.size());
		        	
		        // The waiting purchase launches only when no older purchase is queued; otherwise
		        // the consume callback launches it after the queue empties.
		        if (_repertorysPurchases.size()!=0)
		        {
		        	UsePay2GameServer(_repertorysPurchases.get(0));		        	
		        }
		        else
		        {

		        	// 有等待购买的商品
			        if (_waitBuyProduct != null)
			        {
			        	// 发起购买流程
			        	mHelper.launchPurchaseFlow(MainActivity.this, _waitBuyProduct.getSku(), 
		        				pay_request_code, mPurchaseFinishedListener, getExtraData(_waitBuyProduct));		        	
			    	    _waitBuyProduct = null;
			        }
		        }		        
		        
		        Log.d(google_log_tag, "Initial inventory query finished; enabling main UI.");
		    }
		};	
		
		
		
		
		/**
		 * Verification runs on a new thread because the HTTP call blocks. A "1" response leads to
		 * consumption. Any other response shows a toast, and the purchase stays owned and
		 * unconsumed.
		 */
		private void UsePay2GameServer(final Purchase p)
		{
			if (p != null)
			{
				// 如果游戏服务器验证充值记录是否为真
				new Thread(new Runnable()
		        {
					@Override
					public void run() 
					{
						try
						{
							// The form is
							// INAPP_PURCHASE_DATA=<json>&INAPP_DATA_SIGNATURE=<signature>, with
							// both values joined as they are.
							String param = use_param_key1+"="+p.getOriginalJson()+"&"+use_param_key2+"="+p.getSignature();   														
							// The URL comes from the google_buy_back string resource.
							String result = HttpRequest.sendGet(MainActivity.this.getString(R.string.google_buy_back),param);									
							Log.d(MainActivity.this.TAG, "request pay call back,params:"+param+" result:"+result);					
							
							// Only the exact text "1" counts as accepted; "1\n" or "ok" take the
							// failure branch.
							if (result.equals("1")) //验证为真
			        		{
			        			// 请求游戏服务器验证，被验证成功之后，再执行充值
			        			
								_wait_consume2google_map.put(p.getSku(), p);
			        			Log.d(google_log_tag, "game server apply success,notifcation google to consume!");
			        			
			        			// 去google 消耗商品ID
			        			Message msg = new Message();  
			        			// Posting to the handler moves the consumeAsync call from this
			        			// worker thread to the main thread.
			        			msg.what = Msg_Consume2Google;  
			        			msg.obj = p;  
			        			handler.sendMessage(msg);
			        		}
			        		else
			        		{
			        			Log.e(google_log_tag, "game server apply fail!");
			        			runOnUiThread(new Runnable() {
			        				@Override
			        				public void run() {
			        					Toast.makeText(getApplicationContext(), "game server apply fail!",Toast.LENGTH_LONG).show();
			        				}
			        			});
			        		}
						}
			            catch(Exception e){e.printStackTrace();}    						
					}
		        }).start();												
			}
		}
		
		
		/* ===========================  消耗商品内购 ===============================*/
		private Map<String,Purchase> _wait_consume2google_map = new HashMap<String,Purchase>();
		// ================== cosume item
		
		String getExtraData(SkuDetails detail)
		{
			// Developer payload "playerId|title|price", for example "5001|Gem Pack|30". In this
			// class it is only read back for logging.
			return game_player_id+"|"+detail.getTitle()+"|"+detail.getPrice();
		}
		
		
		/**
		 * Message codes for the handler below; Msg_Use2Game is handled with an empty case.
		 */
		public final int Msg_Consume2Google = 10000, Msg_Use2Game = 10001;
		/**
		 * A Handler made without a Looper binds to the thread that constructs the activity, the
		 * main thread, so handleMessage runs there.
		 */
		private Handler handler = new Handler() { 
			  
	        public void handleMessage(android.os.Message msg) { 
	            switch (msg.what) { 
	            	case Msg_Consume2Google: //  去 google 消耗 Purchase
	            	{
	            		Purchase p = (Purchase)msg.obj;      		
	            		if (p!=null)
	            		{
	            			mHelper.consumeAsync(p, mConsumeFinishedListener);
	            		}else{Log.e(TAG, "待消耗的 Purchase 为 null");}
	            	} break;
	            	
	            	
	            	case Msg_Use2Game: //  去游戏服务器使用 Purchase 
	                { 
	                } break;
	            } 
	        }; 
		};
		
		
		/**
		 * On success it logs revenue when the SKU is known, then sends the purchase for server
		 * checking. Consumption happens later, through UsePay2GameServer and the handler.
		 */
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		    @Override			
			public void onIabPurchaseFinished(IabResult result, Purchase p) {		    	
		    	
		    	Log.d(google_log_tag, "Purchase finished: " + result + ", purchase: " + p);

		        // if we were disposed of in the meantime, quit.
		        if (mHelper == null) return;

		        // On failure a toast is shown and the flow ends; the purchase is not sent to the
		        // server.
		        if (result.isFailure()) {
		        	Log.e(google_log_tag, "Error purchasing: " + result);
		        	Toast.makeText(getApplicationContext(), "Error purchasing: " + result,Toast.LENGTH_LONG).show();
		            return;
		        }		        		        
		        
		        
		        if (p != null)	
		        {
		        	Log.e(google_log_tag, 
            				"购买回调:Purchase, "+
            				"\nitemtype:"+p.getItemType()+
            				"\n orderId:"+p.getOrderId()+
            				"\n packageName:"+p.getPackageName()+
            				"\n sku:"+p.getSku()+
            				"\n purchaseTime:"+p.getPurchaseTime()+
            				"\n purchaseState:"+p.getPurchaseState()+
            				"\n developerPayload:"+p.getDeveloperPayload()+
            				"\n token:"+p.getToken()+
            				"\n originalJson:"+p.getOriginalJson()+
            				"\n singnature:"+p.getSignature());
		        	
		        	            	          
		        	SkuDetails detail =  _allSkuDetails_map.get(p.getSku());
		        	if (detail != null)	
		        	{     			   	        	
		        		//调用 apps flyers 充值接口
		        		DoRevenueEvent(detail.getPrice());
		        	}
		        	
		        	// 去游戏服务端请求验证
		        	UsePay2GameServer(p);
		        }		    		        		     		        
		        
		        
		        Log.d(google_log_tag, "Purchase successful.");
		        
		        
		        // 之后进入验证环节等待回调，然后 消耗Purchase商品
		    }    		    
		};
		
		
		  // Called when consumption is complete
	    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	       
			// Advances the queue when a consume succeeds. The SKU is removed from the pending map
			// and from _repertorysPurchases, and then the next queued purchase is verified. If the
			// queue is empty, the waiting purchase is launched. A purchase made in this session is
			// consumed with an empty queue and takes the else branch.
			@Override
			public void onConsumeFinished(Purchase p, IabResult result) {
				
				Log.d(google_log_tag, "Consumption finished. Purchase: " + p + ", result: " + result);

		        if (mHelper == null) return;

		        if (result.isSuccess()) {
		            Log.d(google_log_tag, "Consumption successful. Provisioning.");
		            
		            
		            if (p!=null)	
		            {
		            	Log.e(google_log_tag, 
	            				"消耗回调:Purchase, "+
	            				"\nitemtype:"+p.getItemType()+
	            				"\n orderId:"+p.getOrderId()+
	            				"\n packageName:"+p.getPackageName()+
	            				"\n sku:"+p.getSku()+
	            				"\n purchaseTime:"+p.getPurchaseTime()+
	            				"\n purchaseState:"+p.getPurchaseState()+
	            				"\n developerPayload:"+p.getDeveloperPayload()+
	            				"\n token:"+p.getToken()+
	            				"\n originalJson:"+p.getOriginalJson()+
	            				"\n singnature:"+p.getSignature());
		            	
		            	
		            	Log.e(google_log_tag, "消耗回调，剩余库存:"+_repertorysPurchases.size()+"待购买商品:"+(_waitBuyProduct!=null?_waitBuyProduct.getSku():""));
		            	
		            	
		            	// 在本地消耗掉这个记录
		            	    
		            	  
		            	if (_repertorysPurchases.size() != 0)
		            	{

		    	            
		    	    		// 移除等待消耗的记录
			    			if (_wait_consume2google_map.containsKey(p.getSku()))
			    			{
			    				Purchase wait = _wait_consume2google_map.get(p.getSku());
			    				_wait_consume2google_map.remove(wait.getSku());			    				
			    			}
			    			
			    			// 去处理下一条
			    			for (int i = 0; i < _repertorysPurchases.size(); i++){
			   				 // Only the first entry with this SKU is removed before the loop
			   				 // breaks. For example, a queue [gem30, gem60] that consumes gem30
			   				 // leaves [gem60] and sends gem60 to the server.
			   				 if (_repertorysPurchases.get(i).getSku().equals(p.getSku()))
			   				 {			   					 
			   					 _repertorysPurchases.remove(i);			   					
			   					 
			   					 if (_repertorysPurchases.size() != 0)
			   					 {
			   						 // 发起处理下一条库存
			   						 UsePay2GameServer(_repertorysPurchases.get(0));
			   					 }
			   					 else // 库存没有了
			   					 {
				   						// 有等待购买的商品
							            if (_waitBuyProduct != null)
							            {
							            	// 发起购买流程
							            	mHelper.launchPurchaseFlow(MainActivity.this, _waitBuyProduct.getSku(), 
							            			pay_request_code, mPurchaseFinishedListener, getExtraData(_waitBuyProduct));
							            	_waitBuyProduct = null;
							            }
			   					 }
			   					 
			   					 
			   					 break;
			   				 }
			   			 	 }
		            	}
		            	else // 库存已经没了 
		            	{
			            	// 有等待购买的商品
				            if (_waitBuyProduct != null)
				            {
				            	// 发起购买流程
				            	mHelper.launchPurchaseFlow(MainActivity.this, _waitBuyProduct.getSku(), 
	    	        				pay_request_code, mPurchaseFinishedListener, getExtraData(_waitBuyProduct));
				            	
	    	    	            _waitBuyProduct = null;
				            }
		            	}
		            }            
		        }
		        else
		        {
		        	// A failed consume leaves the purchase owned and the queue where it was. A
		        	// later inventory query finds the purchase again.
		        	Log.e(google_log_tag, "Error while consuming: " + result);
		        	Toast.makeText(getApplicationContext(), "Error while consuming: " + result,Toast.LENGTH_LONG).show();
		        	
		        }		        
		        Log.d(google_log_tag, "End consumption flow.");
			}
	        
	    };    
	    
	    
	    /* -------------------------- google play -------------------------------- */
}
