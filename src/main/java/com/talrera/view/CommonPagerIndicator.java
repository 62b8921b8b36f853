/*
 * A MagicIndicator pager indicator drawn as a plain view. The navigator hands it the title
 * positions. Scroll callbacks set the drawable's left and right by blending the current and next
 * title. onDraw adds top and bottom from the view height and then draws. The rect field carries
 * the horizontal bounds from scroll to draw, so the drawable has zero width until a scroll
 * callback runs.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Draws indicatorDrawable under the current title, following the swipe. Mode 2 gives it
 * drawableWidth, centred on the title; any other mode spans the whole title. It sits
 * yOffset above the bottom, drawableHeight (or the drawable's own height) tall.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    private Drawable indicatorDrawable;
    private int mode;
    private float drawableHeight;
    private float drawableWidth;
    private float yOffset;
    private List<PositionData> positions;
    private final Rect rect = new Rect();

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        // Clamping to the last title keeps position + 1 in range on the last page, where next
        // equals current and the offset changes nothing.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float left = left(current);
        float right = right(current);
        // Linear blend: left 100, next left 200 and offset 0.25 give 125.
        rect.left = (int) (left + (left(next) - left) * positionOffset);
        rect.right = (int) (right + (right(next) - right) * positionOffset);
        invalidate();
    }

    private float left(PositionData data) {
        // Mode 2 centres a box drawableWidth wide in the title: a title from 100 to 180 with width
        // 20 gives 130 to 150.
        return mode == 2 ? data.mLeft + (data.mRight - data.mLeft - drawableWidth) / 2 : data.mLeft;
    }

    private float right(PositionData data) {
        return mode == 2 ? left(data) + drawableWidth : data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorDrawable == null) return;
        // A drawableHeight of zero or less falls back to the drawable's intrinsic height.
        float height = drawableHeight > 0 ? drawableHeight : indicatorDrawable.getIntrinsicHeight();
        // The bottom sits yOffset up from the view's bottom edge, and the top is height above
        // that.
        rect.bottom = (int) (getHeight() - yOffset);
        rect.top = (int) (rect.bottom - height);
        indicatorDrawable.setBounds(rect);
        indicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is stored, not copied, and is read again on every scroll.
        positions = dataList;
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public float getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
