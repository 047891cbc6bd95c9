// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;

/**
 * The input bar: a voice button, the text field and "发送". Sending hands the text to the
 * listener and clears the field; the voice button records nothing here, it only reports a
 * missing microphone permission.
 */
public class InputLayout extends LinearLayout {
    public interface SendMessageListener {
        void onSendAudio(String audioRecordPath, int duration);

        void onSendText(String content);

        void onSendCustomEmoji(int groupIndex, Emoji emoji);

        void onVoiceFailByPermission();
    }

    private final EditText input;
    private SendMessageListener listener;

    public InputLayout(Context context) {
        super(context);
        TextView voice = new TextView(context);
        voice.setText("语音");
        input = new EditText(context);
        TextView send = new TextView(context);
        send.setText("发送");
        addView(voice);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(send);
        // Here onSendAudio and onSendCustomEmoji are never called, while the real bar records
        // while the button is held and has a face panel.
        voice.setOnClickListener(v -> {
            if (listener != null && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                listener.onVoiceFailByPermission();
            }
        });
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (listener == null || text.trim().isEmpty()) return;
            input.setText("");
            listener.onSendText(text);
        });
    }

    public void setSendMessageListener(SendMessageListener listener) {
        this.listener = listener;
    }

    public SendMessageListener getSendMessageListener() {
        return listener;
    }

    public EditText getInputText() {
        return input;
    }
}
