/*
 * Builds the employee office screen, wires its fixed entry tiles to one click handler and fills a
 * flexbox with a tile for each mini program the current login channel offers. The flow is
 * onCreateView, then initView, then loadMinPro. loadMinPro fetches the template list, and
 * configApplets then fetches the channel's own mini apps. Templates whose appid appears among the
 * channel's apps are collected into miniProgramEntities, and a header JSON is stored through
 * MPService.setAppSharedData. Tiles are added on a posted runnable. Tapping a tile runs
 * startMiniPro, which launches the installed package or syncs it first. On two-pane layouts,
 * clicks are routed through EventBus instead of starting activities.
 */
package com.cydaza.im_component.UI.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.mini_program.manager.MPAppManager;
import com.ci123.mini_program.service.MPService;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.cydaza.im_component.R;
import com.cydaza.im_component.databinding.FragmentEmployeeOfficeBinding;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.entity.MiniProgramEntity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.api.OAApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.meeting.phone.activity.HomePageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 员工办公Fragment
 * </pre>
 */

public class EmployeeOfficeFragment extends Fragment implements View.OnClickListener {
    /**
     * View binding created in onCreateView; every view access goes through it, so these methods
     * only work after onCreateView has run.
     */
    FragmentEmployeeOfficeBinding binding;

