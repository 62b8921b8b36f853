package androidx.fragment.app;

import android.content.DialogInterface;

/** A DialogFragment that reports its dismissal and can be shown after the host saved its state. */
public class ExposedDialogFragment extends DialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListening(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void showAllowingLoss(FragmentManager manager, String tag) {
        if (manager != null && !isAdded()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
