/*
 * Builds and shows a form for appealing a game: the caller's catalog of reasons becomes radio
 * buttons, followed by a free-text description and a submit button. The dialog keeps flow and
 * catalog in plain fields set by newInstance and setData before it is shown. onCreateView passes
 * them to the static form builder together with a dismiss action. Submitting posts the flow, the
 * description and the chosen reason through DollService. A positive result code stores the flow in
 * MyContext.gameState.appealedFlow and then runs the done action.
 */
package com.talrera.module.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.net.DollService;
import com.talrera.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/** Appeal of a game: one of the reasons, a description, then submit. */
public class AppealDialog extends DialogFragment {
    private String flow;
    private List<String> catalog;

    public static AppealDialog newInstance(String flow, String roomId) {
        AppealDialog dialog = new AppealDialog();
        dialog.flow = flow;
        return dialog;
    }

    /**
     * Returns this so it chains after newInstance; call it before the view is created, since
     * onCreateView reads catalog only once.
     */
    public AppealDialog setData(List<String> catalog) {
        this.catalog = catalog;
        return this;
    }

    /**
     * The transaction is committed with commitAllowingStateLoss, which does not throw once the
     * host has saved its state.
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dismissAllowingStateLoss is the done action, so a successful submit closes the dialog.
        return form(inflater.getContext(), catalog, flow, this::dismissAllowingStateLoss);
    }

    /** The appeal form; done runs once the server took the appeal. */
    public static View form(Context context, List<String> catalog, String flow, Runnable done) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("申诉本局游戏");
        form.addView(title);
        RadioGroup reasons = new RadioGroup(context);
        // The null check sits in the loop condition, so a null catalog yields an empty group
        // rather than an exception.
        for (int i = 0; catalog != null && i < catalog.size(); i++) {
            RadioButton reason = new RadioButton(context);
            // Ids start at 1 because RadioGroup reports -1 when nothing is checked; reason i gets
            // id i + 1, so id 3 maps back to catalog index 2 on submit.
            reason.setId(i + 1);
            reason.setText(catalog.get(i));
            reasons.addView(reason);
        }
        // Preselects the first reason when there is one, so a submit normally carries a reason.
        if (reasons.getChildCount() > 0) {
            reasons.check(1);
        }
        form.addView(reasons);
        EditText desc = new EditText(context);
        desc.setHint("问题描述");
        form.addView(desc);
        TextView submit = new TextView(context);
        submit.setText("提交申诉");
        // The checked id minus one indexes back into catalog; with nothing checked (-1) the reason
        // is sent as an empty string.
        submit.setOnClickListener(v -> App.retrofit.create(DollService.class)
                .submitAppeal(flow, desc.getText().toString(), reasons.getCheckedRadioButtonId() > 0 ? catalog.get(reasons.getCheckedRadioButtonId() - 1) : "", "")
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> result, int code) {
                        // Only a positive code counts as accepted; otherwise nothing is stored and
                        // the form stays open.
                        if (code > 0) {
                            ToastUtil.show("申诉已提交");
                            MyContext.gameState.appealedFlow = flow;
                            done.run();
                        }
                    }
                }.acceptNullData(true)));
        form.addView(submit);
        return form;
    }
}
