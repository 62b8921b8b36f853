/*
 * Has no members; WaWaLiveRoomActivity names it as its presenter type.
 */
package com.talrera.module.wawajiLive;

public class WawaPresenter {
}
