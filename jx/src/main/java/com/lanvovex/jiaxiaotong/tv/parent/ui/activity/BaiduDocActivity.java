/*
 * Shows a document either in Baidu's BDocView reader or by unpacking a local H5 archive and
 * opening its index.html in the stock browser. onCreate reads the "doc_type_bundle" extras. Type 1
 * checks the four connection fields and calls loadBaiduDoc; any other type needs a "baidu_doc_h5"
 * path and calls loadH5Doc, which starts ArchiveExtractor with this activity (an ExtractListener).
 * onExtractSuccess finds index.html, injects the extra player script in preview mode, launches the
 * browser and finishes. onExtractFail shows an error and finishes.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.archive.extract.task.ArchiveExtractor;
import com.archive.extract.task.ExtractListener;
import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.BDocView;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.constant.DocConstants;
import com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ViewUtil;
import com.support.doc.core.TempHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logger.core.AppLogger;

public class BaiduDocActivity extends BaseActivity implements ExtractListener {
    private String filesDir;
    ProgressBar progressBar;
    TempHelper tempHelper;
    private boolean preview;
    String extraParam,
            host, docId, docTypeName, token,
            password;
    /**
     * totalPage starts at 5 unless the bundle carries "baidu_doc_totalPage"; pageMode stays 1.
     * Both go into the BDocInfo built by loadBaiduDoc.
     */
    int totalPage = 5,
            pageMode = 1;
    RelativeLayout contentLayout;
    BDocView docView;

    /**
     * baseDir and extractDir hold the same value: the archive path without its extension. The
     * archive is unpacked into that directory, and onExtractSuccess searches the same directory
     * for index.html.
     */
    private String
            baseDir, fileName, extension,
            h5FilePath, extractDir;
    int docType;

    /**
     * An IOException from the ArchiveExtractor constructor is sent to onExtractFail, so that early
     * failure takes the same toast-and-finish path as any other extraction failure.
     */
    private void extractArchive(String archive, String dirSavePath) {
        try {
            ArchiveExtractor at = new ArchiveExtractor(this, archive, dirSavePath);
            at.execute();
        } catch (IOException e) {
            Log.e("Extract error", e.getMessage());
            onExtractFail();
        }

    }

    /**
     * Returns false when the file cannot be read or holds no matching tag; onExtractSuccess treats
     * false as a format error. On a match, a copy of the tag with data/player.js swapped for
     * DocConstants.PLAYER_SCRIPT is added after the original, and both stay. For example, <script
     * src="data/player.js?v=1"></script> is followed by a newline and the same tag pointing at
     * PLAYER_SCRIPT with ?v=1.
     */
    private boolean injectPlayerScript(File indexFile) {
        String h5 = readFile(indexFile);
        // [\s\S]*? is lazy, so the match ends at the first closing quote that is followed by
        // ></script> or />.
        Pattern pattern = Pattern.compile("<script src=\"data/player.js?[\\s\\S]*?\"(></script>|/>)");
        // readFile returns null on an IOException, which ends up here as a false result.
        if (h5 == null) return false;
        Matcher matcher = pattern.matcher(h5);
        if (matcher.find()) {
            String result = matcher.group(0);
            String replaced = result.replace("data/player.js", DocConstants.PLAYER_SCRIPT);
            // String.replace swaps every occurrence of the matched text, so each identical copy of
            // that tag gets its own injected tag after it.
            String newContent = h5.replace(result, result + "\n" + replaced);
            // The file is rewritten in place, and onExtractSuccess then opens that same file.
            FileUtil.writeFile(indexFile.getAbsolutePath(), newContent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 读取文件内容
     */
    private String readFile(File file) {
        // Each line gets a trailing "\n", so the result always ends in a newline and CRLF line
        // endings come back as LF.
        BufferedReader reader;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = "";
            // readLine returns null at end of file, which ends the loop through the break.
            while (tempString != null) {
                tempString = reader.readLine();
                if (tempString == null) break;
                stringBuilder.append(tempString).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }

    private void loadH5Doc() {
        String url = h5FilePath;
        extension = FileUtil.getExtension(url);
        fileName = FileUtil.getFileName(url);
        // Cuts the extension and its dot off the end of the path, e.g. "/sd/doc.zip" with
        // extension "zip" loses 4 characters and becomes "/sd/doc".
        baseDir = url.substring(0, url.length() - extension.length() - 1);
        extractDir = url.substring(0, url.length() - extension.length() - 1);

        // The progress bar is hidden before extraction starts; the extraction callbacks never show
        // it again.
        progressBar.setVisibility(View.GONE);
        extractArchive(url, extractDir);

    }

    @NonNull
    private void loadBaiduDoc() {

        // The password is always empty here; no bundle key feeds it.
        password = "";
        BDocInfo info = new BDocInfo(host, docId, docTypeName, token).setPassword(password).setTotalPage(totalPage).setExtraParam(extraParam).setPageMode(pageMode);
        // The load listener is set before loadDoc so it sees every load state.
        docView.setOnDocLoadStateListener(new BaiduDocLoadListener(this));

        docView.setFontSize(1.5f);
        // The start page is set on info before loadDoc(info), so page 2 is part of the request.
        info.setStartPage(2);
        docView.loadDoc(info);

    }


    /**
     * 获取h5文档首页路径
     */
    @Override
    public void onExtractSuccess() {
        // 获取文档首页路径
        List<File> files = new ArrayList<>();
        // Only the first index.html in the list is opened, so which page opens depends on the
        // order FileUtil.findFiles returns.
        FileUtil.findFiles(baseDir, "index.html", files);

        // 打开文档
        if (ListUtil.isEmpty(files)) {
            Toast.makeText(this, "文档格式错误", Toast.LENGTH_SHORT).show();
        } else {
            File file = files.get(0);
            // 预览的时候需要注入脚本
            if (preview && !injectPlayerScript(file)) {
                Toast.makeText(this, "文档格式错误", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Targets the stock browser component explicitly; where it is absent, the load fails.
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getResources().getString(R.string.error_h5_load_fail), Toast.LENGTH_SHORT).show();
            }
        }

        // Runs whether the list was empty, the browser started, or the component was missing. The
        // activity only hands the page to the browser and never stays open.
        finish();
    }

    /**
     * H5加载失败回调
     */
    @Override
    public void onExtractFail() {
        Toast.makeText(this, getResources().getString(R.string.error_h5_load_fail), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(-1, -1);
        setContentView(R.layout.activity_baidu_doc);
        docView = (BDocView) ViewUtil.findView(this, R.id.bddoc_view);
        progressBar = (ProgressBar) ViewUtil.findView(this, R.id.doc_progress);
        contentLayout = (RelativeLayout) ViewUtil.findView(this, R.id.bddoc_root);
        tempHelper = new TempHelper();
        // 判断是否有参数
        if (!getIntent().hasExtra("doc_type_bundle")) {
            throw new RuntimeException(toString() + "请将参数放入Bundle中");
        }
        Bundle bundle_baidu = getIntent().getBundleExtra("doc_type_bundle");
        // finish() does not end onCreate. With the key absent, getInt below returns 0 and the H5
        // branch runs.
        if (!bundle_baidu.containsKey("doc_type_baidu")) {
            ToastUtil.show(this, " 请传入文档类型,BAIDU = 1,H5 = 2");
            finish();
        }
        docType = bundle_baidu.getInt("doc_type_baidu");
        // Bundle.getBoolean gives false when "MODEL_YULAN" is absent, so preview is off by
        // default.
        preview = bundle_baidu.getBoolean("MODEL_YULAN");
        filesDir = getExternalFilesDir(null).getAbsolutePath();//SDCard/Android/data/你的应用的包名/files/ 目录
        // Only 1 selects the Baidu reader; every other value, including 0 and 2, takes the H5
        // path.
        if (docType == 1) {
            host = bundle_baidu.getString("baidu_doc_host");
            docId = bundle_baidu.getString("baidu_doc_docId");
            docTypeName = bundle_baidu.getString("baidu_doc_docType");
            token = bundle_baidu.getString("baidu_doc_token");

            // Collects every missing field into one toast. For example, a missing host and token
            // give "host为空  token为空  ".
            boolean alert = false;
            StringBuilder builder = new StringBuilder();
            if (host == null) {
                builder.append("host为空  ");
                alert = true;
            }
            if (docId == null) {
                builder.append("docId为空  ");
                alert = true;
            }
            if (docTypeName == null) {
                builder.append("docType为空  ");
                alert = true;
            }
            if (token == null) {
                builder.append("token为空  ");
                alert = true;
            }

            // totalPage is read before the validation result is acted on, so it is set even when
            // the activity is about to close.
            if (bundle_baidu.containsKey("baidu_doc_totalPage")) {
                totalPage = bundle_baidu.getInt("baidu_doc_totalPage");
            }
            if (alert) {
                ToastUtil.show(this, builder.toString());
                // Return after finish() so loadBaiduDoc does not run with the null fields.
                finish();
                return;
            }
            // token 不写入日志
            builder.append("host=").append(host).append(", ")
                    .append("docId=").append(docId).append(", ")
                    .append("docType=").append(docTypeName).append(", ")
                    .append("token=").append(token == null ? null : "***");
            AppLogger.debug(builder.toString());
            loadBaiduDoc();
        } else {
            // The path is checked for presence only. A present but null value would reach
            // loadH5Doc.
            if (!bundle_baidu.containsKey("baidu_doc_h5")) {
                ToastUtil.show(this, "H5本地路径不能为空");
                finish();
                return;
            }
            h5FilePath = bundle_baidu.getString("baidu_doc_h5");
            AppLogger.debug("h5FilePath=" + h5FilePath);
            loadH5Doc();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // docView is assigned in onCreate before any early finish(), so it is non-null here.
        docView.setOnFocusChangeListener(null);
        docView.removeAllViews();
    }
}
