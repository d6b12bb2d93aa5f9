package b.l.a;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the dialogs' base under its obfuscated name: hands on to DialogFragment. f0 (the
 * dialog) and g (the arguments) are set before the hooks that read them run.
 */
public class c_2 extends DialogFragment {

    public Dialog f0;
    public Bundle g;

    /** Makes the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Create. */
    public void b(Bundle savedInstanceState) {
    }

    /** Activity created. */
    public void a(Bundle savedInstanceState) {
    }

    /** Tear down. */
    public void z() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g = getArguments();
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f0 = getDialog();
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        z();
    }

    /** Style and theme. */
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    /** Dismiss. */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public boolean x() {
        return isAdded();
    }

    public void f(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void e(Bundle args) {
        setArguments(args);
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public FragmentActivity h() {
        return getActivity();
    }
}
