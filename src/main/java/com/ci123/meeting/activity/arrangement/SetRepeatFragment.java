/*
 * A fragment that shows the same six repeat options as the activity layout it inflates. Tapping a
 * row calls setSelect, which stores the index in repeat and moves the check mark. The back and
 * done controls are wired to onClick as well.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.R;

public class SetRepeatFragment extends Fragment implements View.OnClickListener {

    private View view;
    private ImageView btnBack;
    private TextView btnDone;
    /**
     * Index i is the repeat code for that row, in the same order that onClick passes to setSelect.
     */
    private TextView[] btnRepeat;

    /**
     * Defaults to 0, meaning the first row, until a row is tapped.
     */
    private int repeat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached, and the fragment manager adds it to the container.
        view=inflater.inflate(R.layout.activity_set_repeat,container,false);
        initView(view);
        initListener();
        return view;
    }



    /**
     * The lookups use the fragment's own view, since the fragment has no findViewById of its own.
     */
    private void initView(View view) {

        btnBack = view.findViewById(R.id.btn_back);
        btnDone = view.findViewById(R.id.btn_done);

        btnRepeat = new TextView[6];
        btnRepeat[0] = view.findViewById(R.id.btn_none);
        btnRepeat[1] = view.findViewById(R.id.btn_every_day);
        btnRepeat[2] = view.findViewById(R.id.btn_every_week);
        btnRepeat[3] = view.findViewById(R.id.btn_every_two_week);
        btnRepeat[4] = view.findViewById(R.id.btn_every_month);
        btnRepeat[5] = view.findViewById(R.id.btn_every_year);

    }

    private void initListener() {

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        for (int i = 0; i < 6; i++) {
            btnRepeat[i].setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
        } else if (id == R.id.btn_done) {
            Intent intent = new Intent();
            intent.putExtra("repeat", repeat);
        } else if (id == R.id.btn_none) {
            setSelect(0);
        } else if (id == R.id.btn_every_day) {
            setSelect(1);
        } else if (id == R.id.btn_every_week) {
            setSelect(2);
        } else if (id == R.id.btn_every_two_week) {
            setSelect(3);
        } else if (id == R.id.btn_every_month) {
            setSelect(4);
        } else if (id == R.id.btn_every_year) {
            setSelect(5);
        }
    }

    /**
     * One row at a time carries the check icon. For example setSelect(5) stores 5 and checks only
     * the every-year row. Keys outside 0 to 5 clear all rows and keep repeat as it was.
     */
    private void setSelect(int key) {

        for (int i = 0; i < 6; i++) {
            if (i == key) {
                repeat = i;
                // The drawable is loaded through the host activity, so this runs only while the
                // fragment is attached.
                btnRepeat[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.ic_list_check_black), null);
            } else {
                btnRepeat[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
