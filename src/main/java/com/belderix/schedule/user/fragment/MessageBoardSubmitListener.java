/*
 * Checks the message board text and sends it to the server. The text must pass a length check and
 * must not be taken by DebugDialogHelper.checkTestCode. Only then is it posted as a one-entry form
 * map, with MessageBoardCallback handling the reply.
 */
package com.belderix.schedule.user.fragment;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.DebugDialogHelper;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.user.R;

import java.util.HashMap;
import java.util.Map;

class MessageBoardSubmitListener implements View.OnClickListener {
    final UserMessageBoardFragment fragment;

    MessageBoardSubmitListener(UserMessageBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String s = fragment.messageEdit.getText().toString();
        // Rejects empty text and anything shorter than two characters, so "a" shows the no-message
        // toast while "ab" goes on.
        if (TextUtils.isEmpty(s) || fragment.messageEdit.getEditableText().length() < 2) {
            ToastUtil.showShort(fragment.app, fragment.getString(R.string.str_user_message_board_no_msg));
            return;
        }
        // When checkTestCode returns true the text is handled there and nothing is sent.
        if (DebugDialogHelper.checkTestCode(fragment.activity, s)) {
            return;
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("message", s);
            // The request is tagged with the fragment class and "message_board", and the text
            // travels under the key "message".
            fragment.app.getNetClient().post(ApiUrls.messageBoardUrl, UserMessageBoardFragment.class,
                    "message_board", map, new MessageBoardCallback(this));
            return;
        }
    }
}
