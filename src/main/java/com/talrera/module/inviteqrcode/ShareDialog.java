/*
 * Builds a one-button message dialog from the share parameters. It renders the given card, exactly
 * 720 px wide at its natural height, into an ARGB_8888 bitmap that getShareBmp returns.
 */
package com.talrera.module.inviteqrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talrera.module.common.MessageDialog;
import com.talrera.util.WebShareParam;

import java.util.List;

/** The share panel: the card drawn as a picture, the share title and the platforms. */
public class ShareDialog extends MessageDialog {
    private Bitmap shareBmp;

    public static ShareDialog newInstance(List<String> platforms, View card, WebShareParam param) {
        ShareDialog dialog = new ShareDialog();
        // The message is the content, a newline, then the platforms joined by " / ", e.g.
        // platforms A and B add a line reading "A / B".
        dialog.setTitle(param.title).setMsg(param.content + "\n" + String.join(" / ", platforms)).singleButton();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        card.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is raised to at least 1 because Bitmap.createBitmap rejects a zero dimension,
        // which a card with no content would measure.
        card.layout(0, 0, card.getMeasuredWidth(), Math.max(1, card.getMeasuredHeight()));
        dialog.shareBmp = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(dialog.shareBmp));
        return dialog;
    }

    public Bitmap getShareBmp() {
        return shareBmp;
    }
}
