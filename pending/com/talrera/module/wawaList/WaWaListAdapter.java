/*
 * Binds each WaWaListInfo row. convert sets the side padding by position and advances the shared
 * minute timestamp, then posts bindItem, which fills the machine label, the coloured status text,
 * the cover, the status button and the trading count. lastRefreshTime and preview are static, so
 * all adapter instances share them.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.module.app.App;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.image.ImageUtil;
import com.wawa.fighting.R;

import java.util.List;

public class WaWaListAdapter extends BaseQuickAdapter<WaWaListInfo, BaseViewHolder> {

    private int reservationFlag;

    /**
     * Overwritten on every bind with the cover URL plus its timestamp suffix, so it holds the URL
     * of whichever row was bound last.
     */
    public static String preview;

    private Context context;

    public WaWaListAdapter(Context context,int layoutResId, @Nullable List<WaWaListInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    private void bindItem(RelativeLayout item, BaseViewHolder helper, WaWaListInfo bean, int adapterPos) {
        int width = item.getWidth();
        int height = item.getHeight();

        TextView btnPlay = helper.getView(R.id.arg);

        helper.setText(R.id.age, context.getString(R.string.uz, bean.getMachineId()));

        // Status 0 and any unknown status keep this default colour. An unknown status formats
        // R.string.v2 with an empty string.
        String statusStr = "#4FE713";
        String status;
        if (bean.getStatus() == 0) {
            status = context.getString(R.string.ex);
            statusStr = "#4FE713";
        } else if (bean.getStatus() == 1) {
            status = context.getString(R.string.ey);
            statusStr = "#FF624D";
        } else {
            status = "";
        }

        // colour only the part after the colon
        String content = context.getString(R.string.v2, status);
        SpannableString span = new SpannableString(content);
        // indexOf gives -1 when there is no ASCII colon, so pos becomes 0 and the whole text is
        // coloured. For "State:Idle" the colon is at 5, so the span runs from 6 to the length 10.
        int pos = content.indexOf(":") + 1;
        span.setSpan(new ForegroundColorSpan(Color.parseColor(statusStr)), pos, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.apg, span);

        // the timestamp suffix makes the cover reload at most once a minute
        preview = (bean.getCover() + "?" + lastRefreshTime);
        ImageUtil.loadImg((ImageView) helper.getView(R.id.op), bean.getCover() + "?" + lastRefreshTime);

        // Any status other than 0 gets the status-1 button, so a recycled view never keeps the
        // button of the item it showed before.
        if (bean.getStatus() == 0) {
            helper.setBackgroundRes(R.id.arg, R.drawable.px);
            helper.setText(R.id.arg, context.getString(R.string.ry));
        } else {
            helper.setBackgroundRes(R.id.arg, R.drawable.q0);
            helper.setText(R.id.arg, context.getString(R.string.f2));
        }
        // Registers both child views so their clicks reach the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.xb)
                .addOnClickListener(R.id.arg);
        // setGone shows the count view only when tradingNum is positive and removes it otherwise.
        helper.setGone(R.id.ano,bean.tradingNum>0);

        // Puts tradingNum into the {x} placeholder of the account's alias: an alias "{x} caught"
        // with tradingNum 3 gives "3 caught". String.format turns a null alias into "null".
        helper.setText(R.id.ano,String.format("%s", App.myAccount.data.switchData.clawGrabAlias).replace("{x}",""+bean.tradingNum));
    }

    public void setIsReservation(int flag) {
        reservationFlag = flag;
    }

    /**
     * It starts at 0, so the first convert sets it. After that it moves only once more than 60000
     * ms have passed since its last value.
     */
    static long lastRefreshTime;

    @Override
    protected void convert(BaseViewHolder helper, WaWaListInfo item) {
        if(System.currentTimeMillis() - lastRefreshTime > 60*1000) {
            lastRefreshTime = System.currentTimeMillis();
        }
        // Layout position 1 counts as index 0 (even) and gets 6dp left and 3dp right padding.
        // Layout position 2 gets 3dp left and 6dp right, so neighbouring even and odd items meet
        // with 3dp on each side.
        int adapterPos = helper.getLayoutPosition() - 1;
        RelativeLayout itemLayout = helper.getView(R.id.a6t);
        if (adapterPos % 2 != 0){
            itemLayout.setPadding(
                    ALDisplayMetricsManager.dip2px(context,3),
                    ALDisplayMetricsManager.dip2px(context,6),
                    ALDisplayMetricsManager.dip2px(context,6),
                    0);
        }else {
            itemLayout.setPadding(
                    ALDisplayMetricsManager.dip2px(context,6),
                    ALDisplayMetricsManager.dip2px(context,6),
                    ALDisplayMetricsManager.dip2px(context,3),
                    0);
        }

        // bindItem runs later on the UI thread from the view's message queue, using the helper,
        // item and position captured at this call.
        itemLayout.post(new Runnable() {
            @Override
            public void run() {
                bindItem(itemLayout, helper, item, adapterPos);
            }
        });
    }

}
