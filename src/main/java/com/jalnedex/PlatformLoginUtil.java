/*
 * Singleton that sends this device's and app's details to the login address and applies the
 * server's reply. login creates a handler bound to the main looper, and loginCheck then posts the
 * form in a new thread. That thread turns the HTTP result into a SUCCESS or FAILED message for the
 * handler. The handler passes a successful body through startGame to initGameData. initGameData
 * writes ad settings, the module flag and the promotion ad items into Common's static fields, and
 * it does this on the main thread.
 */
package com.jalnedex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jalnedex.util.AppData;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformLoginUtil {

	
	/**
	 * Eager singleton; the private constructor keeps getInstance the only way to get it.
	 */
	private final static PlatformLoginUtil instance = new PlatformLoginUtil();
	/**
	 * Created on the first login call and reused by later ones; since it uses the main looper,
	 * replies are always handled on the main thread.
	 */
	private Handler mHandler = null;
	/**
	 * Three seconds, used below both as the connection timeout and as the socket read timeout.
	 */
	private final static int SOCKET_CONNECTION_TIMEOUT = 1000 * 3;

	private PlatformLoginUtil() {

	}

	public static PlatformLoginUtil getInstance() {
		return instance;
	}
	
	public void login() {
        Log.d("login", "start login");
        if (mHandler == null) {
            mHandler = new MyHandler();
        }
        // Sends an empty token and an empty ssoid.
        loginCheck("", "", mHandler);
	}
	
	/**
	 * Expects a JSON object with resultCode, and only the value 1001 leads to applying resultMsg.
	 * Other codes are logged. Null or empty data, text that is not JSON, and missing keys are also
	 * logged, and then ignored.
	 */
	private void startGame(String data) {
		if (data!= null && data.length() > 0) {
			try {
				Log.i("login", "login data = " + data);
				JSONObject jsonObject = new JSONObject(data);
				int resultCode = jsonObject.getInt("resultCode");
				if (resultCode == 1001) {
					initGameData(jsonObject.getJSONObject("resultMsg"));
					Log.e("login", "goToGame success ...");
					
				} else {
					Log.e("login", "goToGame failed ..."+"json result code = "+ jsonObject.getInt("resultCode"));
				}
				
			} catch(Exception e) {
				Log.e("login", "goToGame exception ..." );
				e.printStackTrace();
			}
		} else {
			Log.e("login", "login data is null");
		}
	}
	
	/**
	 * All five ints must be present. getInt throws JSONException for a missing or non-numeric key,
	 * and these are read before any assignment, so one bad key means none of the settings below
	 * change.
	 */
	public void initGameData(JSONObject obj) {
		if (obj != null) {
			try {
                Log.i("login obj", ""+obj);
				int ac = obj.getInt("ac");
				int wp = obj.getInt("wp");
				int dp = obj.getInt("dp");
				int ad = obj.getInt("ad");
				int md = obj.getInt("md");
				if (ad > 0){ // 初始化广告配置
                    // A value above 10 is split into its ones digit and the rest. For example, 23
                    // gives AD_FLAG 3 and AD_VEDEO_INSERT_TYPE 2, while 10 goes to the else branch
                    // and sets AD_FLAG to 10. Zero or a negative value leaves both untouched.
                    if(ad>10){
                        Common.AD_FLAG = ad%10;
                        Common.AD_VEDEO_INSERT_TYPE = ad/10;
                    }else{
                        Common.AD_FLAG = ad;
                    }
                }
                if (md > 0){
                    // needSetLocal is set only when the server value differs from the current
                    // flag; zero or a negative md is ignored.
                    if(md!=Common.MODULE_FLAG){
                        AppHandler.needSetLocal = true;
                    }
                    Common.MODULE_FLAG = md;
                }
                if(obj.has("adst")){ //推广广告位
                    JSONArray jsonArray = obj.getJSONArray("adst");
                    if(jsonArray!=null){
                        List<AdItem> adItemList = new ArrayList<>();
                        for(int i=0; i< jsonArray.length(); i++){
                            // Each element must be an object, and a field it lacks leaves that
                            // setter uncalled. A non-object element or a mistyped field throws,
                            // which drops the whole list and leaves Common.adItemList as it was,
                            // even though AD_FLAG and MODULE_FLAG were already updated.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AdItem adItem = new AdItem();
                            if(jsonObject.has("ytDesc")){
                                adItem.setYtDesc(jsonObject.getString("ytDesc"));
                            }
                            if(jsonObject.has("ytIcon")){
                                adItem.setYtIcon(jsonObject.getString("ytIcon"));
                            }
                            if(jsonObject.has("ytPic")){
                                adItem.setYtPic(jsonObject.getString("ytPic"));
                            }
                            if(jsonObject.has("ytTitle")){
                                adItem.setYtTitle(jsonObject.getString("ytTitle"));
                            }
                            if(jsonObject.has("ytToastTip")){
                                adItem.setYtToastTip(jsonObject.getString("ytToastTip"));
                            }
                            if(jsonObject.has("yttsc")){
                                adItem.setYttsc(jsonObject.getInt("yttsc"));
                            }
                            if(jsonObject.has("ytType")){
                                adItem.setYtType(jsonObject.getInt("ytType"));
                            }
                            if(jsonObject.has("ytUrl")){
                                adItem.setYtUrl(jsonObject.getString("ytUrl"));
                            }
                            adItemList.add(adItem);
                        }
                        // An empty adst array keeps the previous Common.adItemList.
                        if(adItemList.size()>0){
                            Common.adItemList = adItemList;
                        }
                    }

                }

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A new client is made for each request, so the timeouts and the connection manager belong
	 * only to that call.
	 */
	private DefaultHttpClient createHttpClient() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParameters = httpClient.getParams();
		httpParameters.setParameter("http.connection.timeout",
				SOCKET_CONNECTION_TIMEOUT);
		httpParameters.setParameter("http.socket.timeout",
				SOCKET_CONNECTION_TIMEOUT);
		
		return httpClient;
	}
	
	
	/**
	 * Posts the form as UTF-8 URL-encoded fields on a new thread. A 2xx reply sends SUCCESS with
	 * the body under the key "data". Any other status, or any exception including a bad URI or a
	 * timeout, sends FAILED. The mHandler parameter hides the field of the same name.
	 */
	public void loginCheck(final String token, final String ssoid,
                           final Handler mHandler) {
		 Thread th = new Thread(new Runnable() {
	         public void run() 
	         {
	     		DefaultHttpClient  httpClient= createHttpClient();
	     		HttpPost request = new HttpPost();
	     		try {
	     			Log.e("login", "login request params:"+", ver="+ AppData.getInstance().getVer()+", did="+AppData.getInstance().getDid());
	     			request.setURI(new URI(Common.getLoginAddr()));
	     			List<NameValuePair> param = new ArrayList<NameValuePair>();
	     			param.add(new BasicNameValuePair("tn", token));
	     			param.add(new BasicNameValuePair("sd", ssoid));
	     			param.add(new BasicNameValuePair("did", AppData.getInstance().getDid()));
	     			param.add(new BasicNameValuePair("ver", ""+AppData.getInstance().getVer()));
	     			param.add(new BasicNameValuePair("ch", ""+AppData.getInstance().getCh()));
	     			param.add(new BasicNameValuePair("aid", ""+AppData.getInstance().getAid()));
	     			param.add(new BasicNameValuePair("md", AppData.getInstance().getModel()));
	     			param.add(new BasicNameValuePair("mc", AppData.getInstance().getMac()));
	     			param.add(new BasicNameValuePair("ii", AppData.getInstance().getImsi()));
	     			param.add(new BasicNameValuePair("bd", AppData.getInstance().getBrand()));
	     			param.add(new BasicNameValuePair("avc", ""+AppData.getInstance().getAver()));
	     			param.add(new BasicNameValuePair("avn", AppData.getInstance().getAvername()));
	     			request.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));

	     			HttpResponse response = httpClient.execute(request);
	     			int status = response.getStatusLine().getStatusCode();
	     			Log.e("login", "login status = "+ status);

	     			// Any 2xx status counts as success; the body is not checked here but parsed
	     			// later in startGame.
	     			if (status >= 200 && status < 300) {
	     				HttpEntity entity = response.getEntity();                                                 
	     				String result = EntityUtils.toString(entity);
	     				Bundle b = new Bundle();
		     			b.putString("data",result);
		     			Message msg = new Message();
		     			msg.setData(b);
		     			msg.what = Login.SUCCESS;
		     			mHandler.sendMessage(msg);

	     				Log.e("login", "login resp success: "+ result);
	     			} else {
		     			Message msg = new Message();
		     			msg.what = Login.FAILED;
		     			mHandler.sendMessage(msg);
	     				Log.e("login", "login  resp failed");
	     			}
	     		}
	     		catch (Exception e) {
	     			Message msg = new Message();
	     			msg.what = Login.FAILED;
	     			if (mHandler != null) {
	     				mHandler.sendMessage(msg);
	     			} else {
	     				Log.e("debug", "mhandler is null ..");
	     			}
	     			
	     			Log.e("login", "login  resp failed 2"+e.toString());
	     		} finally {
	     			// Close this call's client and its sockets.
	     			httpClient.getConnectionManager().shutdown();
	     		}
	    }});
	     th.start();
	}
	
	@SuppressLint("HandlerLeak")
	private  class MyHandler extends Handler {
		public MyHandler(){
			super(Looper.getMainLooper());
		}
		
		/**
		 * Handles messages right in dispatchMessage on the main thread: SUCCESS with a Bundle goes
		 * to startGame, and FAILED is only logged.
		 */
		public void dispatchMessage(Message msg) {
			
			int type = msg.what;
			switch (type){
			case Login.SUCCESS:
			{
				Bundle b = msg.getData();
				if (b != null) {
					String data = b.getString("data");
					startGame(data);
					Log.e("login", "Login  success ...");
				}
			}
				break;
			case Login.FAILED:
				Log.e("login", "Login  failed ...");
				break;
			}
		}
	}
	
	/**
	 * Values for msg.what shared by loginCheck and MyHandler.
	 */
	private static class Login {
		public final static int SUCCESS = 0;
		public final static int FAILED = -1;
	}
	
}
