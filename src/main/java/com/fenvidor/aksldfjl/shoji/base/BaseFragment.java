package com.fenvidor.aksldfjl.shoji.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page: inflates getLayoutId, binds the ButterKnife fields, then calls init (Java
 * pages) and initKotlinWidget (Kotlin pages) once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /** Argument set when a page is opened from a scheme link. */
    public static final String ARG_STARTED_BY_SCHEME = "started_by_scheme";

    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initKotlinWidget() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before returning, so the fields are set by the time onViewCreated runs init.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init comes before initKotlinWidget; both run again each time the view is recreated.
        init();
        initKotlinWidget();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView did not run. Reset to null so a second onDestroyView does not
        // unbind twice, which throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected boolean isStartedByScheme() {
        Bundle arguments = getArguments();
        // false when the page has no arguments.
        return arguments != null && arguments.getBoolean(ARG_STARTED_BY_SCHEME);
    }

    /** Called with the scheme's data when a scheme link reaches a page that is already open. */
    public void refreshFromScheme(Bundle data) {
    }
}
