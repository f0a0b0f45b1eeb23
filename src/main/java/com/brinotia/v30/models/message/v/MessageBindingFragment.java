/*
 * Message screen fragment: the factory attaches an empty argument Bundle, the base class inflates
 * the layout id returned by getRootID, and initUI scales the bound root view with AutoUtils;
 * onSupportVisible adds nothing to the base behaviour.
 */
package com.brinotia.v30.models.message.v;

import android.os.Bundle;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.BaseMainBindingFragment;
import com.brinotia.v30.databinding.MainMessageFragmentBinding;

public class MessageBindingFragment extends BaseMainBindingFragment<MainMessageFragmentBinding> {
    /**
     * Sets an empty Bundle so getArguments() returns a Bundle rather than null, even though no
     * arguments are passed yet.
     */
    public static MessageBindingFragment newInstance() {
        Bundle args = new Bundle();
        MessageBindingFragment fragment = new MessageBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.main_message_fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MainMessageFragmentBinding binding) {
        // 布局适配
        AutoUtils.auto(binding.getRoot());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
