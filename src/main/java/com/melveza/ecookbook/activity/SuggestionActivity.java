/*
 * Shows a feedback screen. The commit button wraps the typed text in a SuggestionForm and hands a
 * SuggestionRemoteTask to executeCommunicationTask. When the reply tagged "suggestion" arrives
 * through handleCommunicationMessage, the screen shows a toast and closes. The back button just
 * finishes the activity.
 */
package com.melveza.ecookbook.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melveza.ecookbook.R;
import com.melveza.ecookbook.activity.remote.SuggestionRemoteTask;
import com.melveza.ecookbook.base.network.requestForm.SuggestionForm;

public class SuggestionActivity extends BaseActivity {

    private Button backBtn;
    private Button commitBtn;
    private EditText suggestionEt;

    /**
     * Called with each reply routed back from a task. Only a bundle whose "request" is
     * "suggestion" is acted on, with a long toast and finish(); other replies are ignored here.
     */
    @Override
    public void handleCommunicationMessage(Message msg) {
        Bundle bundle = msg.getData();
        String request = bundle.getString("request");
        if ("suggestion".equals(request)) {
            displayToastLong("提交反馈成功，谢谢您的反馈。");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion);

        backBtn = (Button) findViewById(R.suggestion.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        commitBtn = (Button) findViewById(R.suggestion.commit_btn);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            // suggestionEt is assigned further down in onCreate. Reading it here is fine because
            // this runs only on a click, after onCreate has returned.
            public void onClick(View v) {
                String decsription = suggestionEt.getText().toString();
                // Only an exactly empty string is refused, so text made only of spaces is still
                // sent.
                if (!"".equals(decsription)) {
                    SuggestionForm form = new SuggestionForm();
                    form.setDecsription(decsription);
                    executeCommunicationTask(new SuggestionRemoteTask(SuggestionActivity.this, form));
                } else {
                    displayToast("不能提交空内容。");
                }
            }
        });

        suggestionEt = (EditText) findViewById(R.suggestion.suggestion_et);
    }

    /**
     * Keeps the base setup, then sets navly to GONE so it takes no layout space on this screen.
     */
    @Override
    protected void initNavLy() {
        super.initNavLy();
        navly.setVisibility(View.GONE);
    }
}
