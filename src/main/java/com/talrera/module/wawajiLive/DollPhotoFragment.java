/*
 * Dialog showing a style's large pictures. onCreate builds a one-image-per-row adapter, and
 * onViewCreated attaches it, sets the title from the style name and requests the doll details by
 * dollId. The list is then filled from a comma-separated image string, and the close button
 * dismisses the dialog. styleBean is set only by newInstance and must be non-null when the view is
 * created.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.bean.StyleDollWrap;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.common.CompatDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.dollsdetails.DollsDetailsEntity;
import com.wawa.fighting.R;

import java.util.Arrays;
import java.util.List;

/**
 * 款式详情
 */
public class DollPhotoFragment extends CompatDialog {

    @BindView(R.id.a55)
    RecyclerView recycle;
    @BindView(R.id.aq6)
    TextView tvTitle;

    private RecyclerAdapter<String> adapter;
    private StyleDollWrap.Bean styleBean;

    public static DollPhotoFragment newInstance(StyleDollWrap.Bean item) {

        Bundle args = new Bundle();

        DollPhotoFragment fragment = new DollPhotoFragment();
        fragment.setArguments(args);
        fragment.styleBean = item;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.h1);
        adapter = new RecyclerAdapter<String>(getContext(), R.layout.lp) {
            @Override
            protected void convertEmpty(BaseViewHolder helper) {
                super.convertEmpty(helper);
                helper.setImageResource(R.id.ky, R.drawable.a10);
                helper.setText(R.id.aho, "大图都睡着了~");
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setImageUrl(R.id.rj, item);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e8;
    }

    @OnClick(R.id.hn)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter already exists here because onCreate runs before onViewCreated.
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        tvTitle.setText(styleBean.getName());
        getApi().reqDollInfo(styleBean.getDollId())
                .enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<DollsDetailsEntity> data, int id) {
                        // Only a positive id updates the list; a failed request leaves it as it
                        // was.
                        if (id > 0) {
                            String images = data.data.image2;
                            // Only a null image2 falls back to image1. An empty image2 leads to
                            // the empty state even when image1 has pictures.
                            if (images == null) {
                                images = data.data.image1;
                            }
                            if (TextUtils.isEmpty(images)) {
                                adapter.setNewData(null);
                            } else {
                                // "a.jpg,b.jpg" becomes two rows. split drops trailing empty
                                // pieces, so "a.jpg," gives one row, while "a.jpg,,b.jpg" keeps an
                                // empty entry in the middle. Arrays.asList returns a fixed-size
                                // list.
                                List<String> list = Arrays.asList(images.split(","));
                                adapter.setNewData(list);
                            }
                        }
                    }
                });
    }
}
