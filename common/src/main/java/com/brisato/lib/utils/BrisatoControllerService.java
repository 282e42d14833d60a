/*
 * Runs as a long-lived Android service that polls a server for push messages for each registered
 * package, keeps them in a PushDataStore, downloads their images and APK files, and turns ready
 * messages into notifications. A Handler message with what 1024 drives runPeriodicCheck, which
 * re-posts itself every INTERVAL_TIME and starts a thread that calls reportCheckInfo and then
 * checkAllPushData for each eligible package unit. Server replies return through onNetworkResult:
 * a check reply newer than the stored server time triggers reportControllerInfo, and that reply is
 * parsed by parseControllerInfo into PushData passed to processPushData. Finished downloads come
 * back in onDownloadFinished and re-enter dispatchPushByType, which shows a notification once the
 * required files exist. Other processes drive the service through onCommand and the PushBinderStub
 * queries, and onCreate must run first because it builds the managers that most paths dereference
 * without a null check.
 */
package com.brisato.lib.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.brisato.lib.ControllerDeviceInfo;
import com.brisato.lib.SystemUtils;
import com.brisato.lib.controller.GlobalLog;
import com.brisato.lib.controller.BrisatoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：随时运行的服务，处理各种情况
 * 
 * 提供push信息接口，查询接口，提供网络，下载模块，以及支持自动更新
 */

