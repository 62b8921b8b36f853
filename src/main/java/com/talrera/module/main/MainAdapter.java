/*
 * Fills each row of a RecyclerView list of MainDolls with the doll's image, cost line,
 * recent-player avatars, guarantee text, badges, price, and stock or fragment counts that depend
 * on its type. convert sizes one view and then hands the row to bindDollData, which sets every
 * element. When a doll is flagged for capture or is collected, bindDollData calls
 * bindCaptureIconName to draw badge text in front of the name as an image. Goods rows, where
 * buyGoodsType is above zero, get a second pass that overrides the name, price and badge and adds
 * a collect toggle. That toggle's network reply flips the doll's flag and refreshes its row.
 */
package com.talrera.module.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AvatarListView;
import com.wawa.fighting.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 娃娃列表展示Adapter
 */
public class MainAdapter extends BaseQuickAdapter<MainDolls, BaseViewHolder> {

    /**
     * Used for string lookups and as the Glide request owner.
     */
    private Context context;

    public MainAdapter(Context context, int resId, @Nullable List<MainDolls> list) {
        super(resId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDolls item) {
        holder.getLayoutPosition();

        APPUtils.setPercentSize(holder.getView(R.id.a2x), 1, 46.0F);
        bindDollData(holder, item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 绑定娃娃数据
     */
    private void bindDollData(final BaseViewHolder holder, MainDolls doll) {
        TextView costView = holder.getView(R.id.aph);

        int amountColor;

        String typeStr = doll.getIsFree();
        String txt = "";
        String amount = doll.getAmount();
        // Throws NumberFormatException when isFree is null or not a whole number; only 0, 1 and 2
        // pick a label and colour.
        int costType = Integer.parseInt(typeStr);
        if (costType == 0) {
            txt = context.getString(R.string.ex);
            amountColor = 0xFF3A98E6;

        } else if (costType == 1) {
            txt = context.getString(R.string.ey);
            amountColor = 0xFFFC5B5C;
        } else if (costType == 2) {
            txt = context.getString(R.string.ez);
            amountColor = 0xFF909090;
        } else {
            // Any other code leaves the label empty and uses colour 0, which is fully transparent.
            amountColor = 0;
        }
        costView.setTextColor(amountColor);
        costView.setText(context.getString(R.string.v5, txt, amount));
        holder.setGone(R.id.aph, false);

        //最近抓取头像集合
        AvatarListView mAvatarListView = holder.getView(R.id.cd);
        mAvatarListView.setNumber(FormatUtils.transformNumber2thousand("" + doll.catchShowNum));
        mAvatarListView.loadData(doll.avatar);

        //娃娃 头像
        ImageView mDollImg = holder.getView(R.id.op);
        Glide.with(context).load(APPUtils.getImgUrl(doll.getIcon())).apply(ImageUtil.centerCropOptions).into(mDollImg);

        //保障中奖描述
        holder.setGone(R.id.ag5, doll.getTotalTradingValue() > 0 && doll.getGuaranteedDisplayPosition().contains("1"));
        // The account's alias template gets its {x} replaced by the value, so "win in {x}" with 5
        // becomes "win in 5"; a null alias becomes the text "null".
        holder.setText(R.id.ag5, String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", "" + doll.getTotalTradingValue()));

        if (!TextUtils.isEmpty(doll.getMarketingIcon())) {
            holder.setGone(R.id.t_, true);
            ImageUtil.loadImg(holder.getView(R.id.t_), doll.getMarketingIcon());
        } else {
            holder.setGone(R.id.t_, false);
        }
        // The capture badge is shown exactly when capture is the string "1".
        holder.setGone(R.id.akw, TextUtils.equals("1", doll.capture)); //角标->是否开启抓取
        // Either badge moves into the name line as an image; otherwise the badge is hidden and the
        // plain name is shown.
        if (TextUtils.equals("1", doll.capture) || doll.isCollection()) {  // 当显示抓取时，需要把角标和娃娃名字拼接到一起显示，
            bindCaptureIconName(holder, doll); //绑定角标和 名称拼接
        } else {
            holder.setGone(R.id.akw, false);
            holder.setText(R.id.am8, doll.getDollName());
        }
        holder.setText(R.id.ane, doll.getPrice());
        holder.setGone(R.id.ahe, doll.isCollection());//拼接收藏角标
        // Both sides are in seconds, so the pre-sale label shows only while the sale time is still
        // in the future.
        holder.setGone(R.id.and, doll.preSaleTime > System.currentTimeMillis() / 1000);
        holder.setText(R.id.and, context.getString(R.string.o3, TransitionTime.formatPreSaleTime(doll.preSaleTime, false)));//预售时间
        holder.setText(R.id.ano, String.format("%s", App.myAccount.data.switchData.clawGrabAlias).replace("{x}", "" + doll.tradingNum));
        holder.setGone(R.id.ano, doll.tradingNum > 0); // 交易次数
        holder.setGone(R.id.hx, true);
        // Types 6 to 9 show the type panel with its own icon and caption; any other type hides the
        // panel.
        switch (doll.catchType) {
            case 6://盲盒
                holder.setImageResource(R.id.rn, R.drawable.sz);
                holder.setText(R.id.aj6, String.format("剩余数量：%d/%d", doll.inStock, doll.totalStock));//娃娃列表-抓娃娃页【盲盒】：剩余数量:【X/Y】
                break;
            case 7://碎片
                holder.setImageResource(R.id.rn, R.drawable.sy);
                holder.setText(R.id.aj6, String.format("已有碎片：%d/%d", doll.userFragmentNum, doll.fragmentNum));
                break;
            case 8: //隐藏
                holder.setImageResource(R.id.rn, R.drawable.t0);
                holder.setText(R.id.aj6, String.format("剩余数量：%d/%d", doll.inStock, doll.totalStock));//娃娃列表-抓娃娃页【隐藏款】：剩余数量:{X/Y}
                break;
            case 9://惊喜抓物
                holder.setImageResource(R.id.rn, R.drawable.sx);
                holder.setText(R.id.aj6, "抓惊喜福袋大奖");
                break;
            default:
                holder.setGone(R.id.hx, false);
                break;
        }

        // Goods rows overwrite what was set above: the plain name replaces any badge span, the old
        // price is hidden, and the collect icon is shown.
        if (doll.buyGoodsType > 0) {//购买商品
            holder.setText(R.id.am8, doll.getDollName());
            holder.setGone(R.id.hx, true);
            holder.setGone(R.id.amv, false);
            holder.setGone(R.id.t6, true);
            holder.setGone(R.id.s5, false);
            holder.setImageResource(R.id.t6, doll.isCollection() ? R.drawable.rj : R.drawable.ri);
            // Price text comes from payPrice instead of price for goods rows.
            holder.setText(R.id.ane, App.mContext.getString(R.string.lu, doll.payPrice));

            // This switch overrides the catchType panel, so a goods row shows the panel only for
            // types 1 and 2.
            switch (doll.buyGoodsType) {
                case 2://盲盒
                    holder.setImageResource(R.id.rn, R.drawable.sz);
                    holder.setText(R.id.aj6, String.format("剩余数量：%d/%d", doll.inStock, doll.totalStock));//娃娃列表-抓娃娃页【盲盒】：剩余数量:【X/Y】
                    break;
                case 1://惊喜抓物
                    holder.setImageResource(R.id.rn, R.drawable.ro);
                    holder.setText(R.id.aj6, "抓惊喜福袋大奖");
                    break;
                default:
                    holder.setGone(R.id.hx, false);
                    break;
            }
            // The listener is set again on every bind, so it always refers to the doll now in this
            // row.
            holder.setOnClickListener(R.id.t6, view -> onCollectClick(doll, holder, view));
        } else {
            holder.setGone(R.id.t6, false);
            TextView oldPriceView = holder.getView(R.id.amv);
            oldPriceView.setVisibility(doll.oldPrice > 0 ? View.VISIBLE : View.GONE);
            if (doll.oldPrice > 0) {
                // setFlags replaces all paint flags with strike-through and anti-aliasing, which
                // draws the old price crossed out.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPriceView.setText(doll.oldPrice + "币");
            }
            // The old price view stays hidden when oldPrice is zero or below, since its visibility
            // was set first.
            holder.setGone(R.id.s5, true);
        }
    }

    /**
     * 处理抓取角标和收藏角标,拼接对应角标，显示在娃娃名字前面
     */
    private void bindCaptureIconName(BaseViewHolder holder, MainDolls data) {
        TextView gameSign;
        Drawable gameSignDrawable;
        String name = "";
        View viewNeedSpan = null;
        int spanCount = 0;

        // Called only when capture is "1" or the doll is collected, so one of these three branches
        // always runs and viewNeedSpan is set.
        if (TextUtils.equals("1", data.capture) && !data.isCollection()) {//抓取、无收藏
            gameSign = holder.getView(R.id.akx);
            holder.setVisible(R.id.akx, true);
            name = gameSign.getText().toString() + data.getDollName();//拼接 【抓】角标
            // spanCount is the length of the badge text put in front of the name, so the image
            // covers exactly that prefix.
            spanCount = gameSign.getText().toString().length();
            viewNeedSpan = holder.getView(R.id.z0);
        } else if (data.isCollection() && !TextUtils.equals("1", data.capture)) {//收藏、 无抓取
            gameSign = holder.getView(R.id.ahf);
            holder.setVisible(R.id.ahf, true);
            name = gameSign.getText().toString() + data.getDollName();//拼接 【收】角标
            spanCount = gameSign.getText().toString().length();
            viewNeedSpan = holder.getView(R.id.z1);
        } else if (TextUtils.equals("1", data.capture) && data.isCollection()) {//收藏、 抓取
            gameSign = holder.getView(R.id.akw);
            TextView collectSign = holder.getView(R.id.ahe);
            holder.setVisible(R.id.akw, true);
            holder.setVisible(R.id.ahe, true);
            name = gameSign.getText().toString() + collectSign.getText().toString() + data.getDollName();//拼接 抓取角标 + 收藏角标
            // Both badges come first, so a 1-char capture badge and a 1-char collect badge give a
            // span over positions 0 to 2.
            spanCount = gameSign.getText().toString().length() + collectSign.getText().toString().length();
            viewNeedSpan = holder.getView(R.id.yz);
        }
        // The matching badge layout is rendered to a drawable and then stands in for the badge
        // characters.
        gameSignDrawable = APPUtils.convertViewToDrawable(viewNeedSpan); //  角标转换
        SpannableStringBuilder spb = new SpannableStringBuilder(name);
        // Goods rows skip the image span and keep plain text, though bindDollData then replaces
        // this name for them anyway.
        if (data.buyGoodsType == 0) {
            gameSignDrawable.setBounds(0, 0, gameSignDrawable.getIntrinsicWidth(), gameSignDrawable.getMinimumHeight());
            ImageSpan span = new ImageSpan(gameSignDrawable);
            spb.setSpan(span, 0, spanCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.am8, spb);//置入 拼接角标的娃娃名称
    }

    /**
     * 收藏 / 取消收藏
     */
    private void onCollectClick(MainDolls doll, BaseViewHolder holder, View view) {
        DollService dollService = App.retrofit.create(DollService.class);
        // Asks for 0 to un-collect an already collected doll and 1 to collect one that is not.
        dollService.collect(doll.getDollId(), doll.isCollection() ? 0 : 1).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                // Only a positive code counts as success; on failure the flag and the row stay as
                // they were.
                if (code > 0) {//成功
                    // The flag is flipped locally rather than read from the reply body.
                    doll.setCollection(!doll.isCollection());
                    // The doll's place in the list is read when the reply arrives, so its own row is
                    // refreshed even if the holder was recycled or detached meanwhile.
                    int position = getData().indexOf(doll);
                    if (position >= 0) notifyItemChanged(position);
                }
            }
        }.acceptNullData(true));
    }
}
