/*
 * Shows one chat file attachment, checks whether a local copy already exists, downloads it into a
 * per-conversation folder on external storage and then opens it. start packs the message data into
 * Intent extras, and onCreate reads them back in initData, which also picks the local path and
 * which buttons are visible. startDownload enqueues a download tagged msgId_filename; its
 * callbacks run on worker threads and post each view change through runOnUiThread. The same tag is
 * used by the cancel button and onDestroy, so all three must build it the same way. Opening routes
 * the ten known extensions to FileViewer, except zip and rar, which go with every other type to an
 * ACTION_VIEW intent.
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
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.listener.OnDownloadListener;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.file_viewer.FileViewer;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Response;

public class FileDownloadActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = FileDownloadActivity.class.getSimpleName();

    private String filename;
    private int fileSize;
    private String conversationId;
    private String formatFileSize = "";
    private String filePath = "";  //存储文件的文件夹路径
    private String holePath = "";  //存储文件的文件夹路径 + 文件名称（存储时：msgId_filename）
    private String fileType = "";
    private String fileUrl = "";
    private long msgId = 0;

    /**
     * Built once from the external storage root when the activity is created; each conversation
     * gets its own subfolder below it.
     */
    private final String appDir = Environment.getExternalStorageDirectory() + "/ci123/im/";
    /**
     * Copied into typesList by initData, which decides between the in-app Open button and Open
     * with others; handleFileType draws icons for the same ten extensions.
     */
    private String[] knownTypes = new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar"};
    private ArrayList<String> typesList = new ArrayList<>();

    private ImageView btnBack;
    private ImageView btnMore;
    private TextView tvTitle;
    private ImageView imgFileType;
    private TextView tvFilename;
    private TextView tvFileSize;
    private TextView tvUnknownTips;
    private TextView btnDownload;
    private TextView btnOpen;
    private TextView btnOpenWithOthers;
    private LinearLayout layoutDownloading;
    private TextView tvDownloading;
    private ProgressBar progressDownload;
    private ImageView btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initListener and initData, because both dereference the view
        // fields it fills.
        setContentView(R.layout.fragment_file_download);
        initView();
        initListener();
        initData();

        Log.e(TAG, appDir);
    }

    @Override
    protected void onDestroy() {
        // Cancels any download that startDownload queued for this message, so its callbacks do not
        // keep updating views of a finished screen.
        CiNetworkClient.getInstance().cancelHttpTag(msgId + "_" + filename);
        super.onDestroy();
    }

    private void initView() {
        btnBack = findViewById(R.id.img_back);
        btnMore = findViewById(R.id.btn_more);
        tvTitle = findViewById(R.id.txt_title);

        imgFileType = findViewById(R.id.img_file_type);
        tvFilename = findViewById(R.id.txt_file_name);
        tvFileSize = findViewById(R.id.txt_file_size);
        btnDownload = findViewById(R.id.txt_download_file);
        btnOpen = findViewById(R.id.txt_open_file);
        btnOpenWithOthers = findViewById(R.id.txt_open_with_others);
        layoutDownloading = findViewById(R.id.llayout_downloading);
        tvDownloading = findViewById(R.id.txt_downloading);
        progressDownload = findViewById(R.id.progress_downloading);
        btnCancel = findViewById(R.id.txt_cancel);
        tvUnknownTips = findViewById(R.id.txt_unknown_tips);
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
        filename = getIntent().getStringExtra("filename");
        // A missing extra gives 0, which is also the total used to scale download progress.
        fileSize = getIntent().getIntExtra("file_size", 0);
        conversationId = getIntent().getStringExtra("conversation_id");
        fileUrl = getIntent().getStringExtra("file_url");
        msgId = getIntent().getLongExtra("msg_id", 0);

        formatFileSize = FileUtils.getFormatSize(fileSize);

        fileType = getFileType();
        // With conversationId "c1" this becomes appDir + "c1/", the folder that startDownload
        // writes into.
        filePath = appDir + conversationId + "/";
        // Filled here rather than at declaration. A second initData call on the same instance
        // would add the ten entries again, but contains() gives the same answers with duplicates.
        typesList.addAll(Arrays.asList(knownTypes));

        tvTitle.setText(filename);
        tvFilename.setText(filename);
        tvFileSize.setText(formatFileSize);

        //处理不同类型显示不同图标
        handleFileType(imgFileType, filename);

        //判断文件是否存在
        holePath = filePath + storageFileName();
        // A received file is fetched by the SDK itself, which then hands on its local path as the URL.
        if (!TextUtils.isEmpty(fileUrl) && new File(fileUrl).isFile()) holePath = fileUrl;
        // holePath now names either the SDK's local file or the expected download target; both the
        // existence check and the open actions use it.
        File file = new File(holePath);

        // An existing file skips downloading entirely; known types get the in-app viewer button,
        // others only the system chooser.
        if (file.exists()) {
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
            // For a missing file, the unknown-type tip warns before download that the file will
            // need another app.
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

    // 启动窗口
    public static void start(Context context, String filename, int fileSize, String chatId, String fileUrl, long msgId) {
        // The extra keys must match the ones initData reads; chatId becomes the conversation
        // subfolder.
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra("filename", filename);
        intent.putExtra("file_size", fileSize);
        intent.putExtra("conversation_id", chatId);
        intent.putExtra("file_url", fileUrl);
        intent.putExtra("msg_id", msgId);
        context.startActivity(intent);
    }

    /**
     * 本地存储时使用的文件名：msgId_filename（仅取文件名本身，不含目录部分）
     */
    private String storageFileName() {
        // Only the last path segment of filename is kept, so msgId 42 with filename "docs/a.pdf"
        // gives "42_a.pdf". The msgId prefix keeps two messages with the same filename apart.
        return msgId + "_" + new File(filename).getName();
    }

    /**
     * 获取文件后缀名，没有后缀时返回 "unknown"
     */
    private String getFileType() {
        // The text after the last dot is returned as written: "a.tar.gz" gives "gz", "readme"
        // gives "unknown", and "report.PDF" gives "PDF", which typesList does not match because
        // the comparison is case-sensitive.
        String[] splitString = filename.split("\\.");
        if (splitString.length >= 2) {
            return splitString[splitString.length - 1];
        } else {
            return "unknown";
        }
    }

    /**
     * 处理不同类型文件的Drawable
     */
    public static void handleFileType(ImageView imageView, String filename) {
        // An empty or null name leaves the ImageView showing whatever it already had.
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        String[] splitString = filename.split("\\.");
        if (splitString.length >= 2) {
            // Matching is case-sensitive, like getFileType, so "a.DOCX" falls to the unknown icon.
            switch (splitString[splitString.length - 1]) {
                //文档
                case "doc":
                case "docx":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_doc, imageView);
                    break;
                //表格
                case "xls":
                case "xlsx":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_excel, imageView);
                    break;
                //Powerpoint
                case "ppt":
                case "pptx":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_ppt, imageView);
                    break;
                //压缩包
                case "zip":
                case "rar":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_zip, imageView);
                    break;
                //pdf
                case "pdf":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_pdf, imageView);
                    break;
                case "txt":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_txt, imageView);
                    break;
                default:
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_file_unknown, imageView);
                    break;
            }
        } else {
            ImageUtils.getInstance().showDrawable(R.drawable.ic_file_unknown, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            this.finish();
        } else if (id == R.id.txt_download_file) {
            startDownload();
        } else if (id == R.id.txt_open_file) {
            // Archives have no in-app viewer, so even though zip and rar are in typesList they are
            // handed to an external app.
            if (filename.endsWith("zip") || filename.endsWith("rar")) {
                openFile(holePath);
            } else {
                FileViewer.viewFile(FileDownloadActivity.this, holePath, filename);
            }
        } else if (id == R.id.txt_open_with_others) {
            openFile(holePath);
        } else if (id == R.id.txt_cancel) {
            // Only the network request is cancelled here; the views change only through the
            // listener callbacks.
            CiNetworkClient.getInstance().cancelHttpTag(msgId + "_" + filename);
        }
    }

    /**
     * 下载文件
     */
    private void startDownload() {
        // The progress row replaces the Download button immediately, before the first progress
        // callback arrives.
        layoutDownloading.setVisibility(View.VISIBLE);
        btnDownload.setVisibility(View.GONE);
        // The saved file is filePath plus storageFileName, the same path initData computes for
        // holePath, so the open actions find it after success. The tag uses the full filename, not
        // the trimmed storage name.
        CiNetworkClient.download().url(fileUrl).fileName(storageFileName()).path(filePath).tag(msgId + "_" + filename).build()
                .enqueue(new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(Response response, File file) {
                FileDownloadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Depending on fileType, only one of the two open buttons is made visible,
                        // mirroring the file-exists branch of initData.
                        layoutDownloading.setVisibility(View.GONE);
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
                // progress is treated as a percentage of the size passed in by start: 50 with
                // fileSize 2048 gives 1024.0.
                final double downloadSize = progress / 100.0 * fileSize;
                final String formatSize = FileUtils.getFormatSize(downloadSize);
                final StringBuilder sb = new StringBuilder();
                // Builds text like 正在下载...(downloaded/total), with both parts formatted by
                // FileUtils.getFormatSize.
                sb.append("正在下载...").append("(").append(formatSize).append("/").append(formatFileSize).append(")");
                FileDownloadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDownloading.setText(sb);
                        progressDownload.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                FileDownloadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the Download button so the user can retry; the exception
                        // message is shown as a short toast.
                        layoutDownloading.setVisibility(View.GONE);
                        btnDownload.setVisibility(View.VISIBLE);
                        Toast.makeText(FileDownloadActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            // The total reported by the network layer is not used; progress relies on the size
            // passed in by start.
            @Override
            public void onDownLoadTotal(long total) {
            }
        });
    }

    private void openFile(String paramString) {
        // The dot is searched in the whole path: "/x/a.PDF" gives ".pdf" after lower-casing, and a
        // path without a dot gives an empty string.
        int dotIndex = paramString.lastIndexOf(".");
        String extString = dotIndex >= 0 ? paramString.substring(dotIndex).toLowerCase(Locale.US) : "";
        // Android 7.0 起 file:// Uri 会触发 FileUriExposedException，临时放宽 VmPolicy
        boolean fileUriExposedExceptionBoo = Build.VERSION.SDK_INT >= 24;
        StrictMode.VmPolicy vmPolicy = null;
        if (fileUriExposedExceptionBoo) {
            vmPolicy = StrictMode.getVmPolicy();
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        try {
            // The leading dot is removed before lookup, so ".pdf" is looked up as "pdf". An
            // unmapped extension leaves type empty, and the intent is then sent with an empty MIME
            // type.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extString.isEmpty() ? "" : extString.substring(1));
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // A plain file Uri is passed; on API 24 and above this works only because the VmPolicy
            // was relaxed above.
            Uri uri = Uri.fromFile(new File(paramString));
            intent.setDataAndType(uri, type);
            startActivity(intent);
        } catch (Exception e) {

            // Any failure, including having no app that handles the intent, ends here and shows
            // the extension to the user.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "无法打开后缀名为." + extString + "的文件！", Toast.LENGTH_LONG)
                    .show();
        } finally {
            // Runs on both success and failure so the relaxed policy never outlives this call.
            if (fileUriExposedExceptionBoo)
                StrictMode.setVmPolicy(vmPolicy);
        }
    }
}
