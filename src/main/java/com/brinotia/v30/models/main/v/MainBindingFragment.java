/*
 * Root fragment of the main screen: a four-tab bottom navigation switching between work, message,
 * contacts and profile child fragments. onActivityCreated either creates all four and loads them
 * into one container, or, after a restore, looks up the existing instances. Either way, mFragments
 * holds them at the FIRST to FOURTH indices. initUI wires the navigation so that each selection
 * resets every icon, marks the chosen one, shows that tab's fragment and updates the bound title.
 */
package com.brinotia.v30.models.main.v;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brinotia.v30.BR;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MainFragmentRootBinding;
import com.brinotia.v30.models.contacts.v.ContactsBindingFragment;
import com.brinotia.v30.models.me.v.MeBindingFragment;
import com.brinotia.v30.models.message.v.MessageBindingFragment;
import com.brinotia.v30.models.work.v.WorkBindingFragment;
import com.brinotia.v30.utils.BottomNavigationViewHelper;
import com.pelviza.baselibrary.base.BaseBindingFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainBindingFragment extends BaseBindingFragment<MainFragmentRootBinding> {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    /**
     * Indexed by FIRST to FOURTH. It is filled in onActivityCreated and read by the navigation
     * listener.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    public static MainBindingFragment newInstance() {
        Bundle args = new Bundle();
        MainBindingFragment fragment = new MainBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An existing work fragment means the child fragments survived a restore, so they are
        // looked up rather than recreated.
        WorkBindingFragment firstFragment = findChildFragment(WorkBindingFragment.class);

        if (firstFragment == null) {
            mFragments[FIRST] = WorkBindingFragment.newInstance();
            mFragments[SECOND] = MessageBindingFragment.newInstance();
            mFragments[THIRD] = ContactsBindingFragment.newInstance();
            mFragments[FOURTH] = MeBindingFragment.newInstance();
            // FIRST is the position of the fragment shown initially, and the other three are added
            // hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]
            );
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(MessageBindingFragment.class);
            mFragments[THIRD] = findChildFragment(ContactsBindingFragment.class);
            mFragments[FOURTH] = findChildFragment(MeBindingFragment.class);
        }
    }

    @Override
    protected int getRootID() {
        return R.layout.main_fragment_root;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MainFragmentRootBinding binding) {
        BottomNavigationViewHelper.disableShiftMode(binding.bottomNavigation);
        // A null tint list keeps the drawables' own colours, which the listener swaps between
        // selected and unselected versions.
        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            restToDefaultIcon();
            // The defaults cover item_1, the work tab, so its case only needs to change the icon.
            int index = FIRST;
            String title = "工作";
            switch (item.getItemId()) {
                case R.id.item_1:
                    item.setIcon(R.drawable.main_tab_work_selected);
                    break;
                case R.id.item_2:
                    item.setIcon(R.drawable.main_tab_msg_selected);
                    index = SECOND;
                    title = "消息";
                    break;
                case R.id.item_3:
                    item.setIcon(R.drawable.main_tab_contact_selected);
                    index = THIRD;
                    title = "通讯录";
                    break;
                case R.id.item_4:
                    item.setIcon(R.drawable.main_tab_me_selected);
                    index = FOURTH;
                    title = "我的";
                    break;
            }
            showHideFragment(mFragments[index]);
            getBinding().setVariable(BR.title , title );
            item.setChecked(true);

            // Returning false stops the view from selecting the item itself, since setChecked
            // above already does that.
            return false;
        });
        // Selecting item_1 runs the listener once, so the work tab's icon and title start in their
        // selected state.
        binding.bottomNavigation.setSelectedItemId(R.id.item_1);
    }


    /**
     * All four icons are reset so that only the one the listener sets afterwards appears selected.
     */
    private void restToDefaultIcon() {
        getBinding().bottomNavigation.getMenu().findItem(R.id.item_1).setIcon(R.drawable.main_tab_work_unselected);
        getBinding().bottomNavigation.getMenu().findItem(R.id.item_2).setIcon(R.drawable.main_tab_msg_unselected);
        getBinding().bottomNavigation.getMenu().findItem(R.id.item_3).setIcon(R.drawable.main_tab_contact_unselected);
        getBinding().bottomNavigation.getMenu().findItem(R.id.item_4).setIcon(R.drawable.main_tab_me_unselected);
    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        // The target is started from this root fragment rather than from inside one of the tabs.
        start(targetFragment);
    }

}
