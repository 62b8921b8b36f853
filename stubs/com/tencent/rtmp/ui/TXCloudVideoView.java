// Stand-in for LiteAV's TXCloudVideoView: a dark placeholder that shows the URL of the stream it plays.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStreamUrl;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    /** Called by the player: the URL being played, or null to clear the picture. */
    public void setStreamUrl(String url) {
        mStreamUrl = url;
        invalidate();
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public void onDestroy() {
        setStreamUrl(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStreamUrl == null) {
            return;
        }
        canvas.drawColor(Color.rgb(0x20, 0x20, 0x24));
        canvas.drawText(mStreamUrl, getWidth() / 2f, getHeight() / 2f, mPaint);
    }
}
