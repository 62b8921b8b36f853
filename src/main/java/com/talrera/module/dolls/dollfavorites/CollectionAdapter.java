/*
 * Binds one favorite (a doll or a goods entry) to a grid cell. `convert` shows each view or hides
 * it with `setGone` and `setVisible` from the entry's fields. A goods entry (`buyGoodsType > 0`)
 * shows its `payPrice` and hides the play-cost line. A doll entry shows a cost line whose label
 * and colour come from `isFree`. The activity sets `isEdit` and `isSelected` to decide whether the
 * selection icon shows and how it looks.
 */
package com.talrera.module.dolls.dollfavorites;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;
import com.wawa.fighting.R;

import java.util.List;

/**
 * Binds one favorite entry to a grid cell. Every bind sets or clears each view, so a recycled cell
 * keeps nothing of the entry it showed before.
 */
public class CollectionAdapter extends BaseQuickAdapter<DollsCollectionEntity.Collection, BaseViewHolder> {

    /**
     * Sets the visibility of the `hx` view on every bind; nothing in this class changes it from
     * false, so `hx` stays hidden unless it is set elsewhere.
     */
    private boolean hideAction = false;

    public CollectionAdapter(int layoutResId, @Nullable
            List<DollsCollectionEntity.Collection> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollsCollectionEntity.Collection item) {
        String dollName = item.name;
        String pic = item.icon;
        boolean isEdit = item.isEdit;
        boolean isSelected = item.isSelected;
        String dollPrice = item.price;
        String vipDollPrice = item.vipPlayAmount;


        if (!TextUtils.isEmpty(pic)) {
            ImageUtil.loadImg(helper.getView(R.id.op), pic);
        } else {
            // A null load clears the picture (and any load still running) of a recycled cell.
            ImageUtil.loadImg(helper.getView(R.id.op), null);
        }

        if (!TextUtils.isEmpty(dollName)) {
            helper.setText(R.id.am8, dollName);
        } else {
            helper.setText(R.id.am8, "");
        }

        // `setGone(id, true)` makes a view VISIBLE and `setGone(id, false)` makes it GONE, so the
        // price row shows whenever a price string is present.
        if (!TextUtils.isEmpty(dollPrice)) {
            helper.setGone(R.id.a6p, true);
            helper.setText(R.id.ane, dollPrice);
        } else {
            // Goods keep the row: their payPrice goes into it below.
            helper.setGone(R.id.a6p, item.buyGoodsType > 0);
        }

        // The VIP row shows only for a non-empty VIP price that differs from the normal price:
        // price "10" with VIP "8" shows it, while VIP "10" or an empty VIP price hides it.
        if (!TextUtils.isEmpty(vipDollPrice) && !TextUtils.equals(dollPrice, vipDollPrice)) {
            helper.setGone(R.id.a78, true);
            helper.setText(R.id.aqo, vipDollPrice);
        } else {
            helper.setGone(R.id.a78, false);
        }
        // The badge image depends on the entry type, but it shows only while `dollStatus` is
        // false; `setVisible` makes it INVISIBLE, not GONE, so it keeps its space.
        if (item.buyGoodsType > 0) {
            helper.setImageResource(R.id.v_, R.drawable.rg);
            helper.setVisible(R.id.v_, !item.dollStatus);
        } else {
            helper.setImageResource(R.id.v_, R.drawable.sh);
            helper.setVisible(R.id.v_, !item.dollStatus);
        }
        //编辑模式

        helper.setGone(R.id.qw, isEdit);

        ImageView manageImg = helper.getView(R.id.qw);
        manageImg.setSelected(isSelected);

        TextView tv_cost = helper.getView(R.id.aph);

        // `t6` and `cd` are hidden on every bind, whatever the entry.
        helper.setGone(R.id.t6, false);
        helper.setGone(R.id.cd, false);
        helper.setGone(R.id.hx, hideAction);
        if (item.buyGoodsType > 0) {
            helper.setGone(R.id.s5, false);
            // This overwrites the `ane` text set from `dollPrice` above with the goods `payPrice`,
            // formatted through `R.string.lu`.
            helper.setText(R.id.ane, App.mContext.getString(R.string.lu, item.payPrice));
            tv_cost.setVisibility(View.GONE);
        } else {
            helper.setGone(R.id.s5, true);
            String itemIsFree = item.isFree;
            String itemAmount = item.amount;

            int is_free = 0;
            // An empty `isFree` counts as 0. Only 0, 1 and 2 choose a label and colour; any other
            // number leaves an empty label and colour 0, which is a fully transparent ARGB value.
            if (!TextUtils.isEmpty(itemIsFree)) {
                is_free = Integer.parseInt(itemIsFree);
            }
            String freeType = "";
            int costColor = 0;
            if (is_free == 0) {
                freeType = mContext.getString(R.string.ex);
                costColor = 0xFF3A98E6;
            } else if (is_free == 1) {
                freeType = mContext.getString(R.string.ey);
                costColor = 0xFFFC5B5C;
            } else if (is_free == 2) {
                freeType = mContext.getString(R.string.ez);
                costColor = 0xFF909090;
            }
            // The cost line shows only when `amount` parses to a number above zero: "5" shows it,
            // while "0" or an empty string hides it.
            if (!TextUtils.isEmpty(item.amount) && Integer.parseInt(item.amount) > 0) {
                tv_cost.setVisibility(View.VISIBLE);
            } else {
                tv_cost.setVisibility(View.GONE);
            }
            tv_cost.setTextColor(costColor);
            // The text is set even while the line is hidden, so a recycled cell never keeps an
            // earlier label.
            tv_cost.setText(mContext.getString(R.string.v5, freeType, itemAmount));
        }
    }
}
