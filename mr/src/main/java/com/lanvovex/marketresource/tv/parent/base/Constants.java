/*
 * Application-wide constants: preference and chat item keys, error codes, local resource category
 * numbers, user roles, and timeout and page size values. The cache paths and packageName are
 * computed once, when the class is first loaded. That first access therefore needs
 * MyApplication.getInstance() to return the running application.
 */
package com.lanvovex.marketresource.tv.parent.base;

import android.os.Environment;

import java.io.File;

public class Constants {

	// -----------常量
	public static final String DEVICEID = "1231231-456113-4564564";
	public static final String PREFS_LOGIN_STATE = "loginstate";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";// 申请与通知
	public static final String GROUP_USERNAME = "item_groups";// 群聊
	public static final String CHAT_ROOM = "item_chatroom";// 聊天室
	public static final String CHAT_ROBOT = "item_robots";// 机器人
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String XIAO_ER_ID = "10003047";
	public static final String XIAO_ER_NAME = "备课小二";

	/**
	 * Codes 100 to 103 are fixed error kinds, and mErrorType below defaults to 103.
	 */
	public static final int ERROR_UNKNOWN = 100; // 未知错误
	public static final int ERROR_INPUT = 101; // 输入错误
	public static final int ERROR_NETWORK = 102;// 网络原因
	public static final int ERROR_DATA_FORMAT = 103;// 数据异常
	public static final int ERROR_CUSTOMIZED = 200;// 定制化错误起始

	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	public static final int _0 = 0;
	public static final int _1 = 1;
	public static final int _1_ = -1;
	public static final int OFFSET = 100;

	public static final int _4_ = -4;
	public static final int _5_ = -5;
	// 本地模式
	public static final int WeiZhi = 0;// 备课微知
	/**
	 * Local-mode categories are numbered 0 to 4 in the order listed, starting with WeiZhi at 0.
	 */
	public static final int WenDang = 1;// 教学文档
	public static final int ShiPing = 2;// 教学视频
	public static final int KeCheng = 3;// 课件
	public static final int ShiJuan = 4;// 试卷

	// -----------常量end

	// ------------系统消息
	/** 作为服务器给客户端发送的通知的声明ID */
	public static final String SYSTEM_MESSAGE_ID = "123456789";
	public static final String SYSTEM_MESSAGE_NAME = "考拉云课堂";
	// ------------ 系统消息end

	// request msg
	public static final int dismissDialog = 333;
	/**
	 * Read once, at class initialization, from the application instance.
	 */
	public static final String packageName = (MyApplication.getInstance()).getPackageName();

	public static String filePath;
	public static final String bitmap;

	static {
		// The external cache directory is used when external storage is mounted or is built in
		// (not removable); otherwise the internal cache directory is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			filePath = MyApplication.getInstance().getExternalCacheDir().getPath();
		} else {
			filePath = MyApplication.getInstance().getCacheDir().getPath();
		}

		// For a filePath of /cache, bitmap becomes /cache/bitmap. It stays fixed from load time
		// even if the non-final filePath is later reassigned.
		bitmap = filePath + File.separator + "bitmap";
	}

	/****************** 用户相关 **********************/
	/** 用户角色 */
	public static final Integer ROLE_JIAZHANG = 1;
	public static final Integer ROLE_LAOSHI = 2;
	/**
	 * ROLE_BOTH is 1 + 2 = 3, the sum of ROLE_JIAZHANG and ROLE_LAOSHI.
	 */
	public static final Integer ROLE_BOTH = (ROLE_JIAZHANG + ROLE_LAOSHI);

	public static String ERROR_CODE = "-1000000";

	/** 连接超时时间，超过该时常认为操作失败，单位毫秒 */
	public static int TIMEOUT = 16 * 1000;

	/** 方形头像尺寸 */
	public static int PICASS_SQUARE_IMAGE_SIZE = 100;

	/** 分页大小 */
	public static final int PAGESIZE = 10;

	/**
	 * 错误代码
	 * <p>
	 * 100-未知错误<br>
	 * 101-输入错误<br>
	 * 102-网络原因<br>
	 * 103-数据异常<br>
	 * 200-定制化错误起始
	 * </p>
	 */
	public int mErrorType = ERROR_DATA_FORMAT;


	/**************************************/

}
