/*
 * Shows one chat file attachment and lets the user download it into a per-conversation folder on
 * external storage, then open it. The intent built by start supplies the name, size, conversation,
 * URL and message id. initData derives the local path from these and picks the starting buttons by
 * checking whether that file already exists. Downloads run through CiNetworkClient under a tag of
 * message id plus filename, and onDestroy and the cancel button reuse that tag to stop the
 * request. Callbacks post UI changes with runOnUiThread, and opening goes to FileViewer or to an
 * external ACTION_VIEW intent depending on the type.
 */
package com.cydaza.im_component.activity;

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
import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.file_viewer.FileViewer;
import com.cydaza.imsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Response;

public class FileDownloadActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = FileDownloadActivity.class.getSimpleName();

    private ImageView btnBack, btnMore;
    private TextView tvTitle;
    private ImageView imgFileType;
    private TextView tvFilename, tvFileSize;
    private TextView btnDownload, btnOpen, btnOpenWithOthers;
    private LinearLayout layoutDownloading;
    private TextView tvDownloading;
    private ProgressBar progressDownload;
    private ImageView btnCancel;
    private TextView tvUnknownTips;

    /**
     * Read from the launching intent in initData. filename also feeds the extension, the icon, the
     * local file name and the download tag.
     */
    private String filename, conversationId;
    /**
     * Size as sent by the caller, 0 when the extra is absent. It drives the size label and turns
     * download percentages into sizes.
     */
    private int fileSize;
    private String formatFileSize = "";
    /**
     * Directory for this conversation's downloads, appDir plus conversationId plus a slash.
     * holePath is that directory plus localFileName, and it is the one path that is checked,
     * downloaded to and opened.
     */
    private String filePath = "";
    private String holePath = "";
    private String localFileName = "";
    /**
     * Last extension of filename, or "unknown". It is compared with typesList case-sensitively, so
     * "PDF" is not a known type.
     */
    private String fileType = "";
    private String fileUrl = "";
    private long msgId = 0;

    private final String appDir = Environment.getExternalStorageDirectory() + "/ci123/im/";
    /**
     * Extensions that get the built-in Open button; any other extension only gets the
     * open-with-others button. initData copies them into typesList, which must happen before any
     * contains check.
     */
    private String[] knownTypes = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar"};
    private ArrayList<String> typesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        initView();
        initListener();
        initData();
        Log.e(TAG, appDir);
    }

    @Override
    protected void onDestroy() {
        // Cancels any running download by the tag startDownload used. The tag string must stay the
        // same in all three places or it will not match.
        CiNetworkClient.getInstance().cancelHttpTag(msgId + "_" + filename);
        super.onDestroy();
    }

    private void initView() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnMore = (ImageView) findViewById(R.id.btn_more);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgFileType = (ImageView) findViewById(R.id.img_file_type);
        tvFilename = (TextView) findViewById(R.id.tv_file_name);
        tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        btnDownload = (TextView) findViewById(R.id.btn_download_file);
        btnOpen = (TextView) findViewById(R.id.btn_open_file);
        btnOpenWithOthers = (TextView) findViewById(R.id.btn_open_with_others);
        layoutDownloading = (LinearLayout) findViewById(R.id.layout_downloading);
        tvDownloading = (TextView) findViewById(R.id.tv_downloading);
        progressDownload = (ProgressBar) findViewById(R.id.progress_downloading);
        btnCancel = (ImageView) findViewById(R.id.btn_cancel);
        tvUnknownTips = (TextView) findViewById(R.id.tv_unknown_tips);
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
        fileSize = getIntent().getIntExtra("file_size", 0);
        conversationId = getIntent().getStringExtra("conversation_id");
        fileUrl = getIntent().getStringExtra("file_url");
        msgId = getIntent().getLongExtra("msg_id", 0);
        formatFileSize = FileUtils.getFormatSize(fileSize);
        fileType = getFileType();
        filePath = appDir + conversationId + "/";
        typesList.addAll(Arrays.asList(knownTypes));
        tvTitle.setText(filename);
        tvFilename.setText(filename);
        tvFileSize.setText(formatFileSize);
        handleFileType(imgFileType, filename);

        // File.getName drops any directory part of the name, and the msgId prefix keeps same-named
        // files from different messages apart: msgId 42 and "docs/a.pdf" give "42_a.pdf".
        localFileName = msgId + "_" + new File(filename).getName();
        holePath = filePath + localFileName;

        // A file already at holePath counts as a finished download, so the screen opens straight
        // to an open button. Otherwise it shows the download button, and shows the unknown-type
        // tip only for extensions outside typesList.
        File file = new File(holePath);
        if (file.exists()) {
            // 已经下载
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
     * filename, fileSize, conversationId, fileUrl, msgId
     */
    public static void start(Context context, String filename, int fileSize, String conversationId,
                             String fileUrl, long msgId) {
        // These extra keys must match the ones initData reads.
        Intent starter = new Intent(context, FileDownloadActivity.class);
        starter.putExtra("filename", filename);
        starter.putExtra("file_size", fileSize);
        starter.putExtra("conversation_id", conversationId);
        starter.putExtra("file_url", fileUrl);
        starter.putExtra("msg_id", msgId);
        context.startActivity(starter);
    }

    // 根据文件名获取文件类型
    private String getFileType() {
        // Splits on literal dots and keeps the last piece. "a.tar.gz" gives "gz". "README" gives a
        // single piece, so "unknown". "file." also gives "unknown", because split drops trailing
        // empty strings.
        String[] fileTypes = filename.split("\\.");
        String fileType = "unknown";
        if (fileTypes.length >= 2) {
            fileType = fileTypes[fileTypes.length - 1];
        }
        return fileType;
    }

    // 根据文件类型显示对应图标
    public static void handleFileType(ImageView imageView, String filename) {
        // 文件类型 doc xls ppt pdf txt zip rar
        String[] fileTypes = filename.split("\\.");
        // Uses the same last-dot rule as getFileType. It is static and takes the name directly, so
        // it needs no instance state. The switch is case-sensitive, so "A.DOCX" falls to the
        // unknown icon.
        if (fileTypes.length >= 2) {
            String fileType = fileTypes[fileTypes.length - 1];
            switch (fileType) {
                case "doc":
                case "docx":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_doc, imageView);
                    break;
                case "xls":
                case "xlsx":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_excel, imageView);
                    break;
                case "ppt":
                case "pptx":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_ppt, imageView);
                    break;
                case "pdf":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_pdf, imageView);
                    break;
                case "txt":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_txt, imageView);
                    break;
                case "zip":
                case "rar":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_zip, imageView);
                    break;
                default:
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_file_unknown, imageView);
                    break;
            }
        } else {
            ImageUtils.getInstance().showDrawable(R.drawable.ic_file_unknown, imageView);
        }
    }

    private void openFile(String filepath) {
        // ext keeps its leading dot, or is just "." when the path has no dot, so substring(1)
        // below gives the bare extension or an empty string. Locale.US keeps the lowercasing
        // independent of the device language.
        int dot = filepath.lastIndexOf('.');
        String ext = (dot >= 0 ? filepath.substring(dot) : ".").toLowerCase(Locale.US);
        boolean isNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        StrictMode.VmPolicy oldPolicy = null;
        try {
            if (isNougat) {
                // file:// URIs are rejected from Android 7.0 on, so relax the VM policy while starting the viewer
                oldPolicy = StrictMode.getVmPolicy();
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // An unmatched extension gives null, which is replaced by an empty type so
            // setDataAndType still gets a string.
            String type = myMime.getMimeTypeFromExtension(ext.substring(1));
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            File file = new File(filepath);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "无法打开后缀名为." + ext + "的文件！", Toast.LENGTH_LONG).show();
        } finally {
            // Restores the saved policy on the same versions where it was relaxed, whether or not
            // startActivity threw.
            if (isNougat) {
                StrictMode.setVmPolicy(oldPolicy);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_more) {
            // no action
        } else if (id == R.id.btn_download_file) {
            startDownload();
        } else if (id == R.id.btn_open_file) {
            // Archives go to an external app through openFile, and other known types are shown by
            // FileViewer. The test is on the raw filename suffix, not on fileType.
            if (filename.endsWith("zip") || filename.endsWith("rar")) {
                openFile(holePath);
            } else {
                FileViewer.viewFile(this, holePath, filename);
            }
        } else if (id == R.id.btn_open_with_others) {
            openFile(holePath);
        } else if (id == R.id.btn_cancel) {
            // Uses the same tag as startDownload and onDestroy.
            CiNetworkClient.getInstance().cancelHttpTag(msgId + "_" + filename);
        }
    }

    private void startDownload() {
        // Swaps the download button for the progress row before the request is queued, so the
        // button is gone and cannot be tapped again during the download.
        layoutDownloading.setVisibility(View.VISIBLE);
        btnDownload.setVisibility(View.GONE);
        CiNetworkClient.download()
                .url(fileUrl)
                .fileName(localFileName)
                .path(filePath)
                .tag(msgId + "_" + filename)
                .build()
                .enqueue(new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(Response response, File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The file now sits at holePath, so the same known-type test as
                                // initData picks which open button appears.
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
                        // progress is read as a percentage of fileSize: 25 with fileSize 4000
                        // gives 1000, shown against the formatted total. The text is built on the
                        // callback thread, and only the view updates go to the UI thread.
                        String downloadSize = FileUtils.getFormatSize(progress / 100.0 * fileSize);
                        final StringBuilder sb = new StringBuilder("正在下载...(").append(downloadSize).append("/").append(formatFileSize).append(")");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvDownloading.setText(sb);
                                progressDownload.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(final Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Brings the download button back so the user can retry, and shows
                                // the exception message.
                                layoutDownloading.setVisibility(View.GONE);
                                btnDownload.setVisibility(View.VISIBLE);
                                Toast.makeText(FileDownloadActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onDownLoadTotal(long total) {
                    }
                });
    }
}
