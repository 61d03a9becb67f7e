/*
 * Builds the employee office tab. A fixed set of entry rows is wired to click handling, then the
 * mini program list is fetched from the OA service and shown as one tappable tile per app. The
 * fetch callback reduces the list to the newest version of each app id in miniProgramMap, then
 * posts renderUI to the UI thread, which reads that map to build the tiles. Tapping a tile runs
 * startMiniPro, which launches an installed copy or syncs the package first. In two-pane layouts,
 * work circle and meeting taps post EventBus messages instead of starting activities.
 */
package com.cydaza.im_component.activity.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.activity.HomePageActivity;
import com.ci123.meeting.beans.EventBusMessage;
import com.ci123.mini_program.manager.MPAppManager;
import com.ci123.mini_program.service.MPService;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.MiniProgramEntity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.api.OAApi;
import com.cydaza.imsdk.callback.ResCallBack;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeOfficeFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EaseTitleBar titleBar;
    private RelativeLayout work_circle_rel;
    private RelativeLayout scan_rel;
    private RelativeLayout market_rel;
    private RelativeLayout mannager_market_rel;
    private RelativeLayout meeting_rel;
    private RecyclerView recyclerView;
    private ImageView work_circle_headimg;
    private View new_state;
    private TextView tvAdministration;
    private TextView entryAnnouncement;
    private LinearLayout layoutAdministrationExpanded;
    private FlexboxLayout flex_box_mini_pro;

    /**
     * Keyed by app id and holding only the highest-versioned entry seen for that id; it is cleared
     * and refilled on each successful fetch and read by renderUI.
     */
    private HashMap<String, MiniProgramEntity> miniProgramMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the view field because initView looks up every child
        // through it.
        view = inflater.inflate(R.layout.fragment_employee_office, container, false);

        // initView must run before getMinPro so that flex_box_mini_pro is assigned by the time
        // renderUI adds tiles to it.
        initView();
        getMinPro();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        titleBar = view.findViewById(R.id.title_bar);
        work_circle_rel = view.findViewById(R.id.work_circle_rel);
        scan_rel = view.findViewById(R.id.scan_rel);
        market_rel = view.findViewById(R.id.market_rel);
        meeting_rel = view.findViewById(R.id.meeting);
        mannager_market_rel = view.findViewById(R.id.mannager_market_rel);
        work_circle_headimg = view.findViewById(R.id.work_circle_headimg);
        new_state = view.findViewById(R.id.new_state);
        titleBar.setTitleTextColor(getResources().getColor(R.color.font_color));
        tvAdministration = view.findViewById(R.id.tv_administration);
        entryAnnouncement = view.findViewById(R.id.enter_announcement);
        layoutAdministrationExpanded = view.findViewById(R.id.layout_administration_expanded);
        flex_box_mini_pro = view.findViewById(R.id.flex_box_mini_pro);
        // Every row routes to this fragment's onClick, which dispatches on the view id.
        work_circle_rel.setOnClickListener(this);
        scan_rel.setOnClickListener(this);
        market_rel.setOnClickListener(this);
        mannager_market_rel.setOnClickListener(this);
        meeting_rel.setOnClickListener(this);
        tvAdministration.setOnClickListener(this);
        entryAnnouncement.setOnClickListener(this);
    }

    private void getMinPro() {
        // Success delivers the raw JSON body as a string; error delivers a code and a message, and
        // the message is shown as a toast.
        OAApi.getInstance().getMiniProgramList(getActivity(), new ResCallBack() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject resObj = new JSONObject(res);
                    // The app list is expected under an items array in the response object, and
                    // Gson maps each element to a MiniProgramEntity.
                    JSONArray jsonArray = resObj.optJSONArray("items");
                    Gson gson = new Gson();
                    List<MiniProgramEntity> miniProgramEntityList = gson.fromJson(
                            jsonArray.toString(), new TypeToken<List<MiniProgramEntity>>() {
                            }.getType()
                    );
                    // Clearing first means the map reflects only this response and not earlier
                    // fetches.
                    miniProgramMap.clear();
                    // keep only the newest version of each mini program
                    for (MiniProgramEntity miniProgram : miniProgramEntityList) {
                        String appId = miniProgram.getItem_detail().getAppid();
                        if (!miniProgramMap.containsKey(miniProgram.getItem_detail().getAppid())) {
                            miniProgramMap.put(appId, miniProgram);
                        } else {
                            MiniProgramEntity tempData = miniProgramMap.get(appId);
                            String orignalVersion = tempData.getItem_detail().getVersion();
                            String newVersion = miniProgram.getItem_detail().getVersion();
                            // The stored entry is replaced only when the incoming version is
                            // strictly higher. For example, entries for one id at 1.0.0, 1.2.0 and
                            // 1.1.0 leave 1.2.0 in the map, and an equal version keeps the first
                            // one seen.
                            if (compareVersion(orignalVersion, newVersion)) {
                                miniProgramMap.remove(appId);
                                miniProgramMap.put(appId, miniProgram);
                            }
                        }
                    }
                    // renderUI creates and adds views, so it is posted to the UI thread; it is
                    // skipped when the fragment is detached and getActivity returns null.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                renderUI();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, so no tiles are rendered and no message is
                    // shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Intent intent = new Intent();
        if (v.getId() == R.id.work_circle_rel) {
            // has_two_panes is a boolean resource, so the branch follows the current
            // configuration; with two panes an EventBus message is posted instead of starting
            // WorkCircleActivity.
            if (getResources().getBoolean(R.bool.has_two_panes)) {
                EventBus.getDefault().post(new EventBusMessage("employeeOfficeFragment", "work_circle"));
            } else {
                intent.setClass(getContext(), WorkCircleActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.scan_rel) {
        } else if (v.getId() == R.id.market_rel
                || v.getId() == R.id.mannager_market_rel) {
        } else if (v.getId() == R.id.meeting) {
            if (getResources().getBoolean(R.bool.has_two_panes)) {
                // Subscribers match on these exact strings. The sender tag here begins with an
                // upper-case E, unlike the work circle tag, and uses the three-argument form with
                // an empty third field.
                EventBus.getDefault().post(new EventBusMessage("EmployeeOfficeFragment", "meeting", ""));
            } else {
                intent.setClass(getContext(), HomePageActivity.class);
                startActivity(intent);
            }
        } else if (viewId == R.id.enter_announcement) {

        } else if (viewId == R.id.tv_administration) {
            // The visibility of the expanded section is the toggle state. If it is showing, this
            // tap collapses it and sets the open_manage icon; otherwise it expands it and sets
            // close_manage. The left service_manage icon stays the same in both cases.
            boolean isCollapsing = layoutAdministrationExpanded.getVisibility() == View.VISIBLE;
            tvAdministration.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.service_manage), null,
                    getActivity().getDrawable(isCollapsing ? R.drawable.open_manage : R.drawable.close_manage), null);
            layoutAdministrationExpanded.setVisibility(isCollapsing ? View.GONE : View.VISIBLE);
        }
    }

    private void renderUI() {
        // The posted UI task can run after detachment, so the activity is checked again here.
        if (getActivity() == null) return;
        // Tiles appear in HashMap iteration order, which need not match the order the server
        // returned.
        for (String key : miniProgramMap.keySet()) {
            // data is final so that the tile's click listener can capture the entry for this tile.
            final MiniProgramEntity data = miniProgramMap.get(key);
            TextView tvMiniProgram = new TextView(getActivity());
            String name = data.getItem_detail().getName();

            // Shows the name without its last three characters, so a ten-character name displays
            // its first seven; a name shorter than three characters makes substring throw.
            tvMiniProgram.setText(name.substring(0, name.length() - 3));
            tvMiniProgram.setGravity(Gravity.CENTER_HORIZONTAL);
            tvMiniProgram.setTextSize(13);
            tvMiniProgram.setTextColor(getActivity().getResources().getColor(R.color.font_sub_title));
            tvMiniProgram.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_announcement), null, null);
            // Sizes are given in dp and converted to pixels through DensityUtil, as are the 48 dp
            // right and 16 dp bottom margins that space the tiles in the flex layout.
            tvMiniProgram.setCompoundDrawablePadding(DensityUtil.dip2px(getActivity(), 7));
            tvMiniProgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMiniPro(data);
                }
            });

            FlexboxLayout.LayoutParams reLayoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            reLayoutParams.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 48), DensityUtil.dip2px(getActivity(), 16));
            tvMiniProgram.setLayoutParams(reLayoutParams);

            // Each tile is appended after whatever the flex box already holds.
            flex_box_mini_pro.addView(tvMiniProgram);
        }

    }


    /**
     * Shows or hides the work circle head image and the new_state marker together.
     */
    private void setVisible(boolean visible) {
        if (visible) {
            work_circle_headimg.setVisibility(View.VISIBLE);
            new_state.setVisibility(View.VISIBLE);
        } else {
            work_circle_headimg.setVisibility(View.GONE);
            new_state.setVisibility(View.GONE);
        }

    }


    private void startMiniPro(MiniProgramEntity data) {
        // The download path comes from the ext_char_1 field of the release info.
        String path = data.getItem_detail().getRelease_info().getExt_char_1();
        // Each version gets its own local id, so appid abc at version 1.2.3 becomes abc_1-2-3, and
        // a newer version counts as not installed and is synced.
        final String localAppId = data.getItem_detail().getAppid() + "_" + data.getItem_detail().getVersion().replace(".", "-");
        // A path not starting with http gets https: prepended, which turns a scheme-relative path
        // beginning with // into an https URL; a path already starting with http or https is kept
        // as is.
        if (!path.startsWith("http")) {
            path = "https:" + path;
        }
        // A final copy is needed for capture by the sync callback, because path may be reassigned
        // above.
        final String finalPath = path;
        Log.e("startMiniPro", localAppId + " : " + path);
        if (getActivity() == null) return;
        // If MPAppManager already lists this local id, the app launches at once. Otherwise the
        // package is synced, and the app launches only if the sync succeeds and the fragment is
        // still attached.
        if (MPAppManager.getMiniAppList(getActivity()).contains(localAppId)) {
            MPService.launchHome(getActivity(), localAppId);
        } else {
            MPAppManager.syncMiniApp(getActivity(), localAppId, path, new MPAppManager.SyncCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    Log.e("startMiniPro", isSuccess + " : " + finalPath);
                    if (isSuccess && getActivity() != null) {
                        MPService.launchHome(getActivity(), localAppId);
                    }
                }
            });
        }
    }

    /**
     * Returns true if newVersion (major.minor.patch) is higher than oldVersion.
     */
    private boolean compareVersion(String oldVersion, String newVersion) {

        String[] oldList = oldVersion.split("\\.");
        String[] newList = newVersion.split("\\.");
        if (oldList.length < 3 || newList.length < 3) {
            return false;
        }

        try {
        // Compares major, then minor, then patch as numbers and decides at the first part that
        // differs. Old 1.2.9 against new 1.3.0 is settled at minor, where 3 is above 2, giving
        // true even though 0 is below 9.
        if (Integer.valueOf(newList[0]) > Integer.valueOf(oldList[0])) {
            return true;
        } else if (Integer.valueOf(newList[0]) < Integer.valueOf(oldList[0])) {
            return false;
        }
        if (Integer.valueOf(newList[1]) > Integer.valueOf(oldList[1])) {
            return true;
        } else if (Integer.valueOf(newList[1]) < Integer.valueOf(oldList[1])) {
            return false;
        }
        if (Integer.valueOf(newList[2]) > Integer.valueOf(oldList[2])) {
            return true;
        } else if (Integer.valueOf(newList[2]) < Integer.valueOf(oldList[2])) {
            return false;
        }
        } catch (NumberFormatException e) {
            // Any non-numeric part among the first three, such as 1.2.beta, makes the result
            // false.
            return false;
        }

        // Equal versions reach this point and return false, so an equal duplicate never replaces
        // the stored entry.
        return false;
    }

}
