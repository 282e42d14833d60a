/*
 * Runs the prompt, download and install flow for pushed packages. showConfirmDialog either hands
 * an already-present file to installApk or calls showDownloadProgress, which starts the
 * downloader. handleDownloadTask then receives the download updates, moves the progress bar and
 * calls installApk when the download completes. The fields pushData and keepRunning hold the item
 * in flight across the dialogs and their button listeners, and cancelling clears them. The
 * constructor registers two broadcast receivers and exit() unregisters them: one clears push data
 * when a package is added or removed, the other starts a push item from a notification broadcast.
 */
package com.brisato.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.brisato.lib.DeviceUtils;
import com.brisato.lib.controller.GlobalLog;
import com.brisato.lib.controller.LocalStrings;

import java.io.File;

final class UpdateManager {
	Context mContext;
	ProgressDialog progressDialog;
	DownloadController downloader;
	PushDataManager pushManager;
	Dialog promptDialog;
	Dialog confirmDialog;
	/**
	 * Item currently being prompted or downloaded; it is cleared on cancel, on completion and on
	 * download failure.
	 */
	PushData pushData = null;
	/**
	 * When false, cancelling a type 5 item kills the process; it is reset to true after each
	 * cancel.
	 */
	boolean keepRunning = true;
	/**
	 * When true, dialogs get TYPE_SYSTEM_ALERT windows and the notification receiver is
	 * registered.
	 */
	boolean useSystemWindow = false;
	/**
	 * Set just before the installer is launched and cleared again if the launch throws.
	 */
	PushData installingData = null;

	private StartMsgReceiver startMsgReceiver;
	private PackageInstallReceiver packageInstallReceiver;

	public UpdateManager(Context con, DownloadController dlc,
			PushDataManager aPM, boolean isSystemWindow) {
		mContext = con;
		downloader = dlc;
		pushManager = aPM;
		useSystemWindow = isSystemWindow;

		// The receiver fields are null on a new instance, so each receiver is registered once per
		// manager.
		if (useSystemWindow && startMsgReceiver == null) {
			startMsgReceiver = new StartMsgReceiver();
			mContext.registerReceiver(startMsgReceiver, new IntentFilter(
					"com.brisato.push.notification"));
		}

		if (packageInstallReceiver == null) {
			packageInstallReceiver = new PackageInstallReceiver();
			IntentFilter filter1 = new IntentFilter(
					"android.intent.action.PACKAGE_ADDED");
			filter1.addDataScheme("package");// 要捕获包名，在这里必须有次项
			// PACKAGE_REMOVED shares this filter and therefore also needs the package data scheme.
			filter1.addAction("android.intent.action.PACKAGE_REMOVED");
			mContext.registerReceiver(packageInstallReceiver, filter1);
		}
	}

