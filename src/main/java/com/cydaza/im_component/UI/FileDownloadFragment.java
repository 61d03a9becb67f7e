/*
 * Shows one chat file attachment, lets the user download it into a per-conversation folder on
 * external storage, and then opens it. initData reads the fragment arguments and builds the local
 * path. It then picks which buttons to show, based on whether that file already exists.
 * startDownload switches the screen to the progress row, and its listener callbacks switch it on
 * to the open buttons or back to the download button. The download request, the cancel button and
 * onDestroy all use the tag msgId, an underscore and filename, so cancelling reaches only this
 * file's request. Most known types open in FileViewer; zip, rar and all other types are handed to
 * another app.
 */
package com.cydaza.im_component.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.listener.OnDownloadListener;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.file_viewer.FileViewer;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FileDownloadFragment extends Fragment implements View.OnClickListener {

    private final String TAG = FileDownloadFragment.class.getSimpleName();

    private View view;
    private ImageView btnBack, btnCancel, btnMore, imgFileType;
    private TextView tvTitle, tvFilename, tvFileSize, btnDownload, btnOpen, btnOpenWithOthers,
            tvDownloading, tvUnknownTips;
    private LinearLayout layoutDownloading;
    private ProgressBar progressDownload;
    /**
     * filePath is the conversation folder ending in a slash. holePath is the full local file path
     * used by both open buttons, and it is set once in initData.
     */
    private String filename, conversationId, formatFileSize = "", filePath = "", holePath= "", fileType = "", fileUrl = "";
    private int fileSize;
    private long msgId = 0;

    /**
     * Root folder for every download; each conversation gets its own subfolder under it.
     */
    private final String appDir = Environment.getExternalStorageDirectory() + "/ci123/im/";
    /**
     * The same ten extensions that handleFileType maps to icons. They decide between the open
     * button and the open-with-others button, and whether the unknown-type tip appears.
     */
    private String[] knownTypes = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar"};
    /**
     * Filled from knownTypes in initData. A repeated onCreateView adds the entries again, which
     * leaves contains lookups unchanged.
     */
    private ArrayList<String> typesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initListener and initData use the views that initView finds, so the three steps must run
        // in this order.
        view = inflater.inflate(R.layout.fragment_file_download, container, false);
        initView();
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any download still running under the tag that startDownload set.
        CiNetworkClient.getInstance().cancelHttpTag(msgId + "_" + filename);
    }

    private void initView() {
        btnBack = view.findViewById(R.id.img_back);
        btnMore = view.findViewById(R.id.btn_more);
        tvTitle = view.findViewById(R.id.txt_title);
        imgFileType = view.findViewById(R.id.img_file_type);
        tvFilename = view.findViewById(R.id.txt_file_name);
        tvFileSize = view.findViewById(R.id.txt_file_size);
        btnDownload = view.findViewById(R.id.txt_download_file);
        btnOpen = view.findViewById(R.id.txt_open_file);
        btnOpenWithOthers = view.findViewById(R.id.txt_open_with_others);
        layoutDownloading = view.findViewById(R.id.llayout_downloading);
        tvDownloading = view.findViewById(R.id.txt_downloading);
        progressDownload = view.findViewById(R.id.progress_downloading);
        btnCancel = view.findViewById(R.id.txt_cancel);
        tvUnknownTips = view.findViewById(R.id.txt_unknown_tips);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnOpen.setOnClickListener(this);
        btnOpenWithOthers.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void initData() {

        // getArguments must be non-null here. The keys match the extras that start puts on its
        // Intent.
        filename = this.getArguments().getString("filename");
        fileSize = this.getArguments().getInt("file_size", 0);
        conversationId = this.getArguments().getString("conversation_id");
        fileUrl = this.getArguments().getString("file_url");
        msgId = this.getArguments().getLong("msg_id", 0L);
        // A missing file_size becomes 0, so both the total and the progress sizes then format as
        // zero.
        formatFileSize = FileUtils.getFormatSize(fileSize);
        fileType = getFileType();
        filePath = appDir + conversationId + "/";
        typesList.addAll(Arrays.asList(knownTypes));

        tvTitle.setText(filename);
        tvFilename.setText(filename);
        tvFileSize.setText(formatFileSize);
        handleFileType(imgFileType, filename);

        // Example: msgId 42 and filename "docs/plan.pdf" give appDir + conversationId +
        // "/42_plan.pdf".
        holePath = filePath + getLocalFileName();
        // Only the file's existence is checked, not its size.
        if (new File(holePath).exists()) {
            tvUnknownTips.setVisibility(View.INVISIBLE);
            btnDownload.setVisibility(View.GONE);
            layoutDownloading.setVisibility(View.GONE);
            if (typesList.contains(fileType)) {
                btnOpen.setVisibility(View.VISIBLE);
                btnOpenWithOthers.setVisibility(View.GONE);
            } else {
                btnOpen.setVisibility(View.GONE);
                btnOpenWithOthers.setVisibility(View.VISIBLE);
            }
        } else {
            // Before the download, the unknown-type tip shows only for extensions outside
            // knownTypes.
            if (typesList.contains(fileType)) {
                tvUnknownTips.setVisibility(View.INVISIBLE);
            } else {
                tvUnknownTips.setVisibility(View.VISIBLE);
            }
            btnDownload.setVisibility(View.VISIBLE);
            layoutDownloading.setVisibility(View.GONE);
            btnOpen.setVisibility(View.GONE);
            btnOpenWithOthers.setVisibility(View.GONE);
        }
    }

    /**
     * Launches FileDownloadActivity, not this fragment directly; chatId is stored under the
     * conversation_id key.
     */
    public static void start(Context context, String filename, int fileSize, String chatId, String fileUrl, long msgId) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra("filename", filename);
        intent.putExtra("file_size", fileSize);
        intent.putExtra("conversation_id", chatId);
        intent.putExtra("file_url", fileUrl);
        intent.putExtra("msg_id", msgId);
        context.startActivity(intent);
    }

    /**
     * The msgId prefix keeps two same-named files in one conversation apart, and getName drops any
     * directory part of filename.
     */
    private String getLocalFileName() {
        return msgId + "_" + new File(filename).getName();
    }

    /**
     * Returns the text after the last dot with its case kept. "report.v2.PDF" gives PDF, which is
     * not in knownTypes. "readme" gives unknown, and so does "notes.", because split drops the
     * trailing empty part.
     */
    private String getFileType(){
        String[] fileCharacter = filename.split("\\.");
        if (fileCharacter.length >= 2) {
            return fileCharacter[fileCharacter.length - 1];
        } else {
            return "unknown";
        }
    }

    /**
     * Static, so other screens can reuse it. The switch compares the case-sensitive last dot
     * segment, and names without a dot get the unknown icon.
     */
    public static void handleFileType(ImageView imgFileType, String fileName) {
        String[] fileCharacter = fileName.split("\\.");
        if (fileCharacter.length >= 2) {
             switch (fileCharacter[fileCharacter.length - 1]) {
                 case "doc":
                 case "docx":
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_doc, imgFileType);
                     break;
                 case "xls":
                 case "xlsx":
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_excel, imgFileType);
                     break;
                 case "ppt":
                 case "pptx":
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_ppt, imgFileType);
                     break;
                 case "pdf":
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_pdf, imgFileType);
                     break;
                 case "txt":
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_txt, imgFileType);
                     break;
                 case "zip":
                 case "rar":
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_zip, imgFileType);
                     break;
                 default:
                     ImageUtils.getInstance().showDrawable(R.drawable.ic_file_unknown, imgFileType);
                     break;
             }
        } else {
            ImageUtils.getInstance().showDrawable(R.drawable.ic_file_unknown, imgFileType);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            EventBus.getDefault().post(new EventBusMessage("fileDownloadFragment", "last"));
        } else if (id == R.id.txt_download_file) {
            startDownload();
        } else if (id == R.id.txt_open_file) {
            // endsWith tests the raw name, so zip and rar go through openFile to another app,
            // while the other known types use FileViewer.
            if (filename.endsWith("zip") || filename.endsWith("rar")) {
                openFile(holePath);
            } else {
                FileViewer.viewFile(getContext(), holePath, filename);
            }
        } else if (id == R.id.txt_open_with_others) {
            openFile(holePath);
        } else if (id == R.id.txt_cancel) {
            // Cancels by the same tag that startDownload gave the request.
            CiNetworkClient.getInstance().cancelHttpTag(msgId + "_" + filename);
        }
    }

    private void startDownload() {
        // The progress row replaces the download button before the request is queued. Each
        // callback below returns early once the fragment has no activity, and it applies view
        // changes through runOnUiThread.
        layoutDownloading.setVisibility(View.VISIBLE);
        btnDownload.setVisibility(View.GONE);
        CiNetworkClient.download().url(fileUrl).fileName(getLocalFileName())
                .path(filePath).tag(msgId + "_" + filename).build().enqueue(new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(Response response, File file) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutDownloading.setVisibility(View.GONE);
                        // btnDownload was already hidden when the download started, so only the
                        // tip and the open buttons need setting here.
                        tvUnknownTips.setVisibility(View.INVISIBLE);
                        if (typesList.contains(fileType)) {
                            btnOpen.setVisibility(View.VISIBLE);
                        } else {
                            btnOpenWithOthers.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                // progress is read as a percent of fileSize. For example, 25 with fileSize 4000
                // gives 1000.0 bytes, shown next to formatFileSize.
                String downloadSize = FileUtils.getFormatSize(progress / 100.0 * fileSize);
                final StringBuilder sb = new StringBuilder();
                // The text is built on the callback's thread, and only the finished text is posted
                // to the UI thread.
                sb.append("正在下载...(").append(downloadSize).append("/").append(formatFileSize).append(")");
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDownloading.setText(sb);
                        progressDownload.setProgress(progress);
                    }
                });
            }

            // The reported total is ignored; fileSize from the arguments drives the progress text
            // instead.
            @Override
            public void onDownLoadTotal(long total) {

            }

            @Override
            public void onDownloadFailed(final Exception e) {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutDownloading.setVisibility(View.GONE);
                        // Restores the state from before the download so the user can retry, and
                        // shows the exception message in a toast.
                        btnDownload.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void openFile(String file) {
        // Hands the file to another app through ACTION_VIEW, using a file Uri and the MIME type
        // looked up from its extension.
        Intent intent = null;
        // Files without an extension get an empty suffix instead of failing on lastIndexOf
        int dotIndex = file.lastIndexOf('.');
        // The suffix keeps its dot and is lowercased. For example, "/x/42_A.ZIP" gives ".zip".
        String suffix = dotIndex >= 0 ? file.substring(dotIndex).toLowerCase(Locale.US) : "";
        intent = new Intent();
        boolean isApiVersionUp = false;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            isApiVersionUp = true;
        }
        // Saved only on API 24 and above, and put back in finally whether or not startActivity
        // throws.
        StrictMode.VmPolicy saveVmPolicy = null;
        try {
            // Relax the VM policy so a file:// Uri can be handed to other apps on API 24+
            if (isApiVersionUp) {
                saveVmPolicy = StrictMode.getVmPolicy();
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            // substring(1) drops the dot before the lookup; an extension with no known MIME type
            // ends up as an empty type.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.isEmpty() ? "" : suffix.substring(1));
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(file));
            intent.setDataAndType(uri, type);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.getActivity().getApplicationContext(), "无法打开后缀名为." + suffix + "的文件！", Toast.LENGTH_LONG).show();
        } finally {
            if (isApiVersionUp) {
                StrictMode.setVmPolicy(saveVmPolicy);
            }
        }
    }

}
