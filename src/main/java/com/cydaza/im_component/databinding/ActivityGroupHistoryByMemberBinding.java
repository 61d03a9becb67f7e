/*
 * Binds the activity_group_history_by_member layout, whose root is a RelativeLayout, to typed
 * fields. Two of its children are included layouts, and these are wrapped in their own
 * LayoutLoadingBinding and EaseSearchBarBinding rather than kept as plain views. bind checks nine
 * ids in a fixed order and stops at the first one that is missing. A nested bind can also throw
 * for a view missing inside that child.
 */
package com.cydaza.im_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.WordsNavigation;

public final class ActivityGroupHistoryByMemberBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding whose getRoot is the view found under layout_loading, with its own children
     * reached through it.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final ListView listMember;

    @NonNull
    public final ListView listRecord;

    @NonNull
    public final RelativeLayout rlayoutMember;

    @NonNull
    public final RelativeLayout rlayoutRecord;

    /**
     * Nested binding for the view under slayout_search, made by EaseSearchBarBinding.bind during
     * this class's bind.
     */
    @NonNull
    public final EaseSearchBarBinding slayoutSearch;

    @NonNull
    public final EaseTitleBar tlayoutTitle;

    @NonNull
    public final TextView txtNoData;

    @NonNull
    public final WordsNavigation wdlayoutWord;

    private ActivityGroupHistoryByMemberBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutLoadingBinding layoutLoading, @NonNull ListView listMember,
            @NonNull ListView listRecord, @NonNull RelativeLayout rlayoutMember,
            @NonNull RelativeLayout rlayoutRecord, @NonNull EaseSearchBarBinding slayoutSearch,
            @NonNull EaseTitleBar tlayoutTitle, @NonNull TextView txtNoData,
            @NonNull WordsNavigation wdlayoutWord) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.listMember = listMember;
        this.listRecord = listRecord;
        this.rlayoutMember = rlayoutMember;
        this.rlayoutRecord = rlayoutRecord;
        this.slayoutSearch = slayoutSearch;
        this.tlayoutTitle = tlayoutTitle;
        this.txtNoData = txtNoData;
        this.wdlayoutWord = wdlayoutWord;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupHistoryByMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving the placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupHistoryByMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only to build LayoutParams. Attaching happens next, and only
        // when asked, so root stays the inflated layout.
        View root = inflater.inflate(R.layout.activity_group_history_by_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupHistoryByMemberBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps the id whose lookup failed.
        int id;
        // The id is set before each lookup so that the exception after the block can name the one
        // that failed. A found view is only kept if every later lookup also succeeds.
        missingId: {
            id = R.id.layout_loading;
            // Found as a plain View because only its presence is checked here. Its typed children
            // are then resolved by LayoutLoadingBinding.bind on the next step.
            View layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }
            // The nested bind searches only inside layoutLoading. It can throw its own
            // NullPointerException before any later id in this layout is checked.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.list_member;
            ListView listMember = rootView.findViewById(id);
            if (listMember == null) {
                break missingId;
            }

            id = R.id.list_record;
            ListView listRecord = rootView.findViewById(id);
            if (listRecord == null) {
                break missingId;
            }

            id = R.id.rlayout_member;
            RelativeLayout rlayoutMember = rootView.findViewById(id);
            if (rlayoutMember == null) {
                break missingId;
            }

            id = R.id.rlayout_record;
            RelativeLayout rlayoutRecord = rootView.findViewById(id);
            if (rlayoutRecord == null) {
                break missingId;
            }

            id = R.id.slayout_search;
            // As with layout_loading, only presence is checked here, and EaseSearchBarBinding.bind
            // then resolves the views inside it.
            View slayoutSearch = rootView.findViewById(id);
            if (slayoutSearch == null) {
                break missingId;
            }
            EaseSearchBarBinding binding_slayoutSearch = EaseSearchBarBinding.bind(slayoutSearch);

            id = R.id.tlayout_title;
            EaseTitleBar tlayoutTitle = rootView.findViewById(id);
            if (tlayoutTitle == null) {
                break missingId;
            }

            id = R.id.txt_no_data;
            TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            id = R.id.wdlayout_word;
            WordsNavigation wdlayoutWord = rootView.findViewById(id);
            if (wdlayoutWord == null) {
                break missingId;
            }

            // Only reached after all nine ids resolved and both nested bindings were built. The
            // cast requires the root to be a RelativeLayout.
            return new ActivityGroupHistoryByMemberBinding((RelativeLayout) rootView,
                    binding_layoutLoading, listMember, listRecord, rlayoutMember, rlayoutRecord,
                    binding_slayoutSearch, tlayoutTitle, txtNoData, wdlayoutWord);
        }
        // Reports the first missing id of this layout in the order above. Ids missing inside a
        // nested layout are reported by that nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
