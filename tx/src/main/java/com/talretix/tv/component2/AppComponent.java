/*
 * Exposes the preferences helper and data manager. ActivityComponentImpl reads only the data
 * manager.
 */
package com.talretix.tv.component2;

import com.talretix.tv.model.DataManager;
import com.talretix.tv.model.prefs.PreferencesHelper;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    PreferencesHelper getPreferencesHelper();

    DataManager getDataManager();
}
