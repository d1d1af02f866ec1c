/*
 * Shows a screen of extra options: it fills in the app version and cache size, opens the feedback
 * and about screens, clears the cache folder, and starts a remote build-number check. onCreate
 * must call findView before it touches versionTx, cacheTx or clearCacheSeletor, because those
 * fields are only assigned there. The check runs through BaseActivity's no-progress task executor.
 * handleCommunicationMessage acts on a message whose request key is "buildNumber" by offering a
 * store update dialog or showing a toast.
 */
package com.melveza.ecookbook.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.BuildNumberRemoteTask;
import com.melveza.ecookbook.entity.AppVersion;
import com.melveza.ecookbook.util.FileManager;
import com.melveza.ecookbook.util.GetFileSize;

import java.io.File;

public class MoreActivity extends BaseActivity {

	private static final int DIALOG_YES_NO_MESSAGE = 1;

	// 返回按钮
	private Button backBtn;

	// 意见反馈选择器
	private LinearLayout opinionSeletor;

	// 检查更新选择器
	private LinearLayout updateAppSeletor;

	// 关于选择器
	private LinearLayout aboutSeletor;

	// 清除缓存选择器
	private LinearLayout clearCacheSeletor;

	// 版本号
	private TextView versionTx;

	// 缓存值
	private TextView cacheTx;

	@Override
	public void handleCommunicationMessage(Message communicationMsg) {
		Bundle bundle = communicationMsg.getData();
		String request = bundle.getString("request");
		// Messages carrying any other request key fall through and are ignored.
		if ("buildNumber".equals(request)) {
			AppVersion appVersion = (AppVersion) bundle.getSerializable("version");
			// This is plain string inequality, not an ordered comparison. A remote "1.2" against a
			// local "1.1" opens the dialog, and so would a lower remote number; only an exact
			// match gives the up-to-date toast.
			if (!appVersion.getNumber().equals(ECookBookApplication.getInstance().getVersionName())) {
				new AlertDialog.Builder(MoreActivity.this).setTitle("发现新版本" + appVersion.getNumber())
						.setPositiveButton("更新", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// The market scheme asks a store app to open the details page for
								// this package id.
								Uri uri = Uri.parse("market://details?id=com.melveza.ecookbook");
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							// Cancel does nothing beyond the dialog's own dismissal.
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).create().show();
			} else {
				displayToast("当前为最新版本!");
			}
		}
	}

	/**
	 * 创建界面
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		// This must run first, since the fields used below stay null until findView assigns them.
		findView();

		versionTx.setText(ECookBookApplication.getInstance().getVersionName());

		// 获取缓存文件大小
		final GetFileSize fileSizeUtil = new GetFileSize();
		// Measures the directory FileManager reports as the save path and shows the size formatted
		// as text.
		String fileSize = fileSizeUtil.getFormetFileSize(new File(FileManager.getSaveFilePath()));
		cacheTx.setText(fileSize);

		// 清空缓存功能
		clearCacheSeletor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-measures right after deleting, so the label shows whatever size remains
				// rather than the stale value from onCreate.
				fileSizeUtil.DeleteFolder(FileManager.getSaveFilePath());
				String cacheSize = fileSizeUtil.getFormetFileSize(new File(FileManager.getSaveFilePath()));
				cacheTx.setText(cacheSize);
			}
		});
	}

	/**
	 * 查询UI组件
	 */
	private void findView() {
		// 返回
		backBtn = (Button) findViewById(R.more.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}

		});

		// 意见反馈
		opinionSeletor = (LinearLayout) findViewById(R.more.opinionSeletor);
		opinionSeletor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, SuggestionActivity.class);
				startActivity(intent);
			}
		});

		// 检查更新
		updateAppSeletor = (LinearLayout) findViewById(R.more.updateAppSeletor);

		// 关于
		aboutSeletor = (LinearLayout) findViewById(R.more.aboutSeletor);
		aboutSeletor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});

		// 清除缓存
		clearCacheSeletor = (LinearLayout) findViewById(R.more.clearCacheSeletor);

		// 检查更新
		updateAppSeletor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayToast("检测新版本中...");
				// No progress dialog is shown; the toast above is the only feedback until the
				// build-number message is handled.
				executeCommunicationTaskNoProgressDialog(new BuildNumberRemoteTask(MoreActivity.this));
			}
		});

		// 版本号
		versionTx = (TextView) findViewById(R.more.version_tx);

		// 缓存
		cacheTx = (TextView) findViewById(R.more.cache_tx);
	}

	@Override
	protected void initNavLy() {
		// Hides the navigation layout that BaseActivity provides, so this screen shows only its
		// own back button.
		navly.setVisibility(View.GONE);
	}

}
