/*
 * Declares the persistence contract for login state: four account slots, each with save, get and
 * remove, a base-data string, the remember-password flag with the remembered account and password,
 * an exit-login flag and a read-only no-image flag. ImplPreferencesHelper fulfils it with
 * SharedPreferences.
 */
package com.talretix.tv.model.prefs;

import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.bean.User4;

public interface PreferencesHelper {
	void saveBeikeUser(User beikeUser);
	void saveWeidianUser(User3 weidianUser);
	void saveTalretixUser(User4 talretixUser);
	void saveOnehourUser(User2 onehourUser);
	
	User getBeikeUser();
	User4 getTalretixUser();
	User2 getOnehourUser();
	User3 getWeidianUser();
	
	void removeBeikeUser();
	void removeTalretixUser();
	void removeOnehourUser();
	void removeWeidianUser();
	
	void saveBaseData(String baseData);
	String getBaseData();
	
	void setRememberPwd(boolean wetherRemember);
	boolean isRememberPwd();
	
	void saveRememberedPwd(String pwd);
	String getRememberedPwd();
	
	void saveRememberedAccount(String account);
	String getRememberedAccount();
	
	void setExitLoginMark(boolean exit);
	boolean isExitLoginMark();

	boolean isNoImage();
	
}
