/*
 * Data-binding fragment whose layout is main_contacts_fragment; initUI only applies AutoUtils
 * sizing to the bound root view.
 */
package com.brinotia.v30.models.contacts.v;

import android.os.Bundle;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.BaseMainBindingFragment;
import com.brinotia.v30.databinding.MainContactsFragmentBinding;

public class ContactsBindingFragment extends BaseMainBindingFragment<MainContactsFragmentBinding> {

    /**
     * Created with an empty arguments Bundle, so nothing is passed in.
     */
    public static ContactsBindingFragment newInstance() {
        Bundle args = new Bundle();
        ContactsBindingFragment fragment = new ContactsBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.main_contacts_fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MainContactsFragmentBinding binding) {
        AutoUtils.auto(binding.getRoot());

    }

    /**
     * Adds nothing beyond the base class behaviour when the fragment becomes visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
