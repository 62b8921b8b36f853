/*
 * Retrofit service for this list. getWaWaData fetches one page of rooms and getReserveData sends a
 * reserve request for one room; each returns a Call that the caller has to enqueue or execute.
 */
package com.talrera.module.wawaList;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.module.main.ReserveBaseInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WaWaListMVP$Model {
        @GET("show/room/list")
        Call<BaseEntity<WaWaListBaseData>> getWaWaData(
                @Query("sessionId") String sessionId,
                @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize,
                @Query("dollId") String dollId);

        @GET("roomController/reserve")
        Call<ReserveBaseInfo> getReserveData(
                @Query("sessionId") String sessionId,
                @Query("roomId") String roomId,
                @Query("isReserve") String isReserve,
                @Query("dollId") String dollId);
    }