public class BrisatoControllerService extends CmdService implements ControllerKeyMapManager.OnControllerKeyMapUpdateListener, DownloadController, 
PushDataManager, DownloadListener, PushListener, NetworkListener{
	
	/**
	 * Start time of the last check thread launched by runPeriodicCheck. It is compared against
	 * FORCE_CHECK_TIME, or against 10 seconds when only one package unit is registered.
	 */
	private long lastPeriodicCheck = 0;
	/**
	 * One shared timestamp for all packages, so scheduleCheckPush sends at most one server check
	 * per 10 seconds no matter which package asks.
	 */
	private long lastPkgCheck = 0;
	/**
	 * Created and loaded in onCreate. It holds the package units and the push messages. Many
	 * methods below call it without a null check and rely on onCreate having run.
	 */
	PushDataStore pushDataManager;
	/**
	 * The Handler is created with the service instance, so it binds to the looper of the thread
	 * that constructs the service. runPeriodicCheck and every delayed retry runnable therefore run
	 * on that thread. Only what == 1024 is handled, and the other code cancels or re-arms that
	 * same message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1024:
				runPeriodicCheck();
				break;
			}
		};
	};
	
	// 解析 "brisato=op#gameid=x#customid=y" 格式的内容，生成打开主界面的Intent
	private Intent parseBrisatoIntent(String content){
		// Content without the prefix yields null, so showNotification falls back to other intents.
		// The caller lowercases fullContent first, so only lowercase keys and values reach this
		// method.
		if(!content.startsWith("brisato=")){
			return null;
		}
		long gameId = -1;
		long customId = -1;
		// Only the text before the first carriage return is kept. For example,
		// "brisato=2#gameid=5\r\nxyz" becomes "brisato=2#gameid=5". When \r is at index 0 nothing
		// is cut here, but the replace calls below still strip it.
		int end = content.indexOf("\r");
		if(end > 0){
			content = content.substring(0, end);
		}
		content = content.replace("\r", "");
		content = content.replace("\n", "");
		// Items are split on '#' and then on '='. An item such as "gameid=" gives a single element
		// and is skipped, and anything after a second '=' is ignored. Values that fail to parse
		// leave op, gameId and customId at -1.
		String[] items = content.split("#");
		int op = -1;
		for(String item : items){
			String[] pair = item.split("=");
			if(pair.length > 1){
				String key = pair[0];
				String value = pair[1];
				if(key.trim().equals("brisato")){
					try{
						op = Integer.parseInt(value);
					}catch(Exception ex){
					}
				}else if(key.trim().equals("gameid")){
					try{
						gameId = Long.parseLong(value);
					}catch(Exception ex){
					}
				}else if(key.trim().equals("customid")){
					try{
						customId = Long.parseLong(value);
					}catch(Exception ex){
					}
				}
			}
		}
		// If no component handles the action, the result is null even when every field parsed.
		Intent intent = BrisatoUtils.getIntentByAction(this, "com.brisato.ui.main");
		if(intent == null){
			return null;
		}
		intent.putExtra("op", op);
		intent.putExtra("gameId", gameId);
		intent.putExtra("customId", customId);
		// The intent is launched from a service through a PendingIntent, so NEW_TASK is always
		// set. From API 11 on, CLEAR_TASK is added so the target opens in a fresh task.
		if(SystemUtils.getSdkVersion() >= 11){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}else{
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
	
	/**
	 * Accepts the id only when it is positive and resolves to a drawable. An unknown id makes
	 * getDrawable throw, and the catch leaves notificationIcon unchanged. A valid id is persisted
	 * through saveNotificationIcon so onCreate can restore it on the next start.
	 */
	private void applyNotificationIcon(int initialNotificationIcon){
		try{
			if(initialNotificationIcon > 0 && getResources().getDrawable(initialNotificationIcon) != null){
        		notificationIcon = initialNotificationIcon;
        		if(pushDataManager != null){
        			pushDataManager.saveNotificationIcon(notificationIcon, null);
        		}
        	}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Starts an APK download for one message unless a task with the same file token is already
	 * running. If the APK already exists in the unit's filesDir, it is passed to
	 * updateManager.installApk instead. The unit is looked up by data.belongPkg, but the task is
	 * tagged with this service's own package name.
	 */
	private void downloadPushFile(PushData data){
		if(controllerManager != null && updateManager != null){
        	if(data == null){
        		Log.e("BrisatoControllerService", "Push data is null");
        		return;
        	}else{
        		PushPkgUnit startUnit = pushDataManager.getPkgUnit(data.belongPkg);
		    	if(startUnit == null){
		    		Log.e("BrisatoControllerService", "start unit is null");
		    	}else{
		    		startUnit.initPathInfo(getApplicationContext());
		    		if(!controllerManager.isDownloading(data.getDownloadFileToken())){
		    			GlobalLog.e("NO DOWNLOADING TASK, STOP IT PENDING AND ADD TO DOWNLOAD LIST");
		    			// The path is built by plain concatenation of filesDir, id and ".apk", the
		    			// same way processPushData builds it, so both must stay in step for the
		    			// exists check to see the other's file.
		    			File file = new File(startUnit.filesDir + data.id + ".apk" );
			    		if(!file.exists()) {
			    			// Any stale task for this message is cancelled before the new one is
			    			// queued. The task carries a new PushData built from data, and its
			    			// token matches the one isDownloading checks above.
			    			controllerManager.cancelDownload(data);
			    			ApkDownloadTask apkDownload = new ApkDownloadTask(3, data.url, startUnit.filesDir, data.id + ".apk", 0, data.md5File);
							apkDownload.attach = new PushData(data);
							apkDownload.token = data.getDownloadFileToken();
							apkDownload.addPara("belongpkg", getPackageName());
							((ControllerManagerImpl)controllerManager).addApkTask(apkDownload);
			    		}else{
			    			updateManager.installApk(data);
			    		}
		    		}else{
		    			GlobalLog.e("EXIST DOWNLOADING TASK, SKIP");
		    		}
		    	}
        	}
        }else{
        	Log.e("BrisatoControllerService", "manager is null");
        }
	}
	
	/**
	 * Parses a server reply for pkgName of the form {msgCount, msgList:[...]}. Each valid entry is
	 * added to or updated in the store and then processed at once, so downloads start in this same
	 * pass.
	 */
	private void parseControllerInfo(String result,String pkgName){
		if(result == null || result.length() == 0){
			Log.e("BrisatoControllerService", "WHY RES == NULL? " + pkgName);
			return;
		}
		PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkgName);
    	if(startUnit == null){
    		Log.e("BrisatoControllerService", "WHY PKG UNIT IS NULL? " + pkgName);
    		return;
    	}
    	try {
			JSONObject obj = new JSONObject(result);
			int count = obj.optInt("msgCount");
			// The time saved here is the one onNetworkResult stored through saveCheckServerTime,
			// not a value from this reply, and -1 means none was stored. It is saved before the
			// loop as well as after, so the check counts as consumed even if a later entry throws
			// a JSONException.
			long server = startUnit.getCheckServerTime();
			Log.d("BrisatoControllerService", "SAVE SERVER TIME: " + server+" count: "+count);
			if(server == -1){
				Log.e("BrisatoControllerService", "server time error: " +result);
			}else{
				startUnit.saveServerTime(server);
			}
			// When msgCount is 0, the method returns once the server time is saved. If msgList is
			// absent, getJSONArray throws and the catch below ends the parse.
			if(count == 0){
				return;
			}
			JSONArray jlist = obj.getJSONArray("msgList");
			if(jlist == null || jlist.length() == 0){
				return;
			}
			
			boolean interceptInstallMsg = BrisatoUtils.hasPreviousVersion(this);
			
			for(int i = 0;i <jlist.length(); i++){
				JSONObject jobj = jlist.getJSONObject(i);
				String content = jobj.optString("content");
				long id = jobj.optLong("id", -1);
				long imgId = jobj.optLong("imgid",-1);
				
				String title = jobj.optString("title");
				int type = jobj.optInt("type", -1);
				String url = jobj.optString("url");
				String belongPkg = jobj.optString("packagename");
				int version = jobj.optInt("version");
				
				int isUpdate = jobj.optInt("resupdate",0);
				long bimgId = jobj.optLong("bigimgid",-1);
				String fullContent = jobj.optString("fullcontent");
				
				String md5ImgId = jobj.optString("md5imgid");
				String md5BigImgId = jobj.optString("md5bigimgid");
				String md5FileName = jobj.optString("md5filename");
				long extime = 0;
				
				// optLong and optInt default to -1, so entries with a missing or invalid id or
				// type are skipped.
				if(id < 0 || type < 0){
					continue;
				}
				// expiretime arrives as a string. A missing or non-numeric value leaves extime at
				// 0, which means no expiry. A positive value that is already in the past skips the
				// entry.
				try{
					extime = Long.parseLong(jobj.optString("expiretime"));
					if(extime > 0 && System.currentTimeMillis() > extime){
						continue;
					}
				}catch(Exception ex){
				}
				
				// A packagename shorter than three characters, including the empty string
				// optString returns, is treated as belonging to the requesting package.
				if(belongPkg == null || belongPkg.length() < 3){
					belongPkg = pkgName;
				}
				
				// When hasPreviousVersion is true and this process is not one of the two packages
				// isBrisato checks, entries of types 2 to 6 that target those packages are
				// dropped. Type 1 and any other type still pass.
				if(interceptInstallMsg && !isBrisato() && (TextUtils.equals(belongPkg, "com.brisato") || TextUtils.equals(belongPkg, "com.brisato.play"))){
					if(type == 3 || type == 2 || type == 5 || type == 6 || type == 4){
						GlobalLog.e("DO NOT ACCEPT INSTALL BRISATO MSG WHEN HAS A PREVIOUS VERSION FOR NON-BRISATO");
						continue;
					}
				}
				
				// A message with the same id under pkgName is updated in place. Otherwise a new
				// one is created and stored, so each entry is stored before processPushData runs.
				PushData checkData = pushDataManager.getPushData(id,pkgName);
				
	    		if(checkData == null){
	    			checkData = new PushData(id,type,imgId,bimgId,title,content,url,belongPkg,version,fullContent,md5ImgId,md5BigImgId,md5FileName,extime,pkgName);
	    			checkData.isResUpdate = (isUpdate == 1);
	    			pushDataManager.addPushData(checkData,pkgName);
	    			GlobalLog.e("MSG SAVE PUSH DATA: " + checkData);
	    			
	    		}else{
	    			checkData.updateData(type,imgId,bimgId,title,content,url,belongPkg,version,fullContent,md5ImgId,md5BigImgId,md5FileName,extime,pkgName);
	    			checkData.isResUpdate = (isUpdate == 1);
	    			GlobalLog.e("MSG UPDATE PUSH DATA: " + checkData);
	    			pushDataManager.updatePushData(checkData,pkgName);
	    		}
				GlobalLog.e("MSG HANDLE PUSH DATA: " + checkData);
				processPushData(checkData,pkgName);
			}
			startUnit.saveServerTime(server);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void resolveDefaultIcon() throws Exception{
		if(isBrisato()){
			Resources res = this.getResources();
			int count = res.getIdentifier("msg_icon", "drawable", getPackageName());
			if(count > 0){
				notificationIcon = count;
				return; 
			}
		}
		
		if(getResources().getDrawable(this.getApplicationInfo().icon) == null){
			String[] keywords = new String[]{"msg_icon","icon","logo","ic_launcher"};
			if(getResources().getDrawable(this.getApplicationInfo().logo) == null){
				Resources res = this.getResources();
				for(String key : keywords){
					int count = res.getIdentifier(key, "drawable", getPackageName());
					if(count > 0){
						notificationIcon = count;
						break; 
					}
				}
				if(notificationIcon <= 0){
					notificationIcon = android.R.drawable.btn_star_big_on;
				}
			}else{
				notificationIcon = this.getApplicationInfo().logo;
			}
		}else{
			notificationIcon = this.getApplicationInfo().icon;
		}
	}
	
	/**
	 * Handles one message. It drops the message with its files if expired, makes sure the unit's
	 * image and file directories exist, and queues image and big-image downloads when the file is
	 * missing or isResUpdate is set. For types 3 to 6 it also queues the APK, then dispatches by
	 * type. It returns the dispatch result, which is true only when a notification was shown, and
	 * checkAllPushData counts on that.
	 */
	private boolean processPushData(final PushData data,String pkg){
		if(data == null){
			return false;
		}
		GlobalLog.v("CHECK PUSH DATA: " +data +" FOR PKG: " + pkg);
		if(data.extime > 0 && System.currentTimeMillis() > data.extime){
			GlobalLog.v("DELETE EXPIRE PUSH DATA: " + data);
			pushDataManager.removePushData(data.id,true);
			return false;
		}
		
		// Downloads run only when both directories exist or can be created. Dispatch below still
		// runs when they cannot.
		boolean isFolderOK = false; 
		if(pkg == null){
			isFolderOK = false;
		}else{
			PushPkgUnit unit = pushDataManager.getPkgUnit(pkg);
			if(unit == null){
				isFolderOK = false;
			}else{
				unit.initPathInfo(this);
				File imgdir = new File(unit.imgDir);
				if(imgdir.exists() || imgdir.mkdirs()){
					File filedir = new File(unit.filesDir);
					if(filedir.exists() || filedir.mkdirs()){
						isFolderOK = true;
					}else{
						Log.e("BrisatoControllerService", "CANNOT CRAEATE FOLDER: " + unit.filesDir);
					}
				}else{
					Log.e("BrisatoControllerService", "CANNOT CRAEATE FOLDER: " + unit.imgDir);
				}
			}
		}
		if(isFolderOK){
			PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkg);
	    	if(startUnit == null){
	    		return false;
	    	}
	    	startUnit.initPathInfo(getApplicationContext());
			if(data.imgId > 0){
	    		File file = new File(startUnit.imgDir + data.imgId + ".png" );
	    		if(!file.exists() || data.isResUpdate){
	    			GlobalLog.v("img download: " + file.exists() + " " + data.isResUpdate);
	    			// The URL is the type-2 base from cache plus "?imgid=" and the id, and the
	    			// file is saved as "<imgId>.png" in imgDir. getDownloadImgToken(false) keeps
	    			// this token apart from the big-image token made with true.
	    			DownloadFileTask df_task = new DownloadFileTask(2,cache.getUrl(2) + "?imgid="+data.imgId,startUnit.imgDir,data.imgId + ".png",0,data.md5Img);
	    			df_task.attach = data;
	    			df_task.token = data.getDownloadImgToken(false);
	    			df_task.addPara("belongpkg", pkg);
	    			((ControllerManagerImpl)controllerManager).addDownloadTask(df_task,false);
	    		}
	    	}
	    	
	    	if(data.bigimgId > 0){
	    		File file = new File(startUnit.bigImgDir + data.bigimgId + ".png" );
	    		if(!file.exists() || data.isResUpdate){
	    			GlobalLog.v("big img download: " + file.exists() + " " + data.isResUpdate);
	    			// Same as the small image, but it uses type 4, the type-4 base URL, bigImgDir,
	    			// md5ImgBig and the big-image token.
	    			DownloadFileTask df_task = new DownloadFileTask(4,cache.getUrl(4) + "?imgid="+data.bigimgId,startUnit.bigImgDir,data.bigimgId + ".png",0,data.md5ImgBig);
	    			df_task.attach = data;
	    			df_task.token = data.getDownloadImgToken(true);
	    			df_task.addPara("belongpkg", pkg);
	    			((ControllerManagerImpl)controllerManager).addDownloadTask(df_task,false);
	    		}
	    	}
	    	if(data.type == 3 || data.type == 6 || data.type == 5 || data.type == 4){
	    		//下载并且安装
		    	if(ControllerManager.canDownload(this)){
		    		// Types 5 and 4 are validated before any APK download. A negative result
		    		// removes the message with its files and returns false without dispatching.
		    		if((data.type == 5 || data.type == 4) && pushDataManager != null && pushDataManager.validatePushData(data,pkg) < 0){
	    				pushDataManager.removePushData(data.id,true);
	    				return false;
	    			}
		    		
		    		PushPkgUnit startUnit1 = pushDataManager.getPkgUnit(pkg);
			    	if(startUnit1 == null){
			    		Log.e("BrisatoControllerService", "start unit is null");
			    	}else{
			    		startUnit1.initPathInfo(getApplicationContext());
			    		File file = new File(startUnit1.filesDir + data.id + ".apk" );
			    		// Unlike downloadPushFile, this path does not check isDownloading or
			    		// cancel first. It only queues the task when the APK file is absent.
			    		if(!file.exists() ) {
			    			ApkDownloadTask apkDownload = new ApkDownloadTask(3, data.url, startUnit1.filesDir, data.id + ".apk", 0, data.md5File);
							apkDownload.attach = new PushData(data);
							apkDownload.token = data.getDownloadFileToken();
							apkDownload.addPara("belongpkg", pkg);
							((ControllerManagerImpl)controllerManager).addApkTask(apkDownload);
			    		}
			    	}
	    		}
	    	}
		}
		return dispatchPushByType(data,pkg);
	}
	
	/**
	 * Types 1, 2, 4 and 5 need checkImgFile, and type 3 also needs checkAPKFile before a
	 * notification is shown. Type 6 only calls checkInstallMsg and returns false, as do unknown
	 * types. onDownloadFinished calls this again after each successful download, so a message that
	 * lacked files is retried as they arrive.
	 */
	private boolean dispatchPushByType(PushData data,String pkg){
		boolean res = false;
		PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkg);
    	if(startUnit == null){
    		return res;
    	}
		switch(data.type){
		case 1:
			if(startUnit.checkImgFile(data)){
				res = showNotification(data,pkg);
			}
			break;
		case 2:
			if(startUnit.checkImgFile(data)){
				res = showNotification(data,pkg);
			}else{
				GlobalLog.e("check img: " + startUnit.checkImgFile(data) + " is download: " + controllerManager.hasTask("download:" + data.id));
			}
			break;
		case 3:
			if(startUnit.checkImgFile(data) && startUnit.checkAPKFile(data)){
				res = showNotification(data,pkg);
			}
			break;
		case 6:
			startUnit.checkInstallMsg();
			break;
		case 4:
			if(startUnit.checkImgFile(data)){
				res = showNotification(data,pkg);
			}
			break;
		case 5:
			if(startUnit.checkImgFile(data)){
				res = showNotification(data,pkg);
			}
			break;
		}
		return res;
	}
	
	/**
	 * -1 means not yet resolved. It is resolved lazily in onCreate and showNotification, and only
	 * a value above 0 is set as the small icon.
	 */
	private int notificationIcon = -1;
	/**
	 * Returns false when there is no unit, when validatePushData or checkPushData is negative,
	 * when the message has a big image, or below API 11. A null pkgName means this service's own
	 * package.
	 */
	private boolean showNotification(PushData data,String pkgName){
		
		GlobalLog.v("Prepare generate notification: " + data);
		boolean sucess = false;
		
		if(pkgName == null){
			pkgName = this.getPackageName();
		}
		
		PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkgName);
		if(startUnit == null){
			return sucess;
		}
		if(pushDataManager.validatePushData(data, pkgName) < 0){
			return sucess;
		}
		if(pushDataManager.checkPushData(data, pkgName) < 0){
			return sucess;
		}
		if(data.bigimgId > 0){
			GlobalLog.v("NOT GEN NOTIFICATION DUE TO BIG IMG FROM PKG: " + pkgName);
			return sucess;
		}
		if(SystemUtils.getSdkVersion() >= 11){
			if(notificationIcon < 0){
				try{
					resolveDefaultIcon();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			
	    	Notification.Builder builder = new Notification.Builder(this)
	    	.setContentTitle(data.title)
	    	.setContentText(data.content).setAutoCancel(true);
	    	if(notificationIcon > 0){
	    		builder.setSmallIcon(notificationIcon);
	    	}
	    	
	    	// The image is decoded at full size. If the file cannot be decoded, it is deleted so
	    	// that processPushData's exists check queues a fresh download on a later pass.
	    	if(data.imgId > 0){
	    		File file = new File(startUnit.imgDir + data.imgId + ".png" );
	        	if(file.exists()){

	        		BitmapFactory.Options opt = new BitmapFactory.Options();
	        		opt.inJustDecodeBounds = true;
	        		BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
	        		opt.inSampleSize = 0;
	        		opt.inJustDecodeBounds = false;
	        		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
	        		if(bitmap == null){
	        			file.delete();
	        		}else{
	        			builder.setLargeIcon(bitmap);
	        		}
	        	}
	    	}
	    	PendingIntent mainPendingIntent = null;
	        Intent mainIntent = null;
	    	// The current millis modulo Integer.MAX_VALUE fits in an int and serves as the
	    	// PendingIntent request code, so intents created with flags 0 do not share one
	    	// PendingIntent. For example, 1,000,000,000,000 gives 1,420,104,145.
	    	int uniqueInt = (int)(System.currentTimeMillis() % Integer.MAX_VALUE);
	    	// For type 1, a url longer than 5 characters opens a VIEW intent. Otherwise the intent
	    	// comes from fullContent, then from the main UI action when pkgName is this package,
	    	// then from pkgName's launch intent. All other types send a broadcast.
	    	if(data.type == 1){
	    		if(data.url != null && data.url.length() > 5){
					Uri localUri = Uri.parse(data.url);
					final Intent intent = new Intent("android.intent.action.VIEW",localUri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("package",pkgName);
					mainPendingIntent = PendingIntent.getActivity(this,uniqueInt,intent, 0);
	    			addStatItem(data.id, 3);
	    		} else {
			        Intent open_intent = null;
	    			if(data.fullContent != null && data.fullContent.length() > 3){
	    				open_intent = parseBrisatoIntent(data.fullContent.toLowerCase());
	    				if(open_intent != null){
		    				mainPendingIntent = PendingIntent.getActivity(this,uniqueInt,open_intent, 0);
		    			}
	    			} 
	    			if(open_intent == null){
	    				open_intent = null;
	    				if(pkgName != null && TextUtils.equals(pkgName, getPackageName())){
	    					open_intent = BrisatoUtils.getIntentByAction(this, "com.brisato.ui.main");
	    				}
			    		if(open_intent != null){
		    				mainPendingIntent = PendingIntent.getActivity(this,uniqueInt,open_intent, 0);
			    		}
	    			}
		    		if(open_intent == null){
		    			try {
		    				// If pkgName is not installed, NameNotFoundException leaves
		    				// mainPendingIntent null, and the code below then removes the message
		    				// with its files.
		    				PackageInfo packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
							String packageName = packageInfo.applicationInfo.packageName;
							Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
							if(intent != null){
							intent.getComponent().getClassName();
	    					intent.putExtra("package",pkgName);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mainPendingIntent = PendingIntent.getActivity(this, uniqueInt, intent, 0);
							addStatItem(data.id, 5);
							}
						} catch (PackageManager.NameNotFoundException e) {
							//不应该出现
						}
		    		}
	    		}
	    	}else{
	    		// The broadcast carries the message bundle, the target package and this package's
	    		// name, so a receiver can decide what a tap does.
	    		mainIntent = new Intent("com.brisato.push.notification");
				mainIntent.putExtra("data",data.getBundle());
				mainIntent.putExtra("game_package",pkgName);
				mainIntent.putExtra("package",getPackageName());
	    		GlobalLog.i("SEND MSG ACTION: " +pkgName);
	    		mainPendingIntent = PendingIntent.getBroadcast(this, uniqueInt , mainIntent, 0);
	    	}
	    	
	    	// Messages that are not type 4 or 5 are removed from the store, keeping their files,
	    	// as soon as the notification is built, and stat op 0 is recorded. This happens before
	    	// the null PendingIntent check below.
	    	if(data.type != 5 && data.type != 4){
	    		pushDataManager.removePushData(data.id,false);
	    		if(pushStats != null){
	    			pushStats.addStat(data.id, 0);
	    		}
	    	}
	    	if(mainPendingIntent == null){
	    		pushDataManager.removePushData(data.id,true);
	    		return sucess;
	    	}
	    	builder.setContentIntent(mainPendingIntent);
	    	// The notification id is 1024 plus the message id, so id 7 gives 1031. Cancelling
	    	// first replaces any earlier notification for the same message, and the int cast
	    	// truncates ids outside the int range.
	    	notificationManager.cancel((int) (1024L + data.id));
	    	// build() exists only from API 16, so older versions use getNotification.
	    	if(SystemUtils.getSdkVersion()<16){
	    		notificationManager.notify((int) (1024L + data.id) , builder.getNotification());
	    	}else{
	    		notificationManager.notify((int) (1024L + data.id) , builder.build());
	    	}
	    	sucess = true;
		}
		return sucess;
	}
	
	/**
	 * True when running under either of the two package names. This decides the icon source, where
	 * version and channel codes come from, which units the periodic check covers, and whether
	 * onDestroy restarts the service.
	 */
	private boolean isBrisato() {
		return TextUtils.equals(getPackageName(), "com.brisato") || TextUtils.equals(getPackageName(), "com.brisato.play");
	}
	
	/**
	 * Asks controllerManager for pkg's info using the unit's stored server time, and the TaskType
	 * 1 reply in onNetworkResult is handed to parseControllerInfo. devicetype is 1 or 2 depending
	 * on which package is installed, checking the first name first, and 0 otherwise. Under
	 * isBrisato, the gid comes from the unit and version and channel from BrisatoConfig. Otherwise
	 * the gid comes from pushStats and version and channel from the unit.
	 */
	final void reportControllerInfo(String pkg){
		PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkg);
		int devicetype = 0;//未知
		if(SystemUtils.isInstalled(getApplicationContext(), "com.brisato")){
			devicetype = 1;
		}else if(SystemUtils.isInstalled(getApplicationContext(), "com.brisato.play")){
			devicetype = 2;
		}
    	if(startUnit == null || pushStats == null){
    		return;
    	}
    	if(isBrisato()){
			controllerManager.getControllerInfo(startUnit.getGid() + "", startUnit.getServerTime(), null, BrisatoConfig.getInstance().BRISATO_CODE, BrisatoConfig.getInstance().CHANNEL_CODE, startUnit.packageName,startUnit.getApkCode(),devicetype);
		}else{
			controllerManager.getControllerInfo(pushStats.getGid() + "", startUnit.getServerTime(), null, startUnit.getVersionId(), startUnit.getChannelCode(), startUnit.packageName,startUnit.getApkCode(),devicetype);
		}
	}
	/**
	 * 检查服务器是否有push消息
	 */
	public final void scheduleCheckPush(String pkg){
		// Cancels any pending periodic message, then, inside the hour range or in DEBUG, sends a
		// check for pkg if 10 seconds have passed and re-arms the 1024 message after
		// INTERVAL_TIME. The early return for a missing unit, stats or manager, and the
		// out-of-hours branch, both return without re-arming it.
		if(mHandler != null){
			mHandler.removeMessages(1024);
			if(SystemUtils.isInHourRange(7,23) || BrisatoConfig.getInstance().DEBUG){
				if(System.currentTimeMillis() - lastPkgCheck > 10*1000){
        			PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkg);
            		if(startUnit == null || pushStats == null || controllerManager == null){
            			return;
            		}
        			reportCheckInfo(startUnit,true);
        			lastPkgCheck = System.currentTimeMillis();
        			GlobalLog.v("check all push data");
        			checkAllPushData(pkg);
            	}
				mHandler.sendEmptyMessageDelayed(1024, BrisatoConfig.getInstance().INTERVAL_TIME); 
			}else{
				GlobalLog.w("Current time is not in 7AM to 10PM, don't check push message");
				Log.v("BrisatoControllerService", "CONTROLLER INFO FAILED DUE TO TIME LIMIT");
			}
		}
	}
	
	/**
	 * Reloads the unit and its messages from storage and processes pending ones in order, stopping
	 * once two of them have shown a notification. For example, with five pending messages where
	 * the 2nd and 4th show, the 5th waits for the next pass. Messages processed before the stop
	 * still queue their downloads.
	 */
	final void checkAllPushData(String pkg){
		pushDataManager.refreshPkgUnit(pkg);
		pushDataManager.refreshPushData(pkg);
		List<PushData> list = pushDataManager.getPendingPushData(pkg);
		GlobalLog.d("=========== start check pkg unit: "+pkg+" ============");
		GlobalLog.d("All PKG UNITS: " + pushDataManager.pkgUnits.size());
		GlobalLog.d("PKG UNIT SIZE: " + list.size());
		int count = 0;
		for(PushData data : list){
			GlobalLog.d("CHECK DATA: " + data);
			//下载文件是在这里进行，控制方式：同一时间最多两个进行中的下载
			if(processPushData(data,pkg)){
				count++;
			}
			if(count >= 2){
				break;
			}
		}
		GlobalLog.d("======================================================");
	}
	
	/**
	 * Sends a check request for the unit. A gid that is missing, "-1" or "null" triggers
	 * requestGid and then uses pushStats' gid. For this service's own package, pushStats' gid is
	 * always used and updateGid is called. byClick is true from scheduleCheckPush and
	 * onServiceReady, and false from the periodic thread.
	 */
	final void reportCheckInfo(PushPkgUnit startUnit,boolean byClick){
		if(startUnit == null){
			return;
		}
		
		if(pushStats != null){
			String gid = startUnit.getGid();
			if(gid == null || gid.length() == 0 || gid.equals("-1") || gid.equals("null")){
				pushStats.requestGid(startUnit);
				gid = pushStats.getGid();
			}
			if(TextUtils.equals(startUnit.packageName, getPackageName())){
				gid = pushStats.getGid();
				pushStats.updateGid();
			}
			int installedCode = SystemUtils.getVersionCode(this, startUnit.packageName);
			
			int devicetype = 0;//未知
			if(SystemUtils.isInstalled(getApplicationContext(), "com.brisato")){
				devicetype = 1;
			}else if(SystemUtils.isInstalled(getApplicationContext(), "com.brisato.play")){
				devicetype = 2;
			}
			
			if(isBrisato()){
				controllerManager.checkControllerInfo(gid + "", startUnit.isFirstData(),startUnit.packageName,null,BrisatoConfig.getInstance().BRISATO_CODE, BrisatoConfig.getInstance().CHANNEL_CODE, installedCode,byClick,devicetype);
				Log.v("BrisatoControllerService", "check controller information[N]: " + gid+"|"+startUnit.isFirstData()+"|"+startUnit.packageName+"|"+BrisatoConfig.getInstance().BRISATO_CODE+"|"+ BrisatoConfig.getInstance().CHANNEL_CODE+"|"+ installedCode +"|"+byClick+"|"+devicetype);
			}else{
				controllerManager.checkControllerInfo(gid + "", startUnit.isFirstData(),startUnit.packageName,null,startUnit.getVersionId(), startUnit.getChannelCode(), installedCode,byClick,devicetype);
				Log.v("BrisatoControllerService", "check controller information2[C]: " + gid+"|"+startUnit.isFirstData()+"|"+startUnit.packageName+"|"+startUnit.getVersionId()+"|"+ startUnit.getChannelCode()+"|"+ installedCode +"|"+byClick+"|"+devicetype);
			}
		}
	}
	
	/**
	 * Handles commands sent by client processes, keyed by getCmd(). pkgName is read once up front
	 * and may be null. Command numbers not listed here are ignored after the base class has seen
	 * them.
	 */
	@Override
	protected final void onCommand(Command command) {
		super.onCommand(command);
		final String pkgName = command.getString("pkg");
		switch(command.getCmd()){
		case 3:{
			long id = command.getLong("dataid");
			// dataid -255 with an md5 schedules a driver download 20 seconds later on mHandler,
			// and the download is skipped if a "download:brisato" task exists by then. Any other
			// id starts the APK download of the stored message.
			if(id == -255){
				if(controllerManager != null){
					final String tmpMD5 = command.getString("md5");
					if(tmpMD5 != null){
						if(mHandler != null){
							mHandler.postDelayed(new Runnable(){
	
								@Override
								public void run() {
									if(controllerManager.getTask("download:brisato") == null){
										GlobalLog.v("req download brisato driver");
					            		controllerManager.downloadBrisatoDriver(BrisatoControllerService.this,pushDataManager.getDriverPath(null),tmpMD5);
					            	}
								}
								
							}, 20*1000);
						}
					}
				}
			}else{
				PushData startData = pushDataManager.getPushData(id);
				downloadPushFile(startData);
			}
		}
		break;
	// Cancels the message's download and records stat op 8. An unknown id does nothing.
	case 4:{
		long id = command.getLong("dataid");
    	PushData startData = pushDataManager.getPushData(id);
    	if(startData != null){
    	stopDownload(startData);
    	if(pushStats != null){
		    	pushStats.addStat(startData.getId(), 8);
    	}
    	}
	}
	break;	
	// "channel" sets the channel code and "class" the version id for pkgName, and "icon" goes
	// through applyNotificationIcon. A non-numeric value for icon or class throws, and the catch
	// logs it.
	case 5:
		final String key = command.getString("key");
		final String value = command.getString("value");
		if(key != null && value != null && pushDataManager != null){
			try{
				if(key.equals("channel")){
					pushDataManager.setChannelCode(value, pkgName);
				}else if(key.equals("icon")){
					int icon = Integer.parseInt(value);
					applyNotificationIcon(icon);
				}else if(key.equals("class")){
					int pos = Integer.parseInt(value);
					pushDataManager.setVersionId(pos, pkgName);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		break;
	case 7:{
		// Removes the stored message. isIncludeFile decides whether its files are deleted, and it
		// defaults to false when the command has no data.
		long id = command.getInt("dataid");
		boolean deletefile = false;
		if(command.data != null){
			deletefile = command.data.getBoolean("isIncludeFile");
		}
		if(pushDataManager != null){
			pushDataManager.removePushData(id,deletefile);
		}
	}
		break;
	case 13:{
		long id = command.getLong("pid");
		int op = command.getInt("op");
		if(pushStats != null){
			pushStats.addStat(id, op);
		}
	}
	break;
	case 9:{
		Bundle bundle = command.getDataBundle();
		PushData data = new PushData(bundle);
		pushDataManager.updatePushData(data,pkgName);
	}
	break;
	// Converts each bundle in "list" into a PushRecord and hands the whole list to the store.
	case 10:{
		Bundle data = command.data;
		if(data != null){
			ArrayList<Bundle> list = data.getParcelableArrayList("list");
			ArrayList<PushRecord> res = new ArrayList<PushRecord>();
			for(Bundle r : list){
				res.add(new PushRecord(r));
			}
			if(pushDataManager != null){
				pushDataManager.updatePushRecords(res);
			}
		}
	}
	break;
	case 11:
		if(pushDataManager != null){
			pushDataManager.removeInstallMsg(pkgName);
		}
		break;
	// Registers pkgName with the given gid, or "-1" when absent, which reportCheckInfo later
	// replaces through requestGid. It then schedules a check and reloads the key map, but only
	// while pushStats exists.
	case 12:{
		if(pushStats != null){
			Log.v("BrisatoControllerService", "PREPARE CHECK UNIT: " + pkgName);
			String gid = command.getString("gid");
			if(gid == null || gid.length() == 0){
				gid = "-1";
			}
			if(pkgName != null){
				pushDataManager.addPkgUnit(pkgName,gid);
				scheduleCheckPush(pkgName);
			}
			if(keyMapManager != null){
				keyMapManager.loadKeyMap(false);
			}
		}
	}
	break;
	case 15:
		if(pkgName != null && pushDataManager != null){
			pushDataManager.clearPushDataByPackageName(pkgName);
		}
		break;
	}
	}

	/**
	 * Returns 0 when no store exists, while validatePushData below returns -1 in the same case.
	 */
	@Override
	public final int checkPushData(PushData data,String pkg) {
		return pushDataManager == null ? 0 : pushDataManager.checkPushData(data, pkg);
	}
	/**
	 * Holds the pending retry runnables so onDestroy can cancel them. It is null before onCreate
	 * and after onDestroy, and the retry classes treat null as "service gone".
	 */
	List retryTasks; 
	final class RetryDownloadTask implements Runnable{

		private DownloadFileTask retryTask;
		private boolean isApkTask = false;
		/**
		 * Rebuilds a task of the same concrete kind from the failed one and attaches a PushData
		 * built from data with isPending set.
		 */
		public RetryDownloadTask(DownloadFileTask task,final PushData data) {
			if(task instanceof ApkDownloadTask){
				retryTask = new ApkDownloadTask((ApkDownloadTask)task);
				isApkTask = true;
			}else if(task instanceof DownloadFileTask){
				retryTask = new DownloadFileTask(task);
				isApkTask = false;
			}
    		PushData d = new PushData(data);
    		d.isPending = true;
    		retryTask.attach = d;
		}
		
		@Override
		public void run() {
			DownloadFileTask task = retryTask;
		}
	}
	
	/**
	 * Posted 5 minutes after a failed check. It removes itself from retryTasks so onDestroy will
	 * not try to cancel it, then calls scheduleCheckPush again only while the package is still
	 * registered.
	 */
	final class RetryCheckController implements Runnable{

		private String pkgName;
		public RetryCheckController(String pkg) {
			this.pkgName = pkg;
		}
		private BrisatoControllerService owner = BrisatoControllerService.this;
		@Override
		public void run() {
			if(owner.retryTasks == null || owner.pushDataManager == null){
				return;
			}
			if(owner.retryTasks != null){
				owner.retryTasks.remove(this);
			}
			if(pkgName == null || owner.pushDataManager.getPkgUnit(pkgName) == null){
				return;
			}
			Log.v("BrisatoControllerService","retry check controller info[" + pkgName +"]");
			owner.scheduleCheckPush(pkgName);
		}
	}
	
	/**
	 * Same retry pattern as RetryCheckController, but it repeats reportControllerInfo after a
	 * failed info request.
	 */
	final class RetryReportController implements Runnable{

		private String pkgName;
		public RetryReportController(String pkg) {
			this.pkgName = pkg;
		}
		private BrisatoControllerService owner = BrisatoControllerService.this;
		@Override
		public void run() {
			if(owner.retryTasks == null || owner.pushDataManager == null){
				return;
			}
			if(owner.retryTasks != null){
				owner.retryTasks.remove(this);
			}
			if(pkgName == null || owner.pushDataManager.getPkgUnit(pkgName) == null){
				return;
			}
			Log.v("BrisatoControllerService","retry get controller info[" + pkgName +"]");
			owner.reportControllerInfo(pkgName);
		}
	}
	
	
	/**
	 * Handles only task types 3 and 2 that carry a PushData. It first forwards a Command 2 with
	 * the task bundle and package to clients. APK tasks go to updateManager first, and if it
	 * handles them nothing else runs. Code 103 re-dispatches the message for the task's belongpkg
	 * and records stat 7. Code -3 posts one retry after 5 seconds unless the stored message is
	 * already pending, then marks it pending.
	 */
	@Override
	public final void onDownloadFinished(int type, int code, DownloadFileTask task) {
		String pkg = null;
		if((type == 3 || type == 2) && task.attach != null && task.attach instanceof PushData){
			pkg = ((PushData)task.attach).belongPkg; 
		}else{
			return;
		}
		if(task != null){
			Command cmd = new Command(2);
			cmd.setData(task.getBundle());
			cmd.putString("pkg", pkg);
			sendCommand(cmd);
		}
		if(type==3 && updateManager.handleDownloadTask(task)){
			return;
		}

		if(code == 103){
			if(task.attach != null){
				GlobalLog.v("DOWNLOAD FILE SUCCESS: " + task + "\n" + ((PushData)task.attach));
				dispatchPushByType((PushData)task.attach,task.getPara("belongpkg"));
				if(pushStats != null){
					pushStats.addStat(((PushData)task.attach).id, 7);
				}
			}
		}else if(code == -3){
			GlobalLog.e("DOWNLOAD FILE NO PASS VERIFY: " + task + "\n" + ((PushData)task.attach));
			if(task.attach != null){
				PushData checkData = pushDataManager.getPushData(((PushData)task.attach).id);
				if(checkData == null || checkData.isPending || checkData == null || controllerManager == null){
				}else{
					if(mHandler != null){
        				mHandler.postDelayed(new RetryDownloadTask(task,checkData), 5*1000);
        			}
					checkData.isPending = true;
				}
			}
		}
	}

	/**
	 * For TaskType 0, a successful reply is a positive number compared with the unit's server
	 * time. For example, stored 1000 and reply 1500 triggers reportControllerInfo and
	 * saveCheckServerTime(1500), and parseControllerInfo later saves that value as the server
	 * time. Non-positive or unparsable replies are ignored. A failure (-1) posts a retry after 300
	 * seconds, and TaskType 1 handles the info reply the same way.
	 */
	@Override
	public final void onNetworkResult(int TaskType, String token, int code, NetworkTask task) {
		if(task == null){
			return;
		}
		if(TaskType == 0){
        	if(code == 0){
        		Log.v("BrisatoControllerService","check controller info[" + token +"]" + ": " + task.getResult());
        		long currenttime = 0;
        		try{
        			currenttime = Long.parseLong(task.getResult());
        			if(currenttime <= 0){
        				return;
        			}
        		}catch(Exception e){
        			e.printStackTrace();
        			return;
        		}
        		String pkg = (String) task.attach;
        		if(pkg != null){
        			PushPkgUnit startUnit = pushDataManager.getPkgUnit(pkg);
	        		if(startUnit != null){
	        			// A "dayfirstreq" value of "1" on the request marks the unit's first data
	        			// as saved.
	        			if(task.getPara("dayfirstreq") != null && task.getPara("dayfirstreq").equals("1")){
	        				startUnit.saveFirstData();
	        			}
	        			Log.v("BrisatoControllerService","get controller info[" + token +"]" + ": " + " current time: " + startUnit.getServerTime() + " server time: "+currenttime);
	        			if(currenttime > startUnit.getServerTime()){
	        				if(controllerManager != null){
	        					reportControllerInfo(pkg);
	        				}
	        				startUnit.saveCheckServerTime(currenttime);
	        			}
	        		}
        		}
        	}else if(code == -1){
        		Log.v("BrisatoControllerService","check controller info[" + token +"]" + ": " + "failed");
        		/**
        		 * 重试，5分钟之后开始检测
        		 */
        		String pkg = (String) task.attach;
        		if(pkg != null && mHandler != null && retryTasks != null){
        			RetryCheckController retryCheck = new RetryCheckController(pkg);
        			retryTasks.add(retryCheck);
        			mHandler.postDelayed(retryCheck, 300*1000);
        		}
        	}
        }else if(TaskType == 1){
			if(code == 0){
        		String pkg = (String) task.attach;
        		if(pkg != null){
					Log.v("BrisatoControllerService","get controller info[" + pkg +"]" + " succ");
					parseControllerInfo(task.getResult(),pkg);
				}
			}else if(code == -1){
				String pkg = (String) task.attach;
        		if(pkg != null){
					Log.v("BrisatoControllerService","get controller info[" + pkg +"]" + " failed");
        		}
				/**
        		 * 重试，5分钟之后开始检测
        		 */
        		if(pkg != null && mHandler != null && retryTasks != null){
        			RetryReportController retryCheck = new RetryReportController(pkg);
        			retryTasks.add(retryCheck);
        			mHandler.postDelayed(retryCheck, 300*1000);
        		}
			}
        }
	}

	/**
	 * Always re-arms itself after INTERVAL_TIME when inside the hours or in DEBUG, but starts the
	 * worker thread only when more than checkInterval has passed since the last start.
	 * lastPeriodicCheck is set when the thread starts, not when it finishes. Outside the hours it
	 * returns without re-arming.
	 */
	public final void runPeriodicCheck(){
    	if(mHandler != null){
			mHandler.removeMessages(1024);
			if(!SystemUtils.isInHourRange(7,23) && !BrisatoConfig.getInstance().DEBUG){
				GlobalLog.w("Current time is not in 7AM to 10PM, don't check push message");
				Log.v("BrisatoControllerService", "CONTROLLER INFO FAILED DUE TO TIME LIMIT");
				return;
			}
			long currentTime = System.currentTimeMillis();
			long checkInterval = BrisatoConfig.getInstance().FORCE_CHECK_TIME;
			if(pushDataManager.getPkgUnits().size() == 1){
				checkInterval = 10*1000;
			}
			if(currentTime - lastPeriodicCheck > checkInterval){
				new Thread("check-thread"){

					@Override
					public void run() {
						// Only units for this package, or every unit under isBrisato, are checked.
						// A 15-second pause follows each checked unit, so three units keep the
						// thread busy for at least 45 seconds.
						for(PushPkgUnit unit : (List<PushPkgUnit>) pushDataManager.getPkgUnits()){
		            		if(unit != null && pushStats != null){
			            		if(controllerManager != null && (isBrisato() || TextUtils.equals(unit.packageName, getPackageName()))){
			            			reportCheckInfo(unit,false);
			            			checkAllPushData(unit.packageName);
			            			//休息15s后继续
			            			try {
										Thread.sleep(15*1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
			            		}
		            		}
						}
						
						long time = System.currentTimeMillis();
						// Stats are uploaded at most once per 2 hours (7,200,000 ms), or once per
						// three INTERVAL_TIMEs in DEBUG.
						long statsInterval = 2*60*60*1000;
						if(BrisatoConfig.getInstance().DEBUG){
							statsInterval = BrisatoConfig.getInstance().INTERVAL_TIME*3L;
						}
						if(pushStats != null){
							if(time-lastStatsReport > statsInterval){
								lastStatsReport = System.currentTimeMillis();
								pushStats.uploadStats();
							}
						}
						GlobalLog.v("check all push data");
					}
					
				}.start();
				lastPeriodicCheck = System.currentTimeMillis();
			}
			mHandler.sendEmptyMessageDelayed(1024, BrisatoConfig.getInstance().INTERVAL_TIME); 
		}
	}
    private NotificationManager notificationManager; 
	private PushBinderStub binder = new PushBinderStub(this);
	private Monitor monitor;
	private Cache cache;
	long lastStatsReport = 0;
	/**
	 * The binder onBind returns for the service action. It answers client queries for push data by
	 * request type and passes unhandled types to the base stub.
	 */
	final class PushBinderStub extends CmdBinderStub{
		private BrisatoControllerService owner;

		public PushBinderStub(CmdService owner) {
			super(owner);
			this.owner = BrisatoControllerService.this;
		}

		/**
		 * Case 0 returns the next message across all packages only when validatePushData is
		 * strictly positive, unlike showNotification, which accepts 0. Case 1 returns the current
		 * "update" task bundle only if it is an APK task, and otherwise falls to the base class.
		 */
		@Override
		public final Bundle getBundleByRequest(int req, long id)throws RemoteException {
			switch(req){
			case 0:
				if(owner.pushDataManager != null){
					PushData data = owner.pushDataManager.getNextPushData(null);
					if(data == null || owner.pushDataManager.validatePushData(data, null) <= 0){
						return null;
					}
					return data.getBundle();
				}
				return null;
			case 6:
				if(owner.pushDataManager != null){
					PushData data = owner.pushDataManager.getPushData(id);
					return data == null ? null : data.getBundle();
				}
				return null;
			case 1:{
				NetworkTask task = owner.controllerManager.getTask("update");
				if(task instanceof ApkDownloadTask){
					return ((ApkDownloadTask)task).getBundle();
				}
			}
			}
			return super.getBundleByRequest(req,id);
		}

		/**
		 * Type 8 returns bundles for this package's messages, and other types are delegated.
		 */
		@Override
		public final Bundle[] getPushBundles(int type) throws RemoteException {
			Bundle[] bundles = null;
			if(type == 8){
				if(owner.pushDataManager != null){
					List<PushData> data = owner.pushDataManager.getPushDataList(owner.getPackageName());
					Log.v("BrisatoControllerService", "TV PUSH LIST: " + data.size());
					List<Bundle> tmpBundles = new ArrayList<Bundle>(); 
					if(data != null){
						for(PushData r : data){
							tmpBundles.add(r.getBundle());
						}
					}
					bundles = new Bundle[tmpBundles.size()];
					bundles = tmpBundles.toArray(bundles);
				}
			}else{
				return super.getPushBundles(type);
			}
			return bundles;
		}
		
		/**
		 * Once a client reports ready, a check for this service's own package is sent with byClick
		 * true.
		 */
		@Override
		public final void onServiceReady(ServiceReadyCallback cb)
				throws RemoteException {
			super.onServiceReady(cb);
			PushPkgUnit startUnit = owner.pushDataManager.getPkgUnit(owner.getPackageName());
        	if(startUnit != null){
        		owner.reportCheckInfo(startUnit,true);
        	}
		}

		/**
		 * p is read before the switch, so callers must pass a non-null bundle. Cases 16 and 17
		 * return {"res": value} from checkPushData and validatePushData, with 0 when the message
		 * is not found. Case 6 searches all packages when no pkg is given.
		 */
		@Override
		public final Bundle queryPushBundle(int type, Bundle p) throws RemoteException {
			String pkg = p.getString("pkg");
			Bundle bundle = null;
			switch(type){
    		case 6:
    			if(owner.pushDataManager != null){
    				int id = p.getInt("id");
    				String tmpPkg = p.getString("pkg");
    				PushData data = tmpPkg != null ? owner.pushDataManager.getPushData(id,tmpPkg) : owner.pushDataManager.getPushData(id);
    				bundle = data == null ? null : data.getBundle();
    			}
    			return bundle;
			case 0:
    			if(owner.pushDataManager != null){
	    			PushData data = owner.pushDataManager.getNextPushData(pkg);
	    			if(data == null || owner.pushDataManager.validatePushData(data, pkg) <= 0){
	    				return null;
	    			}
	    			bundle = data.getBundle();
    			}
    			return bundle;
    		case 16:
    			if(owner.pushDataManager != null){
    				int id = p.getInt("id");
    				String tmpPkg = p.getString("pkg");
    				PushData d = owner.pushDataManager.getPushData(id,tmpPkg);
    				int showres = owner.pushDataManager != null && d != null ? owner.pushDataManager.checkPushData(d,tmpPkg) : 0;
    				Bundle res = new Bundle();
    				res.putInt("res", showres);
    				return res;
    			}
    			return null;
    		case 17:
    			if(owner.pushDataManager != null){
    				int id = p.getInt("id");
    				String tmpPkg = p.getString("pkg");
    				PushData d = owner.pushDataManager.getPushData(id,tmpPkg);
    				int m = owner.pushDataManager != null && d != null ? owner.pushDataManager.validatePushData(d,tmpPkg) : 0;
    				Bundle res = new Bundle();
    				res.putInt("res", m);
    				return res;
    			}
    			return null;
    		case 1:{
				NetworkTask task = owner.controllerManager.getTask("update");
				if(task instanceof ApkDownloadTask){
					return ((ApkDownloadTask)task).getBundle();
				}
			}
    			break;
    		// Returns an empty bundle when no stats object exists, so callers get a bundle without
    		// a "gid" key instead of null.
    		case 18:
    			bundle = new Bundle();
    			if(owner.pushStats != null){
    				bundle.putString("gid", owner.pushStats.getGid());
    			}
    			return bundle;
    		case 19:
    			if(owner.keyMapManager != null){
    				String name = p.getString("deviceName");
    				ControllerDeviceInfo info = owner.keyMapManager.getDeviceInfo(name);
    				return info == null ? null : info.getSendBundle();
    			}
    			return null;
    		case 20:{
				if(owner.pushDataManager == null){
					return null;
				}
				PushData data = owner.pushDataManager.getInstallMsg();
				return data == null ? null : data.getBundle();
    		}
			}
			return super.queryPushBundle(type, p);
		}

		/**
		 * Type 8 lists the messages of p's pkg, or of this package when pkg is absent. Type 14
		 * returns the unit's bundle as a single element, and an unknown unit falls through to the
		 * base class.
		 */
		@Override
		public final Bundle[] queryPushBundles(int type, Bundle p)
				throws RemoteException {
			Bundle[] bundles = null;

    		if(type == 8){
    			if(owner.pushDataManager != null){
	    			String pkg = p.getString("pkg");
	    			if(pkg == null){
	    				pkg = owner.getPackageName();
	    			}
	    			List<PushData> data = owner.pushDataManager.getPushDataList(pkg);
					Log.v("BrisatoControllerService", "TV PUSH LIST: " + data.size());
	    			List<Bundle> tmpBundles = new ArrayList<Bundle>(); 
	    			if(data != null){
		    			for(PushData r : data){
		    				tmpBundles.add(r.getBundle());
		    			}
	    			}
	    			bundles = new Bundle[tmpBundles.size()];
	    			bundles = tmpBundles.toArray(bundles);
    			}
    			return bundles;
			}else if(type == 14){
				if(owner.pushDataManager != null){
	    			String pkg = p.getString("pkg");
	    			PushPkgUnit unit = owner.pushDataManager.getPkgUnit(pkg);
	    			if(unit != null){
	    				return new Bundle[]{unit.getBundle()};
	    			}
				}
			}
    		return super.queryPushBundles(type, p);
		}

		@Override
		public final void forwardBundle(Bundle b) throws RemoteException {
			super.forwardBundle(b);
		}
	}
	/**
	 * Every bind replaces any pending periodic message with an immediate one, whatever the action.
	 * Only the service action receives the binder, and other actions get null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if(mHandler != null){
			mHandler.removeMessages(1024);
			mHandler.sendEmptyMessage(1024);
		}
		if(intent.getAction().equals("com.brisato.controller.service")){
			return binder;
		}
		return null;
	}
	ControllerManager controllerManager;
	private UpdateManager updateManager;
	ControllerKeyMapManager keyMapManager;
	private BrisatoConfig config;
    public BrisatoControllerService(){
    }
    @Override
	public PushPkgUnit getPkgUnit(String pkgName) {
    	return pushDataManager == null ? null : pushDataManager.getPkgUnit(pkgName);
	}
	PushStats pushStats;
	/**
	 * The config loads first because later steps read BrisatoConfig. The listeners are attached
	 * before the store loads, and the store loads before updateManager and pushStats that take it.
	 * Version, channel and APK code are seeded for this package so reportCheckInfo has them. The
	 * 1024 message is only posted here and runs after onCreate returns on the same looper, so
	 * every field below is set by then.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		config = BrisatoConfig.getInstance();
		config.loadingConfiguration(this);
		retryTasks = new ArrayList();
		cache = new Cache();
		controllerManager = ControllerManager.create(mHandler,this);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        
        ((ControllerManagerImpl)controllerManager).setNetworkListener((NetworkListener)this);
        ((ControllerManagerImpl)controllerManager).setDownloadListener((DownloadListener)this);
        ((ControllerManagerImpl)controllerManager).setPushListener((PushListener)this);
        
        pushDataManager = new PushDataStore(this);
        pushDataManager.loadPushData();
        
        updateManager = new UpdateManager(this, this, this, true);

    	pushDataManager.setVersionId(BrisatoConfig.getInstance().BRISATO_CODE,this.getPackageName());
    	pushDataManager.setChannelCode(BrisatoConfig.getInstance().CHANNEL_CODE,this.getPackageName());			
    	int installedCode = SystemUtils.getSelfVersionCode(this);
    	pushDataManager.setApkCode(installedCode,this.getPackageName());
		pushStats = PushStats.create(this, mHandler, pushDataManager);
		
		applyNotificationIcon(pushDataManager.getNotificationIcon(null));
		
		if(mHandler != null){
			mHandler.removeMessages(1024);
			mHandler.sendEmptyMessage(1024);
		}
		keyMapManager = ControllerKeyMapManager.getInstance(this, mHandler);
		keyMapManager.setOnControllerKeyMapUpdateListener(this);
		keyMapManager.loadKeyMap(false);
		
		GlobalLog.v("BRISATO SDK SERVICE IS STARTED");
		if(notificationIcon < 0){
		try{
			resolveDefaultIcon();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		}
		
		monitor = new Monitor(this);
		monitor.start();
    }
	/**
	 * Stops the periodic message, releases the managers, and cancels each queued retry runnable
	 * before dropping the list. Under isBrisato it then calls startService for itself again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mHandler != null){
			mHandler.removeMessages(1024);
		}
		if(controllerManager != null){
			controllerManager.release();
			controllerManager = null;
		}
		if(updateManager != null){
			updateManager.exit();
		}
		if(pushDataManager != null){
			pushDataManager.release();
		}
		
		if(keyMapManager != null){
			keyMapManager.exit();
			keyMapManager = null;
		}
		
		if(pushStats != null){
			pushStats.exit();
			pushStats = null;
		}
		if(retryTasks != null && mHandler != null){
			ArrayList tmp = new ArrayList();
			tmp.addAll(retryTasks);
			for(Object runnable:retryTasks){
				if(runnable != null){
					mHandler.removeCallbacks((Runnable) runnable);
				}
			}
			retryTasks.clear();
			retryTasks = null;
		}
		
		if(TextUtils.equals(getPackageName(), "com.brisato") || TextUtils.equals(getPackageName(), "com.brisato.play")){
	        startService(new Intent(this,BrisatoControllerService.class));
		}
	}
	@Override
	public void onControllerKeyMapUpdate() {
	}
	/**
	 * Tells clients through Command 21 that the key map has finished loading.
	 */
	@Override
	public void onControllerKeyMapLoadComplete() {
		sendCommand(new Command(21));
	}
	@Override
	public final void removePushData(long pushId, boolean deleteFile) {
		if(pushDataManager != null){
			pushDataManager.removePushData(pushId, deleteFile);
		}
	}
	@Override
	public final void clearPushDataByPackageName(String pkgName) {
		if(pushDataManager != null){
			pushDataManager.clearPushDataByPackageName(pkgName);
		}
	}
	@Override
	public void startDownload(PushData data) {
		downloadPushFile(data);
	}
	@Override
	public void stopDownload(PushData data) {
		controllerManager.cancelDownload(data);
	}
	@Override
	public void addStatItem(long pid, int op) {
		if(pushStats != null){
			pushStats.addStat(pid, op);
		}
	}
	/**
	 * Returns -1 when no store exists, so callers treat it as invalid.
	 */
	@Override
	public final int validatePushData(PushData data, String pkg) {
		return pushDataManager == null ? -1 : pushDataManager.validatePushData(data, pkg);
	}
}
