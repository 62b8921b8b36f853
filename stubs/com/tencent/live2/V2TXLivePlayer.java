// Stand-in for LiteAV's V2TXLivePlayer: the player calls the room makes.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setProperty(String key, Object value);

    int setCacheParams(float minTime, float maxTime);

    int startLivePlay(String url);

    int stopPlay();

    int isPlaying();

    int pauseVideo();

    int resumeVideo();
}
