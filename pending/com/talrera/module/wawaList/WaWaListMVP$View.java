/*
 * Callbacks the presenter uses to give the view a loaded room page, or a reserve result tagged
 * with its list position.
 */
package com.talrera.module.wawaList;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.base.IBaseView;
import com.talrera.module.main.ReserveBaseInfo;

public interface WaWaListMVP$View extends IBaseView {
        void showWaWaData(BaseEntity<WaWaListBaseData> baseInfo);

        void showReserveResult(ReserveBaseInfo baseInfo, int position);
    }
