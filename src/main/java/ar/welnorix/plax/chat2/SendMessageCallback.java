/*
 * Runs after the "lastsenderava" write from LastSenderUpdater succeeds. It copies the new title
 * into the matching groupList entry and calls syncUser and updateShortcuts under the same session,
 * isAdded() and API checks as the other handlers. Only the updater whose index is the current last
 * list position rebuilds GroupMessenger.store, the badge and the empty or list views. Both the
 * index check and the list are read when the callback fires, so a list that grew or shrank since
 * the updater was made changes which callback rebuilds.
 */
package ar.welnorix.plax.chat2;

import android.os.Build;
import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.SystemMessageMapper;

import com.google.android.gms.tasks.OnSuccessListener;
import chat.model.UserImpl;

class SendMessageCallback implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void result) {

        // Looks up the entry again by message.d(). The title is only set while the entry
        // is still in groupList.
        int groupIndex = updater.chat.indexOfGroup(AppGlobals.groupList,message.getAvatar());
        if (groupIndex != -1) {
            AppGlobals.groupList.get(groupIndex).setTitle(message.getTitle());
        }

        if (updater.chat.session.a() != null && updater.chat.isAdded()) {

            ((AppBack)(updater.chat.activity.getApplication())).syncUser(updater.chat.session.a().u());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                updater.chat.updateShortcuts();

            }
        }

        // With 4 entries, only an updater built with index 3 gets past this check. If that write
        // never succeeds, no rebuild happens from this path.
        if (updater.index == AppGlobals.groupList.size() - 1) {

            GroupMessenger.store.d();

            GroupMessenger.store.a(SystemMessageMapper.map(updater.chat.activity,AppGlobals.groupList));

            GroupMessenger.store.notifyDataSetChanged();

            // The sum of getCount() over all entries: 0 passes "empty", above 99 passes "99", and
            // otherwise the sum itself.
            updater.chat.badgeCount = 0;

            for (int i = 0; i < AppGlobals.groupList.size(); i++) {

                updater.chat.badgeCount = updater.chat.badgeCount + AppGlobals.groupList.get(i).getCount();
            }

            try {

                if (updater.chat.badgeCount == 0) {

                    updater.chat.bottomNav.a(2,"empty");

                } else if (updater.chat.badgeCount > 99) {

                    updater.chat.bottomNav.a(2,String.valueOf(99));

                } else {

                    updater.chat.bottomNav.a(2,String.valueOf(updater.chat.badgeCount));
                }

                // An empty list shows emptyView and hides listView; otherwise the reverse. Both
                // steps are skipped if the badge step throws.
                if (AppGlobals.groupList.size() == 0) {

                    updater.chat.emptyView.setVisibility(View.VISIBLE);

                    updater.chat.listView.setVisibility(View.GONE);

                } else {

                    updater.chat.emptyView.setVisibility(View.GONE);

                    updater.chat.listView.setVisibility(View.VISIBLE);
                }

            } catch (NullPointerException np) {

                // no code
            }
        }
    }

    final LastSenderUpdater updater;

    /**
     * The snapshot's UserImpl; its avatar finds the entry and its title is copied into it.
     */
    final UserImpl message;

    SendMessageCallback(LastSenderUpdater lastsenderupdater, UserImpl useradapter) {

        this.updater = lastsenderupdater;

        this.message = useradapter;
    }
}
