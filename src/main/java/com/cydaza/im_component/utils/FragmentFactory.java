/*
 * Caches one fragment per tab key and creates the office, contact and mine fragments on their
 * first request. The conversation tab is never created here, so its lookup returns null unless a
 * caller puts it into the map returned by getFragmentMap. removeFragment drops a cached entry, so
 * the next request for that key builds a new instance.
 */
package com.cydaza.im_component.utils;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.UI.MineFragment;
import com.cydaza.im_component.UI.index.ContactFragment;
import com.cydaza.im_component.UI.office.ui.EmployeeOfficeFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    static final String CONVERSATION = "conversation";
    static final String CONTACT = "contact";
    static final String OFFICE = "office";
    static final String MINE = "mine";


    /**
     * Keyed by the tab constants above; getFragmentMap returns this same mutable map, so outside
     * changes affect later lookups.
     */
    Map<String, Fragment> fragmentMap = new HashMap<>();

    public Map<String, Fragment> getFragmentMap() {
        return fragmentMap;
    }

    public Fragment getFragMent(String page) {
        // A null page throws NullPointerException from the string switch, and an unknown key
        // throws IllegalStateException from the default branch.
        switch (page) {
            case OFFICE:
                Fragment fragment = fragmentMap.get(OFFICE);
                if (fragment == null) {
                    fragment = new EmployeeOfficeFragment();
                    fragmentMap.put(OFFICE, fragment);
                }
                return fragment;
            case CONTACT:
                Fragment fragment2 = fragmentMap.get(CONTACT);
                if (fragment2 == null) {
                    fragment2 = new ContactFragment();
                    fragmentMap.put(CONTACT, fragment2);
                }
                return fragment2;
            case CONVERSATION:
                // The conversation fragment is only registered from outside; it is never created here
                Fragment fragment1 = fragmentMap.get(CONVERSATION);

                return fragment1;
            case MINE:
                Fragment fragment3 = fragmentMap.get(MINE);
                if (fragment3 == null) {
                    fragment3 = new MineFragment();
                    fragmentMap.put(MINE, fragment3);
                }
                return fragment3;

            default:
                throw new IllegalStateException("Unexpected value: " + page);
        }
    }

    public void removeFragment(Fragment fragment) {
        // Removes one map entry whose value equals the fragment. Its key then has no cached
        // instance, and the next getFragMent call creates a fresh one, except for conversation,
        // which returns null.
        fragmentMap.values().remove(fragment);
    }
}
