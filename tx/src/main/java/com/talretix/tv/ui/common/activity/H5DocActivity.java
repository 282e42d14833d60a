/*
 * Opens a zipped HTML document. The archive path from the intent extra is extracted on a worker
 * thread into a new folder beside it, while a progress dialog that cannot be cancelled is shown.
 * ArchiveExtractor reports back through the ExtractCallback methods, which switch to the UI
 * thread. On success, the first index.html found gets a second player script tag and is opened in
 * the platform browser activity. Every outcome ends by finishing the activity.
 */
package com.talretix.tv.ui.common.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.talretix.tv.R;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.http.api.UrlConfig;
import com.talretix.tv.util.FileUtils;
import com.talretix.tv.util.compress.ArchiveExtractor;
import com.talretix.tv.util.compress.ExtractCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class H5DocActivity extends SimpleActivity implements ExtractCallback {
	private ProgressDialog progressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_h5;
	}

	private String filePath;
	private String baseDir;
	private String extractDir;
	private String fileExtension;
	private String fileName;

	/**
	 * Never changed in the shown code, so the script injection step always runs before the page is
	 * opened.
	 */
	private boolean openInBrowser = true;

	@Override
	protected void initData() {

		filePath = getIntent().getStringExtra("H5_FILE_PATH");
		prepareExtraction();
	}

	@Override
	public void onBackPressedSupport() {
		super.onBackPressedSupport();
		overridePendingTransition(0, 0);

	}

	private void prepareExtraction()
	{
		fileExtension = FileUtils.getFileExtension(filePath);
		fileName = FileUtils.getFileName(filePath);
		baseDir = filePath.substring(0, filePath.length() - fileExtension.length() - 1);
		
		//得到文件的名字，然后跟上时间，保存到本地作为文件夹名字
		extractDir = filePath.substring(0, filePath.length() - fileExtension.length() - 1);
		// The folder is the archive path minus its extension and the separator before it, plus the
		// current millis, so each open gets a fresh folder: with extension "zip", /sdcard/doc.zip
		// becomes /sdcard/doc followed by the millis value.
		extractDir = extractDir+System.currentTimeMillis();
		
		extractArchive(filePath, extractDir);
	}

	private void extractArchive(final String fileSource, final String targetDirName)
	{
		//取一个进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.progress_title);
		progressDialog.setMessage(getText(R.string.progress_message));
		progressDialog.setCancelable(false);
		progressDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File extractDirFile = new File(targetDirName);
					String extractDirPath = extractDirFile.getAbsolutePath();

					// Runs off the UI thread; an exception here becomes onExtractFailure, which
					// posts back to the UI thread to dismiss the dialog.
					ArchiveExtractor.extract(H5DocActivity.this, fileSource, extractDirPath);
				} catch (Exception e) {
					onExtractFailure();
					Log.e("Extract error", e.getMessage());
				}
			}
		}).start();
	}

	@Override
	public void onExtractSuccess() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();

				List<File> indexFiles = new ArrayList<>();
				// Only the first match is used, in the order findFiles fills the list; with no
				// match, a format error toast is shown instead.
				FileUtils.findFiles(extractDir, "index.html", indexFiles);

				if (!indexFiles.isEmpty()) {
					final File indexFile = indexFiles.get(0);

					if (openInBrowser) {
						// The page is opened only if the script tag was found and rewritten;
						// otherwise a failure message is shown and the screen closes.
						if (!injectPlayerScript(indexFile)) {
							Toast.makeText(H5DocActivity.this, getResources().getString(R.string.open_file_failed), Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
					}
					Uri theURI = Uri.fromFile(new File(indexFile.getAbsolutePath()));

					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					// Targets the browser activity by explicit class name, with a file URI to the
					// rewritten index page.
					i.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
					i.setData(theURI);
					startActivity(i);
				}
				else{
					Toast.makeText(H5DocActivity.this, "文档格式错误", Toast.LENGTH_SHORT).show();
				}

				finish();

			}
		});
	}

	private boolean injectPlayerScript(File indexFile) {
		boolean bFind = false;


		String content = readFileText(indexFile);

		// Matches a script tag whose src is data/player, any one character, j, an optional s, then
		// anything up to the closing quote, ended by ></script> or />; for example <script
		// src="data/player.js?v=2"></script>.
		String scriptPattern = "<script src=\"data/player.js?[\\s\\S]*?\"(></script>|/>)";
		Pattern pattern = Pattern.compile(scriptPattern);

		if (content != null) {
			Matcher matcher = pattern.matcher(content);
			if (matcher.find()) {
				String script = matcher.group(0);
				String newContent = content.replace(script, script + '\n' + script.replace("data/player.js", UrlConfig.playerJsUrl));
				FileUtils.writeFile(indexFile.getAbsolutePath(), newContent);

				bFind = true;
			}
		}

		return bFind;
	}

	private String readFileText(File indexFile) {
		String fileString = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(indexFile));
			String line = "";
			StringBuilder builder = new StringBuilder();

			// Lines are rejoined with \n, and a trailing newline is added; any IOException yields
			// null, which makes injectPlayerScript return false.
			while (line != null) {
				line = reader.readLine();

				if (line == null) {
					break;
				}

				builder.append(line).append("\n");
			}

			reader.close();

			fileString = builder.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return fileString;
	}

	@Override
	public void onExtractFailure() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				Toast.makeText(H5DocActivity.this, getResources().getString(R.string.open_file_failed), Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

}