	public final void showDownloadProgress(PushData aData,
			boolean isKeepDownload) {
		// Dismissing a shown progress dialog also drops pushData, so the aData passed in is
		// adopted at the pushData check below.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			pushData = null;
		}
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}

		ProgressDialog aProcessDialog = new ProgressDialog(mContext);
		aProcessDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		aProcessDialog.setMessage(LocalStrings.getString(mContext, 2));
		aProcessDialog.setCanceledOnTouchOutside(false);
		aProcessDialog.setIndeterminate(false);
		// The dialog is cancelable, but the key listener returns true for every key, so back opens
		// a confirmation instead of closing it.
		aProcessDialog.setCancelable(true);
		final UpdateManager aM = this;

		aProcessDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (aM.promptDialog != null
							&& aM.promptDialog.isShowing()) {
						aM.promptDialog.dismiss();
					}

					if (aM.confirmDialog != null
							&& aM.confirmDialog.isShowing()) {
						aM.confirmDialog.dismiss();
					}

					AlertDialog.Builder aBuilder = new AlertDialog.Builder(aM.mContext);
					aBuilder.setMessage(LocalStrings.getString(aM.mContext, 0));
					aBuilder.setTitle(LocalStrings.getString(aM.mContext, 11));
					aBuilder.setCancelable(false);

					DialogInterface.OnClickListener aListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (aM.progressDialog != null) {
								aM.progressDialog.dismiss();
								aM.progressDialog = null;
							}
							// Confirming stops the download, records stat code 8 and finishes the
							// host activity.
							if (aM.pushData != null) {
								aM.downloader.stopDownload(pushData);
								if (aM.pushManager != null) {
									aM.pushManager.addStatItem(aM.pushData.id,
											8);
								}
							}

							if (aM.mContext != null
									&& aM.mContext instanceof Activity) {
								((Activity) aM.mContext).finish();
							}

							// The process is killed only for a type 5 item whose keepRunning is
							// false, which is what showConfirmDialog sets.
							if (aM.pushData != null
									&& aM.pushData.type == 5
									&& !aM.keepRunning) {
								Process.killProcess(Process.myPid());
							}
							aM.pushData = null;
							aM.keepRunning = true;
						}
					};

					DialogInterface.OnClickListener aListenerCancel = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					};

					aBuilder.setPositiveButton(android.R.string.yes, aListener);
					aBuilder.setNegativeButton(android.R.string.cancel,
							aListenerCancel);
					aM.confirmDialog = aBuilder.create();

					if (aM.useSystemWindow) {
						aM.confirmDialog.getWindow().setType(
								WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					}
					aM.confirmDialog.show();
				}

				return true;
			}
		});

		if (useSystemWindow) {
			aProcessDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}

		progressDialog = aProcessDialog;

		// An item already assigned, as showConfirmDialog does before calling here, is kept;
		// otherwise aData and isKeepDownload are adopted.
		if (pushData == null) {
			pushData = aData;
			keepRunning = isKeepDownload;
		}
		progressDialog.show();
		// The download starts after show() so the isShowing check in handleDownloadTask passes on
		// the first update.
		if (downloader != null) {
			downloader.startDownload(pushData);
		}
	}

	final void showConfirmDialog(PushData aData, boolean isKeepDownload) {
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}

		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		AlertDialog.Builder aBuilder = new AlertDialog.Builder(mContext);
		String message = aData.fullContent;
		// A null fullContent, or one of five or fewer characters, falls back to the short content.
		if (message == null || message.length() <= 5) {
			message = aData.content;
		} else {
			// 优化长文本显示效果
			message = message
					.replace("\n", "").replace(";", "\n").replace(":", "\n");
			if (DeviceUtils.getDeviceType(mContext, true) != 3) {
				message = message.replace(" ", "");
			}
		}
		aBuilder.setMessage(message);
		aBuilder.setTitle(aData.title);
		aBuilder.setCancelable(false);
		// keepRunning false means that cancelling a type 5 item below ends the process.
		pushData = aData;
		keepRunning = false;
		final UpdateManager aM = this;
		DialogInterface.OnClickListener aListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (pushData == null || pushManager == null) {
					return;
				}
				PushPkgUnit aUnit = pushManager.getPkgUnit(pushData.belongPkg);

				if (aUnit == null) {
					Log.e("MSG", "pkg unit is null");
					return;
				}

				// A file that is already present installs directly; otherwise it is downloaded,
				// carrying keepRunning (false here).
				if (aUnit.checkAPKFile(pushData)) {
					aM.installApk(pushData);
				} else {
					aM.showDownloadProgress(pushData, keepRunning);
				}
			}
		};

		DialogInterface.OnClickListener aListenerCancel = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloader.stopDownload(pushData);
				if (pushData != null
						&& pushData.type == 5) {
					if (aM.keepRunning == false) {
						if (aM.mContext != null && mContext instanceof Activity) {
							((Activity) mContext).finish();
						}

						Process.killProcess(Process.myPid());
					}
				}
				pushData = null;
				aM.keepRunning = true;
			}
		};
		aBuilder.setPositiveButton(
				LocalStrings.getString(mContext, 8), aListener);
		aBuilder.setNegativeButton(android.R.string.cancel, aListenerCancel);
		promptDialog = aBuilder.create();

		if (useSystemWindow) {
			promptDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		promptDialog.show();
	}

	public final boolean handleDownloadTask(DownloadFileTask aTask) {
		boolean isWorking = false;
		// Updates count only while the progress dialog shows and the task token matches the
		// current item; anything else returns false.
		if (progressDialog != null
				&& progressDialog.isShowing()
				&& pushData != null
				&& TextUtils
						.equals(pushData.getDownloadFileToken(), aTask.token)) {
			// Every state of task id 3 returns true; states 101 and 102 set the message (string 4
			// for types 4 and 5, string 3 otherwise), and 102 also sets the percent.
			if (aTask.taskId == 3) {
				isWorking = true;
				if (aTask.state == 101) {

					if (pushData.type == 5
							|| pushData.type == 4) {
						progressDialog.setMessage(LocalStrings.getString(mContext, 4));
					} else {
						progressDialog.setMessage(LocalStrings.getString(mContext, 3));
					}

				} else if (aTask.state == 102) {
					if (pushData.type == 5
							|| pushData.type == 4) {
						progressDialog.setMessage(LocalStrings.getString(mContext, 4));
					} else {
						progressDialog.setMessage(LocalStrings.getString(mContext, 3));
					}
					progressDialog.setProgress(aTask.percent);
				} else if (aTask.state == 103) {
					progressDialog.dismiss();
					// pushData is cleared before installApk, so if verification fails, its call to
					// showDownloadProgress adopts this item again.
					PushData aDoneData = pushData;
					aDoneData.filepath = aTask.filePath;
					pushData = null;
					installApk(aDoneData);
				} else if (aTask.state == -2
						|| aTask.state == -3) {
					progressDialog.dismiss();
					pushData = null;
					Toast.makeText(mContext, LocalStrings.getString(mContext, 1),
							Toast.LENGTH_LONG).show();
				}
			}
		}
		return isWorking;
	}

	public final void installApk(PushData aData) {
		if (aData == null || pushManager == null) {
			Log.e("UpdateManager", "WHY PUSH DATA IS NULL BEFORE INSTALLATION");
			return;
		}

		if (mContext == null) {
			Log.e("UpdateManager", "WHY CONTEXT IS NULL?");
			return;
		}

		GlobalLog.v("PREPARE TO INSTALL APK: " + aData.filepath);

		PushPkgUnit aUnit = pushManager.getPkgUnit(aData.belongPkg);

		if (aUnit == null) {
			Log.e("MSG", "pkg unit is null");
			return;
		}

		// A path shorter than three characters counts as missing and is rebuilt by plain
		// concatenation, e.g. filesDir "/data/x/files/" and id 42 give "/data/x/files/42.apk".
		if (aData.filepath == null || aData.filepath.length() < 3) {
			aData.filepath = new File(aUnit.filesDir + aData.id + ".apk")
					.getAbsolutePath();
		}

		File aFile = new File(aData.filepath);
		// A missing file or one that fails verification is deleted and downloaded again with
		// keepRunning false.
		if (!aFile.exists() || !PushPkgUnit.isPassVerifyCode(aData, aFile)) {
			GlobalLog.e("APK FILE PATH INVALID: " + aData.filepath);
			aFile.delete();
			showDownloadProgress(aData, false);
			return;
		}

		GlobalLog.e("PREPARE INTSLL APK: " + aFile.getAbsolutePath());
		// The directory and the APK are made readable by all users so the installer can open them
		// through the file URI.
		aFile.getParentFile().setReadable(true, false);// 更改目录和文件的读取权限
		aFile.getParentFile().setExecutable(true, false);
		aFile.setReadable(true, false);
		installingData = aData;
		Uri uri = Uri.fromFile(aFile);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} catch (Exception exception) {
			exception.printStackTrace();
			GlobalLog.e("START INSTALLER FAILED: " + aFile.getAbsolutePath());
			installingData = null;
			return;
		}
		// Stat code 9 is recorded only once the installer activity has started without an
		// exception.
		if (pushManager != null) {
			pushManager.addStatItem(aData.id, 9);
		}
	}

	public final void exit() {
		// Each receiver is nulled after unregistering, so a second exit() skips it.
		if (startMsgReceiver != null) {
			mContext.unregisterReceiver(startMsgReceiver);
			startMsgReceiver = null;
		}

		if (packageInstallReceiver != null) {
			mContext.unregisterReceiver(packageInstallReceiver);
			packageInstallReceiver = null;
		}

		// Dialogs are dismissed and dropped only while showing; hidden ones keep their references.
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
			promptDialog = null;
		}

		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	class PackageInstallReceiver extends BroadcastReceiver {
		private UpdateManager manager;

		PackageInstallReceiver() {
			super();
			manager = UpdateManager.this;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (manager.mContext == null || manager.pushManager == null) {
				return;
			}
			if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")
					|| intent.getAction().equals(
							"android.intent.action.PACKAGE_REMOVED")) {
				// The data string looks like "package:com.example.app"; splitting on ':' and
				// taking the last piece gives "com.example.app".
				String packageName = intent.getDataString();

				String[] array = packageName.split("\\:");
				String resultPkg = packageName;
				if (array.length > 0) {
					resultPkg = array[array.length - 1];
				}
				// Names shorter than three characters are ignored.
				if (resultPkg != null && resultPkg.length() >= 3) {
					if (manager.pushManager != null) {
						manager.pushManager.clearPushDataByPackageName(resultPkg);
					}
				}
			}
		}
	}

	class StartMsgReceiver extends BroadcastReceiver {
		private UpdateManager manager;

		StartMsgReceiver() {
			super();
			manager = UpdateManager.this;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.brisato.push.notification")) {
				Bundle aBundle = intent
						.getBundleExtra("data");
				String pkgName = intent
						.getStringExtra("package");
				String targetPkg = intent
						.getStringExtra("game_package");
				GlobalLog.i("REQ START MSG: " + pkgName + " REV PKG: "
						+ manager.mContext.getPackageName());

				// The broadcast must name this app's own package; intents meant for other apps
				// listening on the same action are dropped.
				if (pkgName == null) {// not my msg
					return;
				}

				if (!TextUtils.equals(pkgName, manager.mContext.getPackageName())) {
					Log.w("UpdateManager", "NOT SELF SERVICE MSG: " + pkgName);
					return;
				}

				if (aBundle == null) {
					return;
				}

				PushData startPush = new PushData(aBundle);
				Log.e("UpdateManager", "start push data: " + startPush);

				PushPkgUnit aUnit = manager.pushManager
						.getPkgUnit(startPush.belongPkg);
				if (aUnit == null) {
					Log.e("MSG", "pkg unit is null");
					return;
				}

				// Both checks must return zero or more before the item is acted on.
				if (manager.pushManager.checkBeforeStart(startPush, targetPkg) < 0) {
					return;
				}

				if (manager.pushManager.prepareStart(startPush, targetPkg) < 0) {
					return;
				}

				// Type 1 opens a URL longer than five characters with the target package as an
				// extra and records stat 3; the push data is then removed even if the launch
				// fails.
				if (startPush.type == 1) {
					if (startPush.url != null && startPush.url.length() > 5) {
						Uri uri = Uri.parse(startPush.url);
						try {
							Intent intentSub = new Intent(Intent.ACTION_VIEW, uri);
							intentSub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intentSub.putExtra(
									"package",
									targetPkg);
							manager.mContext.startActivity(intentSub);
							if (manager.pushManager != null) {
								manager.pushManager.addStatItem(
										startPush.id,
										3);
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}

					if (manager.pushManager != null) {
						manager.pushManager.removePushData(startPush.id, false);
					}
				} else if (startPush.type == 5
						|| startPush.type == 4
						|| startPush.type == 3
						|| startPush.type == 2) {
					// Types 2 to 5 install or download with keepRunning true; types 4 and 5 keep
					// their push data, and types 2 and 3 have it removed.
					if (aUnit.checkAPKFile(startPush)) {
						GlobalLog.e("prepare install apk");
						manager.installApk(startPush);
					} else {
						GlobalLog.e("prepare download apk");
						manager.showDownloadProgress(startPush, true);
					}

					if (startPush.type != 5
							&& startPush.type != 4) {
						manager.pushManager.removePushData(startPush.id, false);
					}
				}
			}
		}
	}
}
