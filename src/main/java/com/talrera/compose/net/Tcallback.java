package com.talrera.compose.net;

import androidx.fragment.app.Fragment;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands every answer to onCallback with a never-null entity: code is the server's code (200) on
 * success and -1 on failure (network error, refusal, or no data unless acceptNullData). A
 * failure shows the entity's msg as a toast unless showToast(false) or its code is ignored.
 */
public abstract class Tcallback<T extends BaseEntity> implements Callback<T> {
    private final Fragment owner;
    private boolean acceptNullData;
    private boolean showToast = true;
    private Object extra;
    private List<Integer> ignoreCodes;

    public Tcallback() {
        this(null);
    }

    /** Answers arriving after the owner left its host are dropped. */
    public Tcallback(Fragment owner) {
        this.owner = owner;
    }

    public abstract void onCallback(T result, int code);

    public Tcallback<T> acceptNullData(boolean accept) {
        acceptNullData = accept;
        return this;
    }

    public Tcallback<T> showToast(boolean show) {
        showToast = show;
        return this;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    public Tcallback<T> setIgnoreCode(List<Integer> codes) {
        ignoreCodes = codes;
        return this;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body == null) {
            fail(response.code(), response.message());
        } else if (body.code != 200) {
            deliver(body, true);
        } else {
            deliver(body, body.data == null && !acceptNullData);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail(-1, "网络连接失败");
    }

    @SuppressWarnings("unchecked")
    private void fail(int code, String msg) {
        BaseEntity<Object> entity = new BaseEntity<>();
        entity.code = code;
        entity.msg = msg;
        deliver((T) entity, true);
    }

    private void deliver(T entity, boolean failed) {
        if (owner != null && !owner.isAdded()) {
            return;
        }
        if (failed && showToast && entity.code != 200
                && (ignoreCodes == null || !ignoreCodes.contains(entity.code))) {
            ToastUtil.show(entity.msg);
        }
        onCallback(entity, failed ? -1 : entity.code);
    }
}
