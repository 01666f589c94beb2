/*
 * Subclasses must override getLayoutId, since the default 0 is not a layout. initViews runs in
 * onViewCreated, after ButterKnife has bound the inflated view, so bound fields are set by then.
 * The view is inflated without attaching, leaving the container to add it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds it and then calls initViews(). Added to a container or a pager,
 * it shows as a plain fragment.
 */
public abstract class BaseFragment extends DialogFragment {

    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
