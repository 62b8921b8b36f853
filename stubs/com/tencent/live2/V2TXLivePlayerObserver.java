// Stand-in for LiteAV's V2TXLivePlayerObserver: player callbacks, no-ops unless overridden.
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }
}
