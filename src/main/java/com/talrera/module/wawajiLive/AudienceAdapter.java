/*
 * Binds audience members for the live room. Each row shows either the member's nickname as text or
 * the avatar image in a round image view.
 */
package com.talrera.module.wawajiLive;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.util.image.ImageUtil;
import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 获取观众信息
 */
public class AudienceAdapter extends BaseQuickAdapter<AudienceBaseInfo.AudienceUser, BaseViewHolder> {

    private Context context;
    private List<AudienceBaseInfo.AudienceUser> users;

    public AudienceAdapter(Context context, @Nullable List<AudienceBaseInfo.AudienceUser> data) {
        super(R.layout.hw, data);
        this.context = context;
        users = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceBaseInfo.AudienceUser item) {
        // An avatar of "-1" selects the nickname text instead of an image. TextUtils.equals
        // accepts a null avatar, which then takes the image branch. Each branch sets both
        // visibilities, so a recycled row never keeps the other state.
        if (TextUtils.equals(item.getAvatar(), "-1")) {
            helper.setVisible(R.id.aaw, true);
            helper.setVisible(R.id.iz, false);
            helper.setText(R.id.aaw, item.getNickName());
        } else {
            helper.setVisible(R.id.aaw, false);
            helper.setVisible(R.id.iz, true);
            CircleImageView audienceImg = helper.getView(R.id.iz);
            ImageUtil.loadInto(context, item.getAvatar(), audienceImg);
        }
    }
}
