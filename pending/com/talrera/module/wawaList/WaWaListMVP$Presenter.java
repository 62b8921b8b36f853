/*
 * Presenter contract joining the list Model and View: subclasses load a page of rooms and send
 * reserve requests, passing along the list position.
 */
package com.talrera.module.wawaList;

import com.talrera.module.base.BasePresenter;

public abstract class WaWaListMVP$Presenter extends BasePresenter<WaWaListMVP$Model, WaWaListMVP$View> {
        public abstract void getWaWaData(String sessionId, int type, int pageSize, String filter);

        public abstract void getReserveData(String sessionId, String roomId, String isReserve, int position, String dollId);
    }
