/*
 * Declares separate inject methods for the two service classes, selected by the argument's
 * declared type.
 */
package com.talretix.tv.component2;

import com.talretix.tv.service.AutoLoginService;
import com.talretix.tv.service.BaseDataService;

public interface ServiceInjector {
    void inject(AutoLoginService autoLoginService);

    void inject(BaseDataService baseDataService);
}
