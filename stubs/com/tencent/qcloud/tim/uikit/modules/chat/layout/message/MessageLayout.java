// Stand-in for the old Tencent TUIKit source module (com.tencent.qcloud.tim.uikit, not served on Maven Central): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message list, one line per message: the sender's avatar, then the text. Positions handed
 * to the listener count from 1 (position 0 is the list's header).
 */
public class MessageLayout extends LinearLayout {
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageLayoutClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemLongClickListener listener;

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return listener;
    }

    public List<MessageInfo> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        LinearLayout line = new LinearLayout(getContext());
        TextView icon = new TextView(getContext());
        icon.setText(info.getFromUser() == null ? "" : info.getFromUser());
        TextView content = new TextView(getContext());
        // Shows only extra as text, with the sender id where the avatar would be; the real list
        // draws each message type its own way and loads the avatar image.
        content.setText(info.getExtra() == null ? "" : info.getExtra().toString());
        line.addView(icon);
        line.addView(content);
        icon.setOnClickListener(v -> {
            if (listener != null) listener.onUserIconClick(v, messages.indexOf(info) + 1, info);
        });
        content.setOnLongClickListener(v -> {
            if (listener != null) listener.onMessageLongClick(v, messages.indexOf(info) + 1, info);
            return true;
        });
        line.setOnClickListener(v -> {
            if (listener != null) listener.onMessageLayoutClick(v, messages.indexOf(info) + 1, info);
        });
        addView(line);
    }

    /**
     * The item menu of the message at [index] of the list, over [view]: "复制" copies its text,
     * "删除" removes it; [role] is the user's role in the chat (a member sees these two).
     */
    public void showItemPopMenu(int role, int index, MessageInfo info, View view) {
        // role is ignored here, and every message gets the same two items; the real menu varies
        // with the message type and with what the user may do.
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(info.getExtra())));
            } else if (index >= 0 && index < messages.size()) {
                messages.remove(index);
                removeViewAt(index);
            }
            return true;
        });
        menu.show();
    }
}
