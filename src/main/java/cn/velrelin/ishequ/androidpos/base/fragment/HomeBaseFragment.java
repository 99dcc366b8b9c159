/*
 * Runs the shared fragment lifecycle. onCreateView inflates getLayout(), binds views with
 * ButterKnife and only then calls initView, so initView can use the bound fields. onStart
 * registers with the default EventBus only when the concrete class declares an @Subscribe method.
 * onDestroy unregisters, and onDestroyView releases the bindings.
 */
package cn.velrelin.ishequ.androidpos.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.velrelin.ishequ.androidpos.BaseAct;

/**
 * Base of the cashier fragments: inflates getLayout(), binds the views, calls initView(), and
 * registers on EventBus the fragments that subscribe to events.
 */
public abstract class HomeBaseFragment extends Fragment {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private Unbinder unbinder;

    public abstract int getLayout();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment returns to the foreground, and EventBus rejects a
        // second register of the same subscriber, hence the isRegistered check.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering waits for onDestroy, so events still arrive while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public BaseAct getAct() {
        // Returns null before attach or after detach, and throws ClassCastException if the host is
        // not a BaseAct.
        return (BaseAct) getActivity();
    }

    public void showToast(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasSubscriber() {
        // Looks only at methods declared in the concrete class; inherited @Subscribe methods are
        // not counted.
        for (Method m : getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