    // 当前页面的小程序列表
    List<MiniProgramEntity> miniProgramEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentEmployeeOfficeBinding.inflate(inflater, container, false);
        initView();
        // Starts an asynchronous load, so mini program tiles appear after the view has been
        // returned.
        loadMinPro();
        return binding.getRoot();
    }

    /**
     * Registers this fragment as the listener for seven views, so all their taps arrive in onClick
     * and are told apart by view id.
     */
    private void initView() {
        binding.rlayoutWorkCircle.setOnClickListener(this);
        binding.rlayoutScan.setOnClickListener(this);
        binding.rlayoutMarket.setOnClickListener(this);
        binding.rlayoutMannagerMarket.setOnClickListener(this);
        binding.rlayoutMeeting.setOnClickListener(this);
        binding.txtAdministration.setOnClickListener(this);
        binding.enterAnnouncement.setOnClickListener(this);
        binding.flexBoxMiniPro.removeAllViews();
    }

    /**
     * 配置小程序
     */
    private void configApplets(List<MiniProgramEntity> templates) {
        try {
            // With no logged-in channel the method returns before any request, so no mini program
            // tiles are shown.
            ChannelEntity selectChannel = LoginUtils.getCurrentLoginChannel();    // 当前渠道
            if (selectChannel == null) {
                return;
            }
            String Authorization = selectChannel.getChannelAuthorization();
            JSONObject Object = new JSONObject();
            Object.put("appid", "YOUR_MINI_PROGRAM_APPID");
            Object.put("channelAlias", "default");

            // The channel's service ID must be a JSON array string, and the entry built above is
            // appended to it. If it is not valid JSON, the exception lands in the outer catch and
            // is only logged.
            JSONArray array = new JSONArray(selectChannel.getChannelServiceID());
            array.put(Object);

            JSONObject headerJson = new JSONObject(); //json格式数据
            headerJson.put("RequestStack", array.toString());
            headerJson.put("Authorization", Authorization);
            // headerJson is captured by the callback, which adds MPHost to it before it is stored.
            // Nothing is stored until the request succeeds.
            OAApi.getInstance().getMyChannelMiniApp(getActivity(), selectChannel, new ResultListener() { //获取渠道下的所有小程序
                @Override
                public void onSuccess(String result) {
                    JSONArray itemArray;
                    try {
                        // The response must hold an "items" array. If it does not, the
                        // JSONException skips both storing the headers and adding tiles.
                        itemArray = new JSONObject(result).getJSONArray("items");

                        JSONObject hostJson = new JSONObject(); //json格式数据
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject object = itemArray.getJSONObject(i);
                            String appid = object.optString("appid");              //小程序id

                            // root_deploy_response is itself a JSON string, so it is parsed a
                            // second time. A value that is not valid JSON ends the whole loop
                            // through the catch below.
                            String devSource = object.optString("root_deploy_response");
                            JSONObject devSourceObject = new JSONObject(devSource);
                            String host = devSourceObject.optString("host");
                            String minAppKey = devSourceObject.optString("appkey");
                            int minAppDevChannel = devSourceObject.optInt("channel");
                            int id = object.optInt("id");
                            JSONObject hJsonobject = new JSONObject();  // host、appkey、channel、id
                            hJsonobject.put("host", host);
                            hJsonobject.put("appkey", minAppKey);
                            hJsonobject.put("channel", minAppDevChannel);
                            hJsonobject.put("id", id);
                            // hostJson is keyed by appid, so a repeated appid overwrites the
                            // earlier entry. For example, appid "a" with host "h", appkey "k",
                            // channel 1 and id 5 gives
                            // {"a":{"host":"h","appkey":"k","channel":1,"id":5}}.
                            hostJson.put(appid, hJsonobject);

                            // 遍历  == appid
                            for (MiniProgramEntity entity : templates
                            ) {
                                // Tile order follows the order of the channel's items, not the
                                // template list. The contains check keeps one entity from being
                                // added twice when several items share its appid.
                                if (TextUtils.equals(appid, entity.getAppid())) {
                                    if (!miniProgramEntities.contains(entity)) {
                                        miniProgramEntities.add(entity);
                                    }
                                }
                            }
                        }
                        // MPHost is stored as a string of JSON, not as a nested object.
                        headerJson.put("MPHost", hostJson.toString());
                        // The fragment may have been detached while the request was in flight.
                        // Returning here skips both the shared data and the tiles.
                        if (getActivity() == null) {
                            return;
                        }
                        // The stored JSON carries three keys: RequestStack, Authorization and
                        // MPHost.
                        MPService.setAppSharedData(getActivity().getApplicationContext(), headerJson.toString());
                        // The runnable reads miniProgramEntities when it runs, not when it is
                        // posted. A loadMinPro call in between would clear the list first.
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                for (MiniProgramEntity entity : miniProgramEntities
                                ) {
                                    addMimiApp(entity);
                                }
                            }
                        });


                    } catch (JSONException e) {
                        // On a parse failure no shared data is set and no tiles are added.
                        e.printStackTrace();
                        LoggerUtils.logError("小程序配置失败");
                    }

                }

                @Override
                public void onError(int errCode, String errorMsg) {
                    // Request errors are only logged here; unlike loadMinPro, no toast is shown.
                    LoggerUtils.logError("小程序配置失败");
                }
            });
        } catch (Exception e) {
            // Catches failures while building the header and any exception thrown synchronously by
            // the request call.
            LoggerUtils.logError("小程序配置失败");
        }

    }

    // 加载小程序图标
    private void loadMinPro() {
        // Clearing both the flexbox and the list keeps a reload from duplicating tiles.
        binding.flexBoxMiniPro.removeAllViews();
        miniProgramEntities.clear();
        OAApi.getInstance().getMiniProgramList(getActivity(), new ResultListener() {
            @Override
            public void onSuccess(String resultString) {
                // The response must be a top-level JSON array of MiniProgramEntity. A Gson parse
                // exception is not caught in this callback.
                List<MiniProgramEntity> templates = new Gson().fromJson(resultString, new TypeToken<List<MiniProgramEntity>>() {
                }.getType());
                // Only templates that match the channel's apps become tiles.
                configApplets(templates);
            }

            @Override
            public void onError(int errCode, final String errorMsg) {
                // The toast runs on a posted runnable and is skipped when the fragment is no
                // longer attached.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * When R.bool.has_two_panes is true, the host receives EventBus messages so it can switch
     * panes; otherwise activities are started directly. Any exception is logged at debug level.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            Intent intent = new Intent();
            if (view.getId() == R.id.rlayout_work_circle) {//工作圈
                if (getResources().getBoolean(R.bool.has_two_panes)) {
                    // Receivers match on these strings, so the first argument's exact spelling and
                    // case matter. The meeting branch uses "EmployeeOfficeFragment" with a
                    // three-argument message.
                    EventBus.getDefault().post(new EventBusMessage("employeeOfficeFragment", "work_circle"));
                } else {
                    intent.setClass(getContext(), WorkCircleActivity.class);
                    startActivity(intent);
                }
            } else if (view.getId() == R.id.rlayout_scan) {//扫一扫

            } else if (view.getId() == R.id.rlayout_market) {//市场营销

            } else if (view.getId() == R.id.rlayout_mannager_market) {//区域经理营销

            } else if (view.getId() == R.id.rlayout_meeting) {//会议
                if (getResources().getBoolean(R.bool.has_two_panes)) {
                    EventBus.getDefault().post(new EventBusMessage("EmployeeOfficeFragment", "meeting", ""));
                } else {
                    HomePageActivity.openActivity(getContext());
                }
            } else if (id == R.id.enter_announcement) {//企业公告

            } else if (id == R.id.txt_administration) {//服务管理
                // This toggles the panel. Expanded means it is hidden and open_manage is shown at
                // the end; collapsed means it is shown and close_manage is used.
                boolean visible = binding.llayoutAdministrationExpanded.getVisibility() == View.VISIBLE;
                binding.txtAdministration.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.service_manage), null, visible ? getActivity().getDrawable(R.drawable.open_manage) : getActivity().getDrawable(R.drawable.close_manage), null);
                binding.llayoutAdministrationExpanded.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.d("点击事件异常");
        }
    }

    // 添加小程序
    private void addMimiApp(MiniProgramEntity entity) {
        // The posted runnable may run after detachment, so without an activity no tile is created.
        if (getActivity() != null) {
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getActivity());
            String name = entity.getName();
            // 去除名字的后3个字符
            textView.setText(name.substring(0, name.length() - 3));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextSize(13);
            textView.setTextColor(getActivity().getResources().getColor(R.color.content_font_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_announcement), null, null);
            // dip2px converts the 7dp icon-to-text gap into pixels for the screen density.
            textView.setCompoundDrawablePadding(DensityUtil.dip2px(getActivity(), 7));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startMiniPro(entity);
                }
            });
            // A right margin of 48dp and a bottom margin of 16dp space the tiles as the flexbox
            // wraps them into rows.
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 48), DensityUtil.dip2px(getActivity(), 16));
            textView.setLayoutParams(layoutParams);
            binding.flexBoxMiniPro.addView(textView);
        }
    }

    /**
     * Shows or hides the work circle avatar and the new-state marker together.
     */
    private void setVisible(boolean isPublish) {
        binding.imgWorkCircleHeadimg.setVisibility(isPublish ? View.VISIBLE : View.GONE);
        binding.viewNewState.setVisibility(isPublish ? View.VISIBLE : View.GONE);
    }

    private void startMiniPro(MiniProgramEntity entity) {
        String finalPath = entity.getUrl();
        // The local id joins the appid with the version, dots replaced by hyphens; for example,
        // appid "a1" and version "1.2.3" give "a1_1-2-3".
        String localAppId = entity.getAppid() + "_" + entity.getVersion().replace(".", "-");

        if (!finalPath.startsWith("http")) {
            finalPath = "https:" + finalPath;
        }
        Log.e("startMiniPro", localAppId + " : " + finalPath);
        if (getActivity() != null) {
            if (MPAppManager.getMiniAppList(getActivity()).contains(localAppId)) {
                MPService.launchHome(getActivity(), localAppId);
            } else {
                // finalPath is reassigned above, so this final copy is what the anonymous callback
                // can capture.
                String finalPath1 = finalPath;
                MPAppManager.syncMiniApp(getActivity(), localAppId, finalPath, new MPAppManager.SyncCallback() {
                    @Override
                    public void onResult(boolean success) {
                        Log.e("startMiniPro", success + " : " + finalPath1);
                        // A failed sync shows nothing, and a detached fragment skips the launch.
                        if (success && getActivity() != null) {
                            MPService.launchHome(getActivity(), localAppId);
                        }
                    }
                });
            }
        }

    }

    /**
     * @param version1 原版本
     * @param version2 目标版本
     * @return true： 目标版本大于原版本  false ：原版本大于或者等于目标版本
     */
    private boolean compareVersion(String version1, String version2) {
        // Returns true only when version2 is higher within the first three numeric segments. For
        // example, "1.2.3" against "1.3.0" gives true because the minor 3 is greater than 2, while
        // equal versions give false. Fewer than three segments give false, extra segments are
        // ignored, and a non-numeric segment throws NumberFormatException.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        if (version1Array.length < 3 || version2Array.length < 3) {
            return false;
        }

        if (Integer.valueOf(version2Array[0]) > Integer.valueOf(version1Array[0])) {
            return true;
        } else if (Integer.valueOf(version2Array[0]) < Integer.valueOf(version1Array[0])) {
            return false;
        }

        if (Integer.valueOf(version2Array[1]) > Integer.valueOf(version1Array[1])) {
            return true;
        } else if (Integer.valueOf(version2Array[1]) < Integer.valueOf(version1Array[1])) {
            return false;
        }

        if (Integer.valueOf(version2Array[2]) > Integer.valueOf(version1Array[2])) {
            return true;
        }

        return false;
    }


}
