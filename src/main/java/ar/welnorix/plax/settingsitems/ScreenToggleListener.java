package ar.welnorix.plax.settingsitems;

import android.widget.CompoundButton;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen-privacy switch: my screen flag in the pref screenP, Users/<me>/screen and my entry in
 * each chat partner's list (where chats read it).
 */
class ScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SecuSetting owner;

    ScreenToggleListener(SecuSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ((AppBack) owner.getApplication()).getEditor().putBoolean("screenP", checked).apply();
        AppGlobals.myScreen = checked;
        Map<String, Object> screen = new HashMap<>();
        screen.put("screen", checked);
        String me = owner.auth.a().u();
        owner.usersRef.e(me).a(screen);
        for (int i = 0; AppGlobals.chatList != null && i < AppGlobals.chatList.size(); i++) {
            owner.chatsRef.e(AppGlobals.chatList.get(i).getEmail()).e(me).a(screen);
        }
    }
}
