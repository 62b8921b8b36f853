// Stand-in for LiteAV's V2TXLivePlayerImpl: keeps URL and play state and shows them on the render view.
package com.tencent.live2.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;

    private V2TXLivePlayerObserver mObserver;
    private TXCloudVideoView mRenderView;
    private String mUrl;
    private boolean mPlaying;
    private boolean mVideoPaused;
    private boolean mClearLastImage = true;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        mObserver = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        mRenderView = view;
        render();
        return OK;
    }

    @Override
    public int setProperty(String key, Object value) {
        if ("clearLastImage".equals(key) && value instanceof Boolean) {
            mClearLastImage = (Boolean) value;
        }
        return OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        // Both times are ignored here. The library's player uses them as the range of its playback
        // cache.
        return OK;
    }

    @Override
    public int startLivePlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return ERROR_INVALID_PARAMETER;
        }
        mUrl = url;
        mPlaying = true;
        mVideoPaused = false;
        render();
        return OK;
    }

    @Override
    public int stopPlay() {
        mPlaying = false;
        if (mClearLastImage) {
            mUrl = null;
        }
        render();
        return OK;
    }

    @Override
    public int isPlaying() {
        return mPlaying ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        mVideoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        mVideoPaused = false;
        render();
        return OK;
    }

    private void render() {
        if (mRenderView != null && !mVideoPaused) {
            mRenderView.setStreamUrl(mUrl);
        }
    }
}
