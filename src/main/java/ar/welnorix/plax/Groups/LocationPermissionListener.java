package ar.welnorix.plax.Groups;

import android.widget.Toast;

import ar.welnorix.plax.chat2.GroupMessenger;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.MessageLoader;

import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.List;

class LocationPermissionListener implements MultiplePermissionsListener {

    final LocationPermissionClickListener parent;

    LocationPermissionListener(LocationPermissionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            parent.group.locationHelper = new e.a.a.a.a_2(parent.group);
            if (!parent.group.locationHelper.c()) {
                e.a.a.a.a_2.a(parent.group);
            } else {
                parent.group.locationCoords = parent.group.locationHelper.a() + "," + parent.group.locationHelper.b();
                parent.group.locationCoords = parent.group.cipher.d(parent.group.locationCoords);
                parent.group.locationName = parent.group.getString(R.string.map_location);
                parent.group.locationName = parent.group.cipher.d(parent.group.locationName);
                parent.group.messageDate = com.google.firebase.database.y.a;
                parent.group.messageId = Group.firebaseAuth.a().u() + "_" + parent.group.groupKey + "_" + System.currentTimeMillis();
                Group.firebaseAuth = FirebaseAuth.getInstance();
                Group.messageService.d();
                parent.group.mapMessage = new chat.model.MessageRecord(parent.group.locationCoords, "..", Group.firebaseAuth.a().u(), System.currentTimeMillis(), false,
                        "no", false, parent.group.messageId, "map", parent.group.cipher.d(AppGlobals.userName), false, false, false, "");

                try {
                    AppGlobals.pendingMessages.add(parent.group.mapMessage);
                    ((AppBack) parent.group.getApplication()).saveGroupMessages(parent.group.groupKey);
                } catch (NullPointerException e) {
                    AppGlobals.pendingMessages = new ArrayList<>();
                    AppGlobals.pendingMessages.add(parent.group.mapMessage);
                    ((AppBack) parent.group.getApplication()).saveGroupMessages(parent.group.groupKey);
                }
                GroupMessenger groupMessenger = new GroupMessenger();

                chat.model.UserImpl userImpl = new chat.model.UserImpl(AppGlobals.lastMessageText, AppGlobals.statusText, parent.group.groupKey, parent.group.locationName, Group.firebaseAuth.a().u(),
                        AppGlobals.userName, parent.group.mapMessage.getTimestamp(), 0);
                ArrayList<chat.model.UserImpl> userImpls = new ArrayList<>();
                userImpls.clear();
                userImpls.add(userImpl);
                AppGlobals.selectedAuthor = userImpl;
                AppGlobals.recentAuthors = userImpls;

                AppGlobals.selectedMessageId = parent.group.groupKey;
                AppGlobals.draftMessage = parent.group.mapMessage;

                groupMessenger.send(parent.group);
                Group.messageService.a(MessageLoader.loadReceivedMessages(), true);
                Group.messageService.c();
                parent.group.messagesView.getLayoutManager().smoothScrollToPosition(parent.group.messagesView, null, 0);
                parent.group.onMessageSent();

            }

        } else {
            Toast.makeText(parent.group, parent.group.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }

}
