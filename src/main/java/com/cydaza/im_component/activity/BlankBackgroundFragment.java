package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.databinding.FragmentBlackBackgroundBinding;

/**
 * The empty pane of the two-pane main screen, shown before anything is opened and after "back".
 */
public class BlankBackgroundFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentBlackBackgroundBinding.inflate(inflater, container, false).getRoot();
    }
}
