/*
 * Shows a conversation's locally stored image and video messages in a four-column grid, grouped
 * under month headers. The messages are fetched from the IM SDK and merged into one list that
 * mixes header strings with message objects. The adapter picks a view type from the class of each
 * entry, and the span lookup gives headers a full row. A select button switches the grid into a
 * mode where check boxes add or remove messages in selectList, and cancel leaves that mode and
 * clears the selection.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocalImageListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecAdapter recAdapter;


    //标题栏
    private ImageView btnBack;
    private TextView btnSelect;

    /**
     * Read on each bind to decide whether check boxes are shown, so every change is followed by
     * notifyDataSetChanged.
     */
    private boolean isSelectMode = false;

    private TextView btnCancel;

    //底栏按钮
    private LinearLayout layoutActions;
    private ImageView btnShare;
    private ImageView btnCollect;
    private ImageView btnDelete;
    private ImageView btnDownload;

    /**
     * Messages ticked in select mode; cleared when select mode is cancelled.
     */
    private List<IMSdkMessage> selectList = new ArrayList<>();


    /**
     * Holds String month headers and IMSdkMessage items in display order; getItemViewType and
     * onBindViewHolder depend on entries being only these two types.
     */
    private List<Object> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(Color.parseColor("#282827"), this);
        setContentView(R.layout.activity_local_image);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rec_pic_and_video);

        btnBack = findViewById(R.id.btn_back);
        btnSelect = findViewById(R.id.btn_select);
        btnCancel = findViewById(R.id.btn_cancel);

        layoutActions = findViewById(R.id.layout_action);
        btnShare = findViewById(R.id.btn_share);
        btnCollect = findViewById(R.id.btn_collect);
        btnDelete = findViewById(R.id.btn_delete);
        btnDownload = findViewById(R.id.btn_download);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        btnShare.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String conversationId = intent.getStringExtra("conversation_id");

        recAdapter = new RecAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Header entries span all 4 columns, so each month starts on a new row, and every media
        // item takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果是时间就占满一行
                if (recAdapter.getItemViewType(position) == RecAdapter.TYPE_ONE) {
                    return 4;
                } else {

                    return 1;
                }
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recAdapter);

        // The list is filled only from this callback and is appended to without clearing, so it is
        // built once per screen.
        IMSdkClient.getInstance().getImMessageClient().getLocalImageList(conversationId, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> messageList) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
                String date = "";
                for (IMSdkMessage message : messageList) {
                    // A header is inserted whenever a message's "yyyy/MM" month differs from the
                    // previous message's month: messages in months A, A, B become [A, m1, m2, B,
                    // m3]; a return to an earlier month adds its header again.
                    String cur_date = format.format(new Date(message.getCreate()));
                    if (!date.equals(cur_date)) {
                        dataList.add(cur_date);
                        date = cur_date;
                    }
                    dataList.add(message);
                }
                Log.e("LocalImageListActivity", dataList.toString());
                // The list is built on the callback's thread, and the refresh and scroll are
                // posted to the UI thread.
                LocalImageListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recAdapter.notifyDataSetChanged();
                        // The cast works because GridLayoutManager extends LinearLayoutManager;
                        // the scroll brings the last entry into view with offset 0.
                        LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                        layoutManager1.scrollToPositionWithOffset(recAdapter.getItemCount() - 1, 0);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_select) {
            isSelectMode = true;
            recAdapter.notifyDataSetChanged();
            btnCancel.setVisibility(View.VISIBLE);
            btnSelect.setVisibility(View.GONE);
            layoutActions.setVisibility(View.VISIBLE);
            // The 70dp bottom padding keeps the last rows above the action bar that is now
            // visible; cancel restores 20dp.
            recyclerView.setPadding(0, 0, 0, DensityUtil.dip2px(this, 70));
        } else if (id == R.id.btn_cancel) {
            // Leaving select mode drops the selection, so entering it again starts with no boxes
            // ticked.
            isSelectMode = false;
            recAdapter.notifyDataSetChanged();
            selectList.clear();
            btnCancel.setVisibility(View.GONE);
            btnSelect.setVisibility(View.VISIBLE);
            layoutActions.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, DensityUtil.dip2px(this, 20));
        } else if (id == R.id.btn_share) {
        } else if (id == R.id.btn_collect) {
        } else if (id == R.id.btn_delete) {
        } else if (id == R.id.btn_download) {
        }
    }

    /**
     * Holds the full-width month header row.
     */
    private class DateHolder extends RecyclerView.ViewHolder {
        TextView date;

        DateHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_item_local_title);
        }
    }

    /**
     * Holds a media cell: thumbnail, video marker and select-mode check box.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        ImageView imgImage;
        TextView tvVideo;
        CheckBox checkBox;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            imgImage = itemView.findViewById(R.id.img_image);
            tvVideo = itemView.findViewById(R.id.tv_video);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    //使用多布局
    private class RecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_ONE = 1;

        public static final int TYPE_TWO = 2;

        //判断当前item是时间还是图片视频
        @Override
        public int getItemViewType(int position) {
            // Strings are month headers (TYPE_ONE); any other entry is taken as a message
            // (TYPE_TWO).
            if (dataList.get(position) instanceof String) {
                return TYPE_ONE;
            } else {
                return TYPE_TWO;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ONE) {
                View view = getLayoutInflater().inflate(R.layout.item_local_image_header, parent, false);
                return new DateHolder(view);
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_local_image, parent, false);
                return new ItemHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DateHolder) {
                String date = (String) dataList.get(position);
                ((DateHolder) holder).date.setText(date);
            } else {
                IMSdkMessage message = (IMSdkMessage) dataList.get(position);
                ImageUtils.getInstance().showUrl(message.getUrl(), R.drawable.chat_img_default, R.drawable.chat_img_default, ((ItemHolder) holder).imgImage);
                // Only the type "img" hides the video marker; any other type shows it.
                if (message.getType().equals("img")) {
                    ((ItemHolder) holder).tvVideo.setVisibility(View.GONE);
                } else {
                    ((ItemHolder) holder).tvVideo.setVisibility(View.VISIBLE);
                }
                if (isSelectMode) {//如果是选择模式，那么就需要展示列表中的按钮
                    ((ItemHolder) holder).checkBox.setVisibility(View.VISIBLE);
                    ((ItemHolder) holder).checkBox.setOnCheckedChangeListener(null);
                    ((ItemHolder) holder).checkBox.setChecked(selectList.contains(message));
                    ((ItemHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectList.add(message);
                            } else {
                                selectList.remove(message);
                            }
                        }
                    });
                } else {
                    ((ItemHolder) holder).checkBox.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
